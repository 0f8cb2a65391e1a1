/*
 * Connects each view field of a MainItemAdapter.ViewHolder to the matching child of an item
 * layout, and later releases those links. The constructor looks up twenty views under the given
 * root by resource id and casts each one to its field's type. unbind clears the same twenty fields
 * and the stored target, so each binding can be released only once.
 */
package com.aldetra.captaindokanjomla.features.search.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import butterknife.internal.Utils;

public class MainItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MainItemAdapter.ViewHolder target;

  /**
   * Each lookup searches source by id. The description string names the field in the error raised
   * when the view is missing or is not of the requested class, so the layout must hold all twenty
   * ids with matching widget types.
   */
  public MainItemAdapter$ViewHolder_ViewBinding(MainItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemImageView = Utils.findRequiredViewAsType(source, R.id.imageView_item, "field 'mItemImageView'", ImageView.class);
    target.mAddToCartImageView = Utils.findRequiredViewAsType(source, R.id.imageView_add_to_cart, "field 'mAddToCartImageView'", ImageView.class);
    target.mItemNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_name, "field 'mItemNameTextView'", TextView.class);
    target.mDiscountLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_discount, "field 'mDiscountLinearLayout'", LinearLayout.class);
    target.mDiscountRatioTextView = Utils.findRequiredViewAsType(source, R.id.textView_discount_ratio, "field 'mDiscountRatioTextView'", TextView.class);
    target.mNewPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_new_price, "field 'mNewPriceTextView'", TextView.class);
    target.mOldPriceFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_old_price, "field 'mOldPriceFrameLayout'", FrameLayout.class);
    target.mOldPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_old_price, "field 'mOldPriceTextView'", TextView.class);
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mIncreaseQuantityImageView = Utils.findRequiredViewAsType(source, R.id.imageView_increase, "field 'mIncreaseQuantityImageView'", ImageView.class);
    target.mDecreaseQuantityImageView = Utils.findRequiredViewAsType(source, R.id.imageView_reduce, "field 'mDecreaseQuantityImageView'", ImageView.class);
    target.mItemQuantityTextView = Utils.findRequiredViewAsType(source, R.id.textView_quantity, "field 'mItemQuantityTextView'", TextView.class);
    target.mUnitFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_unit, "field 'mUnitFrameLayout'", FrameLayout.class);
    target.mUnitSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_unit, "field 'mUnitSpinner'", Spinner.class);
    target.mItemUnitTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_unit, "field 'mItemUnitTextView'", TextView.class);
    target.mAddToCartTextView = Utils.findRequiredViewAsType(source, R.id.button_add_to_cart, "field 'mAddToCartTextView'", TextView.class);
    target.mQuantityRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_quantity, "field 'mQuantityRelativeLayout'", RelativeLayout.class);
    target.mQuantityFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_quantity, "field 'mQuantityFrameLayout'", FrameLayout.class);
    target.mGiftItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_buy_get_gift, "field 'mGiftItemLinearLayout'", LinearLayout.class);
    target.mGiftCountTextView = Utils.findRequiredViewAsType(source, R.id.textView_gift_count, "field 'mGiftCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the views are released.
    MainItemAdapter.ViewHolder target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the check above fail for any later call.
    this.target = null;

    // After this the holder keeps no reference to any view of this layout.
    target.mItemImageView = null;
    target.mAddToCartImageView = null;
    target.mItemNameTextView = null;
    target.mDiscountLinearLayout = null;
    target.mDiscountRatioTextView = null;
    target.mNewPriceTextView = null;
    target.mOldPriceFrameLayout = null;
    target.mOldPriceTextView = null;
    target.mLoadingProgressBar = null;
    target.mIncreaseQuantityImageView = null;
    target.mDecreaseQuantityImageView = null;
    target.mItemQuantityTextView = null;
    target.mUnitFrameLayout = null;
    target.mUnitSpinner = null;
    target.mItemUnitTextView = null;
    target.mAddToCartTextView = null;
    target.mQuantityRelativeLayout = null;
    target.mQuantityFrameLayout = null;
    target.mGiftItemLinearLayout = null;
    target.mGiftCountTextView = null;
  }
}
