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

import com.bumptech.glide.j_2;
import com.bumptech.glide.request.g_2;

import i1.h_2;
import i1.m_2;

import java.io.File;
import java.net.URL;

/**
 * Narrows the base request manager so every builder it hands out is a GlideRequest, keeping the
 * generated option methods reachable through chained calls.
 */
public class GlideRequests extends j_2 {



    public GlideRequests(@NonNull com.bumptech.glide.c_2 glide,

                                      @NonNull h_2 lifecycle,

                                      @NonNull m_2 treeNode,

                                      @NonNull Context context) {

        super(glide, lifecycle, treeNode, context);

    }



    @Override

    protected void setRequestOptions(@NonNull com.bumptech.glide.request.h_2 toSet) {

        // Options are stored as GlideOptions so later chained calls keep the generated type;
        // anything else is copied into a fresh GlideOptions first.
        if (toSet instanceof GlideOptions) {

            super.setRequestOptions(toSet);

        } else {

            // Wrapping instead of casting avoids a ClassCastException when a plain options object
            // is passed in.
            super.setRequestOptions(new GlideOptions().apply(toSet));

        }

    }



    @NonNull

    @Override

    public GlideRequests addDefaultRequestListener(g_2<Object> listener) {

        return (GlideRequests) super.addDefaultRequestListener(listener);

    }



    @NonNull

    @Override

    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.h_2 requestOptions) {

        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);

    }



    @NonNull

    @Override

    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {

        // Every typed request funnels through here, so the asBitmap, asDrawable, asFile and asGif
        // casts below hold only while this returns GlideRequest.
        return new GlideRequest<>(glide, this, resourceClass, context);

    }



    @SuppressWarnings("unchecked")

    @NonNull

    @Override

    public GlideRequest<Bitmap> asBitmap() {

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

    public GlideRequest<g1.c_2> asGif() {

        return (GlideRequest<g1.c_2>) super.asGif();

    }



    @SuppressWarnings("unchecked")

    @CheckResult

    @NonNull

    @Override

    public GlideRequest<File> download(@Nullable Object model) {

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

    public synchronized GlideRequests setDefaultRequestOptions(@NonNull com.bumptech.glide.request.h_2 requestOptions) {

        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);

    }



    /**
     * The overloaded load methods delegate to the numbered variants, so each model type shares one
     * typed path that returns a GlideRequest of Drawable.
     */
    @Override

    public Object load(@Nullable Bitmap bitmap) {

        return load_2(bitmap);

    }



    @Override

    public Object load(@Nullable Drawable drawable) {

        return load_3(drawable);

    }



    @Override

    public Object load(@Nullable Uri uri) {

        return load_5(uri);

    }



    @Override

    public Object load(@Nullable File file) {

        return load_6(file);

    }



    @Override

    public Object load(@RawRes @DrawableRes @Nullable Integer resourceId) {

        return load_7(resourceId);

    }



    @Override

    public Object load(@Nullable Object model) {

        return load_10(model);

    }



    @Override

    public Object load(@Nullable String string) {

        return load_4(string);

    }



    /**
     * Kept deprecated to match the overridden method; a Uri or String model avoids it.
     */
    @Deprecated

    @Override

    public Object load(@Nullable URL url) {

        return load_8(url);

    }



    @Override

    public Object load(@Nullable byte[] model) {

        return load_9(model);

    }



    /**
     * The unchecked casts rely on as() above building GlideRequest for the superclass calls.
     */
    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load_2(@Nullable Bitmap bitmap) {

        return (GlideRequest<Drawable>) super.load_2(bitmap);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load_3(@Nullable Drawable drawable) {

        return (GlideRequest<Drawable>) super.load_3(drawable);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load_4(@Nullable String string) {

        return (GlideRequest<Drawable>) super.load_4(string);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load_5(@Nullable Uri uri) {

        return (GlideRequest<Drawable>) super.load_5(uri);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load_6(@Nullable File file) {

        return (GlideRequest<Drawable>) super.load_6(file);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load_7(@RawRes @DrawableRes @Nullable Integer resourceId) {

        return (GlideRequest<Drawable>) super.load_7(resourceId);

    }



    @SuppressWarnings("unchecked")

    @Deprecated

    @Override

    public GlideRequest<Drawable> load_8(@Nullable URL url) {

        return (GlideRequest<Drawable>) super.load_8(url);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load_9(@Nullable byte[] model) {

        return (GlideRequest<Drawable>) super.load_9(model);

    }



    @SuppressWarnings("unchecked")

    @Override

    public GlideRequest<Drawable> load_10(@Nullable Object model) {

        return (GlideRequest<Drawable>) super.load_10(model);

    }

}
