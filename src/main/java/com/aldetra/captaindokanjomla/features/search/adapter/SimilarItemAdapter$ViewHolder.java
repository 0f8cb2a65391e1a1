package com.aldetra.captaindokanjomla.features.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the similar-item row holder; it also acts as its own click listener.
 */
public abstract class SimilarItemAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Passes the row's item view to the RecyclerView.ViewHolder constructor, which rejects null.
     */
    protected SimilarItemAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
