/*
 * Looks up eight views of the receipt screen in a given view tree by their ids and stores each in
 * the matching activity field; unbind later nulls all eight fields and drops the stored target.
 * Order matters: the constructor fills the fields, unbind clears them once, and a second unbind
 * throws.
 */
package com.aldetra.captaindokanjomla.features.receipt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class ReceiptActivity_ViewBinding implements Unbinder {
  private ReceiptActivity target;

  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name goes into that error message.
    target.mBackNavigationImageView = Utils.findRequiredViewAsType(source, R.id.imageView_back_navigation, "field 'mBackNavigationImageView'", ImageView.class);
    target.mOrderInformationLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_order_information, "field 'mOrderInformationLinearLayout'", LinearLayout.class);
    target.mOrderPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_price, "field 'mOrderPriceTextView'", TextView.class);
    target.mOrderDeliveryPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_delivery_price, "field 'mOrderDeliveryPriceTextView'", TextView.class);
    target.mTaxPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_tax_price, "field 'mTaxPriceTextView'", TextView.class);
    target.mDiscountPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_discount_price, "field 'mDiscountPriceTextView'", TextView.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_total_price, "field 'mTotalPriceTextView'", TextView.class);
    target.mClientNotesTextView = Utils.findRequiredViewAsType(source, R.id.textView_client_notes, "field 'mClientNotesTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    // Nulling the view fields leaves the activity holding no references to the old view tree.
    target.mBackNavigationImageView = null;
    target.mOrderInformationLinearLayout = null;
    target.mOrderPriceTextView = null;
    target.mOrderDeliveryPriceTextView = null;
    target.mTaxPriceTextView = null;
    target.mDiscountPriceTextView = null;
    target.mTotalPriceTextView = null;
    target.mClientNotesTextView = null;
  }
}
