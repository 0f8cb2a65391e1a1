/*
 * Subclass of Glide's RequestManager whose methods return GlideRequests and GlideRequest instead
 * of the base types, so calls chained from it keep the app's own builder and options types. Each
 * method delegates to RequestManager and casts the result. The casts hold because the base class
 * builds every request through as(), which here creates a GlideRequest. Default options passed in
 * are turned into GlideOptions by setRequestOptions before the base class stores them.
 */
package com.aldetra.captaindokanjomla.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {



    /**
     * Takes the same four collaborators as RequestManager and adds no state of its own.
     */
    public GlideRequests(@NonNull Glide glide,

                                      @NonNull Lifecycle lifecycle,

                                      @NonNull RequestManagerTreeNode treeNode,

                                      @NonNull Context context) {

        super(glide, lifecycle, treeNode, context);

    }



    @Override

    protected void setRequestOptions(@NonNull RequestOptions toSet) {

        // Options already of the app's GlideOptions type are stored as given. Any other
        // RequestOptions are copied into a new GlideOptions, so the stored defaults are
        // GlideOptions in both branches.
        if (toSet instanceof GlideOptions) {

            super.setRequestOptions(toSet);

        } else {

            super.setRequestOptions(new GlideOptions().apply(toSet));

        }

    }



    @NonNull

    @Override

    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {

        // The base method returns this same manager; the cast only restores the subclass type so
        // chaining can continue.
        return (GlideRequests) super.addDefaultRequestListener(listener);

    }



    @NonNull

    @Override

    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {

        // Merges the given options into the existing defaults, where setDefaultRequestOptions
        // below replaces them. It is synchronized like the base method.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);

    }



    @NonNull

    @Override

    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {

        // This is where request builders are created. The asX and load methods below reach it
        // through the base class, which is what makes their casts to GlideRequest valid.
        return new GlideRequest<>(glide, this, resourceClass, context);

    }



    @SuppressWarnings("unchecked")

    @NonNull

    @Override

    public GlideRequest<Bitmap> asBitmap() {

        // The base class calls as(Bitmap.class) and applies its bitmap decode options on top.
        return (GlideRequest<Bitmap>) super.asBitmap();

    }



    @SuppressWarnings("unchecked")

    @NonNull

    @Override

    public GlideRequest<Drawable> asDrawable() {

        return (GlideRequest<Drawable>) super.asDrawable();

    }



    @SuppressWarnings("unchecked")

    @NonNull

    @Override

    public GlideRequest<File> asFile() {

        return (GlideRequest<File>) super.asFile();

    }



    @SuppressWarnings("unchecked")

    @NonNull

    @Override

    public GlideRequest<GifDrawable> asGif() {

        return (GlideRequest<GifDrawable>) super.asGif();

    }



    @SuppressWarnings("unchecked")

    @CheckResult

    @NonNull

    @Override

    public GlideRequest<File> download(@Nullable Object model) {

        // Fetches the model into the disk cache and yields the cached File, built on
        // downloadOnly().
        return (GlideRequest<File>) super.download(model);

    }



    @SuppressWarnings("unchecked")

    @CheckResult

    @NonNull

    @Override

    public GlideRequest<File> downloadOnly() {

        return (GlideRequest<File>) super.downloadOnly();

    }



    @NonNull

    @Override

    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {

        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);

    }



    /**
     * Each load overload starts a Drawable request through asDrawable() and sets the model on it.
     * A null model is passed to the base class unchanged.
     */
    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {

        return (GlideRequest<Drawable>) super.load(bitmap);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {

        return (GlideRequest<Drawable>) super.load(drawable);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load(@Nullable String string) {

        return (GlideRequest<Drawable>) super.load(string);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load(@Nullable Uri uri) {

        return (GlideRequest<Drawable>) super.load(uri);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load(@Nullable File file) {

        return (GlideRequest<Drawable>) super.load(file);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {

        // Per its annotations, the id may name a drawable or a raw resource.
        return (GlideRequest<Drawable>) super.load(resourceId);

    }



    @SuppressWarnings("unchecked")

    @Deprecated

    @Override

    public GlideRequest<Drawable> load(@Nullable URL url) {

        // Deprecated like the base overload it overrides.
        return (GlideRequest<Drawable>) super.load(url);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load(@Nullable byte[] model) {

        return (GlideRequest<Drawable>) super.load(model);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load(@Nullable Object model) {

        // Fallback for model types that have no typed overload. Glide chooses a loader by the
        // object's runtime class.
        return (GlideRequest<Drawable>) super.load(model);

    }

}
