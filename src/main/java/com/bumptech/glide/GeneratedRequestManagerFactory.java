package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aldetra.captaindokanjomla.utils.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The RequestManager factory Glide's annotation processor generates beside
 * {@link GeneratedAppGlideModuleImpl} (no annotation processor runs in this build, so it is kept
 * in the sources): every RequestManager Glide builds is the app's {@link GlideRequests}.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    @Override

    @NonNull

    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,

                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {

        // Every RequestManager Glide builds becomes a GlideRequests here, and the casts in
        // GlideApp depend on it.
        return new GlideRequests(glide, lifecycle, treeNode, context);

    }

}
