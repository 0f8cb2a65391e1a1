/*
 * Keeps chained Glide option calls typed as GlideRequest. The constructor hands everything to
 * RequestBuilder, and each override calls the base option and casts the result back. A chain such
 * as diskCacheStrategy(...).skipMemoryCache(true).error(id).listener(l) therefore stays a
 * GlideRequest from start to end. Base options that are not overridden here still run, but their
 * declared return type is the plain RequestBuilder.
 */
package com.aldetra.captaindokanjomla.utils;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Narrows the base request builder so each chained option call returns a GlideRequest again,
 * keeping the generated type through the whole chain. Built by {@link GlideRequests#as(Class)}.
 */
@SuppressWarnings({
    "unused",
    "deprecation"
})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {



    // Package-private, so app code gets these builders from the request manager rather than
    // constructing them itself.
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,

                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {

        super(glide, requestManager, transcodeClass, context);

    }



    /**
     * The casts below hold because every option call returns this same builder (or its clone,
     * which keeps the class).
     */
    @NonNull

    @CheckResult

    @Override

    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {

        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);

    }



    @NonNull

    @CheckResult

    @Override

    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {

        // With true, the loaded resource is neither read from nor written to the memory cache;
        // disk caching is governed separately by diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);

    }



    @NonNull

    @CheckResult

    @Override

    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {

        // The drawable resource is shown in the target when the load fails.
        return (GlideRequest<TranscodeType>) super.error(resourceId);

    }



    @NonNull

    @CheckResult

    @Override

    public GlideRequest<TranscodeType> fitCenter() {

        // Scales the image to fit inside the target while keeping its aspect ratio.
        return (GlideRequest<TranscodeType>) super.fitCenter();

    }



    @NonNull

    @CheckResult

    @Override

    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {

        // Merges the given options into this builder's own, with later values winning.
        return (GlideRequest<TranscodeType>) super.apply(options);

    }



    @NonNull

    @CheckResult

    @Override

    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {

        // Replaces any listener set earlier on this builder; passing null leaves it with none.
        return (GlideRequest<TranscodeType>) super.listener(listener);

    }

}
