/*
 * Connects the preview image, delete icon and card of one attachment row to the fields of
 * AttachmentPictureAdapter.ViewHolder by looking up each id in the row view. unbind detaches them
 * again. ButterKnife.bind in the holder's constructor builds this binding.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class AttachmentPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttachmentPictureAdapter.ViewHolder target;

  public AttachmentPictureAdapter$ViewHolder_ViewBinding(AttachmentPictureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the row or the
    // view found is of another type.
    target.mPreviewInvoiceImageView = Utils.findRequiredViewAsType(source, R.id.imageView_preview_invoice, "field 'mPreviewInvoiceImageView'", ImageView.class);
    target.mDeleteInvoiceImageView = Utils.findRequiredViewAsType(source, R.id.imageView_delete_invoice, "field 'mDeleteInvoiceImageView'", ImageView.class);
    target.mPreviewInvoiceCardView = Utils.findRequiredViewAsType(source, R.id.cardView_preview_invoice, "field 'mPreviewInvoiceCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    AttachmentPictureAdapter.ViewHolder target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewInvoiceImageView = null;
    target.mDeleteInvoiceImageView = null;
    target.mPreviewInvoiceCardView = null;
  }
}
