/*
 * Connects 24 views of the order info screen to the matching fields of OrderInfoActivity by id
 * lookup in the given source view, and releases them all in unbind. Every lookup is required, so
 * the layout the activity uses must contain each id with a compatible view type. Otherwise
 * construction fails at the first missing one. unbind nulls the same 24 fields, so the activity
 * holds no views after it returns.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; null here marks the binding as already
   * released.
   */
  private OrderInfoActivity target;

  /**
   * source is the view searched for each id, so every id must be found inside its hierarchy.
   */
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    // The class argument checks the found view's type. Changing a view's kind in the layout, say
    // from ImageView to TextView, needs the field type changed here too.
    target.mBackNavigationImageView = Utils.findRequiredViewAsType(source, R.id.imageView_back_navigation, "field 'mBackNavigationImageView'", ImageView.class);
    target.mScreenNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_screen_name, "field 'mScreenNameTextView'", TextView.class);
    target.mOrderOptionsImageView = Utils.findRequiredViewAsType(source, R.id.imageView_option, "field 'mOrderOptionsImageView'", ImageView.class);
    target.mOrderStatusTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_status, "field 'mOrderStatusTextView'", TextView.class);
    target.mReceiptRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_receipt, "field 'mReceiptRelativeLayout'", RelativeLayout.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_user_name, "field 'mUserNameTextView'", TextView.class);
    target.mUserMobileTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_mobile, "field 'mUserMobileTextView'", TextView.class);
    target.mOrderPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_price, "field 'mOrderPriceTextView'", TextView.class);
    target.mOrderPriceCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_price_currency, "field 'mOrderPriceCurrencyTextView'", TextView.class);
    target.mOrderDateTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_date, "field 'mOrderDateTextView'", TextView.class);
    target.mOrderAddressTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_address, "field 'mOrderAddressTextView'", TextView.class);
    // The order items list is bound as a plain RecyclerView; no adapter or layout manager is set
    // here.
    target.mOrdersItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_order_items, "field 'mOrdersItemRecyclerView'", RecyclerView.class);
    // mSendButton is the only Button among the fields; the rest are ImageViews, TextViews, layouts
    // and one list.
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'mSendButton'", Button.class);
    target.mOrderInfoDetailsLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_order_info_details, "field 'mOrderInfoDetailsLinearLayout'", LinearLayout.class);
    target.mOrderTimeTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_time, "field 'mOrderTimeTextView'", TextView.class);
    target.mOrderPaymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_payment_method, "field 'mOrderPaymentMethodTextView'", TextView.class);
    target.mOrderLocationRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_order_location, "field 'mOrderLocationRelativeLayout'", RelativeLayout.class);
    target.mUserMobileLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_mobile, "field 'mUserMobileLinearLayout'", LinearLayout.class);
    target.mCustomerDoorTextView = Utils.findRequiredViewAsType(source, R.id.textView_customer_door, "field 'mCustomerDoorTextView'", TextView.class);
    target.mAddCustomerDoorTextView = Utils.findRequiredViewAsType(source, R.id.textView_add_customer_door, "field 'mAddCustomerDoorTextView'", TextView.class);
    target.mAddItemTextView = Utils.findRequiredViewAsType(source, R.id.textView_add_item, "field 'mAddItemTextView'", TextView.class);
    target.mCustomerDoorLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_customer_door, "field 'mCustomerDoorLinearLayout'", LinearLayout.class);
    target.mPointsAmountTextView = Utils.findRequiredViewAsType(source, R.id.textView_wallet_amount, "field 'mPointsAmountTextView'", TextView.class);
    // If any lookup throws, the constructor stops there, and the fields after it keep their
    // previous values.
    target.mProductNotAvailableActionMessageTextView = Utils.findRequiredViewAsType(source, R.id.textView_product_not_available_action_message, "field 'mProductNotAvailableActionMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and the field cleared first, so the binding counts as released
    // before any view field is touched.
    this.target = null;

    // Each field bound in the constructor must be nulled here too; a field added above but missed
    // here keeps its view after unbind.
    target.mBackNavigationImageView = null;
    target.mScreenNameTextView = null;
    target.mOrderOptionsImageView = null;
    target.mOrderStatusTextView = null;
    target.mReceiptRelativeLayout = null;
    target.mUserNameTextView = null;
    target.mUserMobileTextView = null;
    target.mOrderPriceTextView = null;
    target.mOrderPriceCurrencyTextView = null;
    target.mOrderDateTextView = null;
    target.mOrderAddressTextView = null;
    target.mOrdersItemRecyclerView = null;
    target.mSendButton = null;
    target.mOrderInfoDetailsLinearLayout = null;
    target.mOrderTimeTextView = null;
    target.mOrderPaymentMethodTextView = null;
    target.mOrderLocationRelativeLayout = null;
    target.mUserMobileLinearLayout = null;
    target.mCustomerDoorTextView = null;
    target.mAddCustomerDoorTextView = null;
    target.mAddItemTextView = null;
    target.mCustomerDoorLinearLayout = null;
    target.mPointsAmountTextView = null;
    target.mProductNotAvailableActionMessageTextView = null;
  }
}
