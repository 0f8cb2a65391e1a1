/*
 * Connects an OrderInfoItemAdapter.ViewHolder to its inflated row. The constructor finds each of
 * the row's views by id inside the source view and stores it in the matching holder field, and
 * unbind drops the holder. ButterKnife.bind in the holder's constructor reaches this class, so
 * every field is set before bindItem first reads it.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

/**
 * Ties one holder to one row view for as long as the holder lives, since the holder never calls
 * unbind itself.
 */
public class OrderInfoItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; kept only so that unbind can clear it.
     */
    private OrderInfoItemAdapter.ViewHolder target;

    /**
     * Runs once per created holder, with source being the row view inflated from item_order_info.
     */
    public OrderInfoItemAdapter$ViewHolder_ViewBinding(OrderInfoItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. If the id is missing from source, or its view is not of the
        // given class, it fails at once with an error naming the quoted field, so a layout change
        // surfaces when the holder is created rather than on first use.
        target.mItemImageView = Utils.findRequiredViewAsType(source, R.id.imageView_item, "field 'mItemImageView'", ImageView.class);
        target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'mLoadingProgressBar'", ProgressBar.class);
        target.mDiscountRatioTextView = Utils.findRequiredViewAsType(source, R.id.textView_discount_ratio, "field 'mDiscountRatioTextView'", TextView.class);
        target.mItemNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_name, "field 'mItemNameTextView'", TextView.class);
        target.mItemPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_price, "field 'mItemPriceTextView'", TextView.class);
        target.mItemPriceCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_price_currency, "field 'mItemPriceCurrencyTextView'", TextView.class);
        target.mSwitchStatusRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_switch_status, "field 'mSwitchStatusRadioGroup'", RadioGroup.class);
        target.mWaitingRadioButton = Utils.findRequiredViewAsType(source, R.id.radioButton_waiting, "field 'mWaitingRadioButton'", RadioButton.class);
        target.mDoneRadioButton = Utils.findRequiredViewAsType(source, R.id.radioButton_done, "field 'mDoneRadioButton'", RadioButton.class);
        target.mDiscountLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_discount, "field 'mDiscountLinearLayout'", LinearLayout.class);
        target.mDeleteImageView = Utils.findRequiredViewAsType(source, R.id.imageView_delete, "field 'mDeleteImageView'", ImageView.class);
        target.mImageFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_image, "field 'mImageFrameLayout'", FrameLayout.class);
        target.mIncreaseImageView = Utils.findRequiredViewAsType(source, R.id.imageView_increase, "field 'mIncreaseImageView'", ImageView.class);
        target.mDecreaseImageView = Utils.findRequiredViewAsType(source, R.id.imageView_reduce, "field 'mDecreaseImageView'", ImageView.class);
        target.mQuantityTextView = Utils.findRequiredViewAsType(source, R.id.textView_quantity, "field 'mQuantityTextView'", TextView.class);
        target.mGiftItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_buy_get_gift, "field 'mGiftItemLinearLayout'", LinearLayout.class);
        target.mGiftCountTextView = Utils.findRequiredViewAsType(source, R.id.textView_gift_count, "field 'mGiftCountTextView'", TextView.class);
        target.mScanBarcode = Utils.findRequiredViewAsType(source, R.id.imageView_scan_barcode, "field 'mScanBarcode'", ImageView.class);
        target.mItemDetailRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_item_detail, "field 'mItemDetailRelativeLayout'", RelativeLayout.class);
        target.mItemUnitTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_unit, "field 'mItemUnitTextView'", TextView.class);
        target.mEditPriceImageView = Utils.findRequiredViewAsType(source, R.id.imageView_edit_price, "field 'mEditPriceImageView'", ImageView.class);
        target.mProductPriceLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_product_price, "field 'mProductPriceLinearLayout'", LinearLayout.class);
        target.mItemUnitPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_unit_price, "field 'mItemUnitPriceTextView'", TextView.class);
        target.mEditTotalPriceImageView = Utils.findRequiredViewAsType(source, R.id.imageView_edit_total_price, "field 'mEditTotalPriceImageView'", ImageView.class);
        target.mProductTotalPriceLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_product_total_price, "field 'mProductTotalPriceLinearLayout'", LinearLayout.class);
    }

    /**
     * Clears only the reference to the holder. The view fields already written onto the holder
     * keep their values, and nothing here removes the click or change listeners that bindItem
     * installs.
     */
    @Override
    public void unbind() {
        target = null;
    }

}
