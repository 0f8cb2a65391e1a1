package com.aldetra.captaindokanjomla.utils;

import android.app.Activity;
import android.app.Fragment;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point of Glide's generated API: every request manager Glide builds for this app is a
 * {@link GlideRequests} (Glide makes them through the generated module's RequestManager factory),
 * so the ones handed out here are narrowed to it.
 */
public final class GlideApp {



    private GlideApp() {

    }



    /**
     * Requests started here follow the activity's lifecycle.
     */
    @NonNull

    public static GlideRequests with(@NonNull Activity activity) {

        // This cast holds only because GeneratedRequestManagerFactory builds every RequestManager
        // as a GlideRequests.
        return (GlideRequests) Glide.with(activity);

    }



    /**
     * Kept deprecated to match Glide, which ties these requests to a framework fragment.
     */
    @Deprecated

    @NonNull

    public static GlideRequests with(@NonNull Fragment fragment) {

        return (GlideRequests) Glide.with(fragment);

    }

}
