/*
 * Holds typed references to the 23 id-bearing views of the item_similar_item layout, grouped into
 * a discount badge, an item image with its loading bar, name and price rows, a unit label and
 * spinner, quantity controls, an add-to-cart control and a gift count. The inflate and bind
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass R.layout.item_similar_item to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. Each field is final and is set once through the protected constructor.
 * The root card view is not among these fields; only the subclass keeps it.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public abstract class ItemSimilarItemBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so it offers text methods but no Button-specific API.
   */
  @NonNull
  public final TextView buttonAddToCart;

  /**
   * The old price row sits inside its own frame, next to frameLayoutUnit for the unit controls.
   */
  @NonNull
  public final FrameLayout frameLayoutOldPrice;

  @NonNull
  public final FrameLayout frameLayoutUnit;

  /**
   * An image control for adding to the cart, separate from the buttonAddToCart text control.
   */
  @NonNull
  public final ImageView imageViewAddToCart;

  /**
   * imageViewIncrease and imageViewReduce flank textViewQuantity inside relativeLayoutQuantity.
   */
  @NonNull
  public final ImageView imageViewIncrease;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final ImageView imageViewReduce;

  @NonNull
  public final LinearLayout linearLayoutBuyGetGift;

  @NonNull
  public final LinearLayout linearLayoutDiscount;

  /**
   * Declared as a RelativeLayout, so layout parameters for its children must be of the
   * RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout linearLayoutItemDetails;

  @NonNull
  public final LinearLayout linearLayoutNewPrice;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RelativeLayout relativeLayoutQuantity;

  /**
   * Shares the unit area with textViewItemUnit inside frameLayoutUnit.
   */
  @NonNull
  public final Spinner spinnerUnit;

  @NonNull
  public final TextView textViewDiscountRatio;

  /**
   * Sits inside linearLayoutBuyGetGift.
   */
  @NonNull
  public final TextView textViewGiftCount;

  @NonNull
  public final TextView textViewItemName;

  @NonNull
  public final TextView textViewItemUnit;

  @NonNull
  public final TextView textViewNewPrice;

  @NonNull
  public final TextView textViewOldPrice;

  @NonNull
  public final TextView textViewQuantity;

  /**
   * viewDividerLeft and viewDividerRight are plain Views placed between the quantity buttons and
   * the count.
   */
  @NonNull
  public final View viewDividerLeft;

  @NonNull
  public final View viewDividerRight;

  /**
   * Assigns all 23 fields once in declaration order; _localFieldCount goes to ViewDataBinding, and
   * the subclass passes 0.
   */
  protected ItemSimilarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonAddToCart, FrameLayout frameLayoutOldPrice, FrameLayout frameLayoutUnit,
      ImageView imageViewAddToCart, ImageView imageViewIncrease, ImageView imageViewItem,
      ImageView imageViewReduce, LinearLayout linearLayoutBuyGetGift,
      LinearLayout linearLayoutDiscount, RelativeLayout linearLayoutItemDetails,
      LinearLayout linearLayoutNewPrice, ProgressBar progressBarLoading,
      RelativeLayout relativeLayoutQuantity, Spinner spinnerUnit, TextView textViewDiscountRatio,
      TextView textViewGiftCount, TextView textViewItemName, TextView textViewItemUnit,
      TextView textViewNewPrice, TextView textViewOldPrice, TextView textViewQuantity,
      View viewDividerLeft, View viewDividerRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddToCart = buttonAddToCart;
    this.frameLayoutOldPrice = frameLayoutOldPrice;
    this.frameLayoutUnit = frameLayoutUnit;
    this.imageViewAddToCart = imageViewAddToCart;
    this.imageViewIncrease = imageViewIncrease;
    this.imageViewItem = imageViewItem;
    this.imageViewReduce = imageViewReduce;
    this.linearLayoutBuyGetGift = linearLayoutBuyGetGift;
    this.linearLayoutDiscount = linearLayoutDiscount;
    this.linearLayoutItemDetails = linearLayoutItemDetails;
    this.linearLayoutNewPrice = linearLayoutNewPrice;
    this.progressBarLoading = progressBarLoading;
    this.relativeLayoutQuantity = relativeLayoutQuantity;
    this.spinnerUnit = spinnerUnit;
    this.textViewDiscountRatio = textViewDiscountRatio;
    this.textViewGiftCount = textViewGiftCount;
    this.textViewItemName = textViewItemName;
    this.textViewItemUnit = textViewItemUnit;
    this.textViewNewPrice = textViewNewPrice;
    this.textViewOldPrice = textViewOldPrice;
    this.textViewQuantity = textViewQuantity;
    this.viewDividerLeft = viewDividerLeft;
    this.viewDividerRight = viewDividerRight;
  }

  @NonNull
  public static ItemSimilarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated card to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSimilarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimilarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path ends here or in the overload below, which fixes the layout id to
    // item_similar_item.
    return ViewDataBinding.<ItemSimilarItemBinding>inflateInternal(inflater, R.layout.item_similar_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSimilarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ItemSimilarItemBinding>inflateInternal(inflater, R.layout.item_similar_item, null, false, component);
  }

  public static ItemSimilarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSimilarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_similar_item layout and the binding
    // built for it is this type.
    return (ItemSimilarItemBinding)bind(component, view, R.layout.item_similar_item);
  }
}
