package com.aldetra.captaindokanjomla.features.search.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import butterknife.internal.Utils;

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
    ImageView itemImageView = Utils.findRequiredViewAsType(source, R.id.imageView_item, "field 'mItemImageView'",
        ImageView.class);
    throw null;
  }

  /**
   * No target is ever kept, so, as in any ButterKnife binding whose target is null, unbinding
   * reports the bindings as already cleared.
   */
  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
