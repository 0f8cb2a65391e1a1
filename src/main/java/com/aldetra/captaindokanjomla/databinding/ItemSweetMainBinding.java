/*
 * Declares the abstract data-binding holder for the item_sweet_main layout: one public final field
 * per view the layout exposes by id, all set once by the constructor, plus static factories that
 * either inflate the layout or attach to a view that is already inflated. The shorter inflate and
 * bind overloads pass DataBindingUtil's default component. The deprecated overloads take an
 * explicit component and delegate to ViewDataBinding's internal inflate or bind, keyed by
 * R.layout.item_sweet_main. ItemSweetMainBindingImpl supplies the concrete views in the order this
 * constructor expects and owns the rebind state.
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

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public abstract class ItemSweetMainBinding extends ViewDataBinding {

    public final TextView buttonAddToCart;

    public final FrameLayout frameLayoutOldPrice;

    public final FrameLayout frameLayoutQuantity;

    public final FrameLayout frameLayoutUnit;

    public final ImageView imageViewAddToCart;

    public final ImageView imageViewIncrease;

    public final ImageView imageViewItem;

    public final ImageView imageViewReduce;

    public final LinearLayout linearLayoutBuyGetGift;

    public final LinearLayout linearLayoutDiscount;

    /**
     * Typed RelativeLayout in spite of its name, so any cast or layout-param code must treat it as
     * a RelativeLayout.
     */
    public final RelativeLayout linearLayoutItemDetails;

    public final LinearLayout linearLayoutNewPrice;

    /**
     * Loading indicator kept beside imageViewItem in the same item card.
     */
    public final ProgressBar progressBarLoading;

    public final RelativeLayout relativeLayoutQuantity;

    public final Spinner spinnerUnit;

    public final TextView textViewDiscountRatio;

    public final TextView textViewGiftCount;

    public final TextView textViewItemName;

    public final TextView textViewItemUnit;

    public final TextView textViewNewPrice;

    public final TextView textViewOldPrice;

    public final TextView textViewQuantity;

    public final View viewDividerLeft;

    public final View viewDividerRight;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
     * passes 0. The view parameters are stored exactly as given and must arrive in this order,
     * because the subclass fills them positionally from its bindings array.
     */
    protected ItemSweetMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView buttonAddToCart, FrameLayout frameLayoutOldPrice, FrameLayout frameLayoutQuantity,
        FrameLayout frameLayoutUnit, ImageView imageViewAddToCart, ImageView imageViewIncrease,
        ImageView imageViewItem, ImageView imageViewReduce, LinearLayout linearLayoutBuyGetGift,
        LinearLayout linearLayoutDiscount, RelativeLayout linearLayoutItemDetails,
        LinearLayout linearLayoutNewPrice, ProgressBar progressBarLoading,
        RelativeLayout relativeLayoutQuantity, Spinner spinnerUnit, TextView textViewDiscountRatio,
        TextView textViewGiftCount, TextView textViewItemName, TextView textViewItemUnit,
        TextView textViewNewPrice, TextView textViewOldPrice, TextView textViewQuantity,
        View viewDividerLeft, View viewDividerRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAddToCart = buttonAddToCart;
        this.frameLayoutOldPrice = frameLayoutOldPrice;
        this.frameLayoutQuantity = frameLayoutQuantity;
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

    /**
     * Inflates with a parent; root supplies layout parameters, and attachToRoot decides whether
     * the new view is also added to it.
     */
    public static ItemSweetMainBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSweetMainBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The layout resource id is what ties this binding to item_sweet_main; inflateInternal
        // inflates it through the data-binding machinery so the generated implementation is
        // returned.
        return ViewDataBinding.<ItemSweetMainBinding>inflateInternal(inflater, R.layout.item_sweet_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view gets no layout parameters from a container until it is
     * added somewhere.
     */
    public static ItemSweetMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSweetMainBinding inflate(LayoutInflater inflater,
        Object component) {
        // Null root with attachToRoot false is the only consistent combination here, since there
        // is no parent to attach to.
        return ViewDataBinding.<ItemSweetMainBinding>inflateInternal(inflater, R.layout.item_sweet_main, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_sweet_main instead of inflating a new one.
     */
    public static ItemSweetMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSweetMainBinding bind(View view, Object component) {
        // The cast holds only when the view's layout is item_sweet_main, since
        // ViewDataBinding.bind resolves the binding class from the layout id.
        return (ItemSweetMainBinding)ViewDataBinding.bind(component, view, R.layout.item_sweet_main);
    }
}
