package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.aldetra.captaindokanjomla.utils.PhotoGlideApp;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as Glide's annotation processor generates it for
 * {@link PhotoGlideApp} (no annotation processor runs in this build, so it is kept in the
 * sources). Glide finds this class by name when it starts, applies PhotoGlideApp through it and
 * builds every RequestManager with {@link GeneratedRequestManagerFactory}, so Glide.with(...)
 * hands out the app's GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final PhotoGlideApp appGlideModule;



    /**
     * Glide creates this class by reflection through this exact name and constructor. Changing
     * either makes Glide start without the module.
     */
    public GeneratedAppGlideModuleImpl(Context context) {

        appGlideModule = new PhotoGlideApp();

        if (Log.isLoggable("Glide", Log.DEBUG)) {

            Log.d("Glide", "Discovered AppGlideModule from annotation: com.aldetra.captaindokanjomla.utils.PhotoGlideApp");

        }

    }



    @Override

    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        appGlideModule.applyOptions(context, builder);

    }



    @Override

    public void registerComponents(@NonNull Context context, @NonNull Glide glide,

                                   @NonNull Registry registry) {

        appGlideModule.registerComponents(context, glide, registry);

    }



    @Override

    public boolean isManifestParsingEnabled() {

        // When this is false, Glide skips modules declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();

    }



    @Override

    @NonNull

    public Set<Class<?>> getExcludedModuleClasses() {

        // No library modules are excluded.
        return Collections.emptySet();

    }



    @Override

    @NonNull

    GeneratedRequestManagerFactory getRequestManagerFactory() {

        // This method is package-private in Glide, which is why the class lives in
        // com.bumptech.glide.
        return new GeneratedRequestManagerFactory();

    }

}
