package com.aldetra.captaindokanjomla.features.search.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import binding.ViewFinder;

/**
 * Binds the item image view of a SimilarItemAdapter$ViewHolder from the given source view.
 */
public class SimilarItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SimilarItemAdapter$ViewHolder_ViewBinding(
      SimilarItemAdapter$ViewHolder target,
      View source
  ) {
    super();
    // The lookup result is held in a local and never assigned to a field of the target.
    ImageView itemImageView = ViewFinder.findViewAsType(source, R.id.imageView_item, "field 'mItemImageView'",
        ImageView.class);
    throw null;
  }
}
