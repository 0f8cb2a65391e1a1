package com.aldetra.captaindokanjomla.utils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The generated options type: {@link GlideRequests} keeps its default options as GlideOptions, so
 * copying other options into one must return a GlideOptions again.
 */
@SuppressWarnings("unused")
public final class GlideOptions extends RequestOptions implements Cloneable {



    /**
     * The copy keeps this object's class, because apply returns the options it was called on.
     */
    @NonNull

    @CheckResult

    @Override

    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {

        // Without this override, calls chained after apply would drop back to the RequestOptions
        // type.
        return (GlideOptions) super.apply(options);

    }

}
