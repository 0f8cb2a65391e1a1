/*
 * Looks up the fourteen order-row views (status icon, texts, receipt and info areas, progress bar,
 * time-slot box) in an inflated item and stores them in the holder's fields. unbind then nulls
 * each one.
 */
package com.aldetra.captaindokanjomla.features.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class MainOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainOrderItemAdapter.ViewHolder target;

  public MainOrderItemAdapter$ViewHolder_ViewBinding(MainOrderItemAdapter.ViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder and detect a second call.
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another type, so the item
    // layout must supply all fourteen.
    target.mOrderStatusImageView = Utils.findRequiredViewAsType(source, R.id.imageView_order_status, "field 'mOrderStatusImageView'", ImageView.class);
    target.mOrderNumberTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_number, "field 'mOrderNumberTextView'", TextView.class);
    target.mEditOrderImageView = Utils.findRequiredViewAsType(source, R.id.imageView_edit_order, "field 'mEditOrderImageView'", ImageView.class);
    target.mOrderUserNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_user_name, "field 'mOrderUserNameTextView'", TextView.class);
    target.mOrderStatusTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_status, "field 'mOrderStatusTextView'", TextView.class);
    target.mOrderDataTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_date, "field 'mOrderDataTextView'", TextView.class);
    target.mOrderUserMobileTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_user_mobile, "field 'mOrderUserMobileTextView'", TextView.class);
    target.mOrderPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_price, "field 'mOrderPriceTextView'", TextView.class);
    // The receipt and order-info layouts are the tap targets the holder later listens on.
    target.mReceiptRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_receipt, "field 'mReceiptRelativeLayout'", RelativeLayout.class);
    target.mOrderInfoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_order_info, "field 'mOrderInfoRelativeLayout'", RelativeLayout.class);
    // The progress bar is bound here and then handed to the image loader on every bind.
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mOrderPaymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_payment_method, "field 'mOrderPaymentMethodTextView'", TextView.class);
    target.mOrderTimeSlotTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_time_slot, "field 'mOrderTimeSlotTextView'", TextView.class);
    target.mTimeSlotLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_time_slot, "field 'mTimeSlotLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainOrderItemAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the holder stop keeping the item views reachable.
    target.mOrderStatusImageView = null;
    target.mOrderNumberTextView = null;
    target.mEditOrderImageView = null;
    target.mOrderUserNameTextView = null;
    target.mOrderStatusTextView = null;
    target.mOrderDataTextView = null;
    target.mOrderUserMobileTextView = null;
    target.mOrderPriceTextView = null;
    target.mReceiptRelativeLayout = null;
    target.mOrderInfoRelativeLayout = null;
    target.mLoadingProgressBar = null;
    target.mOrderPaymentMethodTextView = null;
    target.mOrderTimeSlotTextView = null;
    target.mTimeSlotLinearLayout = null;
  }
}
