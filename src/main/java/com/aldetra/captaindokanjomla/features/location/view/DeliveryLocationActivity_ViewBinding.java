/*
 * Binds six views of a DeliveryLocationActivity to its fields and later clears them. The
 * constructor finds each view in the source view by its id and casts it to the field's widget
 * type. The quoted field name is the label the required-view lookup uses when that id is missing
 * or has another type. unbind hands the fields back to null and works once only per binding.
 */
package com.aldetra.captaindokanjomla.features.location.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class DeliveryLocationActivity_ViewBinding implements Unbinder {
  private DeliveryLocationActivity mTarget;

  /**
   * Each lookup is required, so a layout lacking any of the six ids fails here rather than leaving
   * a field null.
   */
  public DeliveryLocationActivity_ViewBinding(DeliveryLocationActivity target, View source) {
    this.mTarget = target;

    target.mBackNavigationImageView = Utils.findRequiredViewAsType(source, R.id.imageView_back_navigation, "field 'mBackNavigationImageView'", ImageView.class);
    target.mOrderAddressTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_location, "field 'mOrderAddressTextView'", TextView.class);
    target.mUserLocationInfoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_order_info, "field 'mUserLocationInfoRelativeLayout'", RelativeLayout.class);
    target.mDeliveryButton = Utils.findRequiredViewAsType(source, R.id.button_delivered, "field 'mDeliveryButton'", Button.class);
    target.mCustomerDoorTextView = Utils.findRequiredViewAsType(source, R.id.textView_customer_door, "field 'mCustomerDoorTextView'", TextView.class);
    target.mAddCustomerDoorTextView = Utils.findRequiredViewAsType(source, R.id.textView_add_customer_door, "field 'mAddCustomerDoorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so a second unbind
    // finds null and throws at once.
    DeliveryLocationActivity target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mBackNavigationImageView = null;
    target.mOrderAddressTextView = null;
    target.mUserLocationInfoRelativeLayout = null;
    target.mDeliveryButton = null;
    target.mCustomerDoorTextView = null;
    target.mAddCustomerDoorTextView = null;
  }
}
