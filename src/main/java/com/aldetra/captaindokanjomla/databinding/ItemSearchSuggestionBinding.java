/*
 * Holds typed references to the seven views of the item_search_suggestion layout: a LinearLayout
 * root, an icon with its loading bar, three text views for title and prices, and a divider. The
 * inflate and bind overloads without a component supply DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass R.layout.item_search_suggestion to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Each field is final and is set once by
 * the subclass through the protected constructor.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public abstract class ItemSearchSuggestionBinding extends ViewDataBinding {
  /**
   * The root of the layout, declared as a LinearLayout.
   */
  @NonNull
  public final LinearLayout cardViewSuggestedItem;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * Separate from textViewItemPrice, so the layout has two price text views that can be set
   * independently.
   */
  @NonNull
  public final TextView textViewItemOldPrice;

  @NonNull
  public final TextView textViewItemPrice;

  @NonNull
  public final TextView textViewItemTitle;

  /**
   * Typed as a plain View, so only View methods such as visibility are available on it.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Assigns all seven fields once; _localFieldCount is forwarded to ViewDataBinding, and the
   * subclass passes 0.
   */
  protected ItemSearchSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardViewSuggestedItem, ImageView imageViewIcon, ProgressBar progressBarLoading,
      TextView textViewItemOldPrice, TextView textViewItemPrice, TextView textViewItemTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewSuggestedItem = cardViewSuggestedItem;
    this.imageViewIcon = imageViewIcon;
    this.progressBarLoading = progressBarLoading;
    this.textViewItemOldPrice = textViewItemOldPrice;
    this.textViewItemPrice = textViewItemPrice;
    this.textViewItemTitle = textViewItemTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated row to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path ends here or in the overload below, which fixes the layout id to
    // item_search_suggestion.
    return ViewDataBinding.<ItemSearchSuggestionBinding>inflateInternal(inflater, R.layout.item_search_suggestion, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemSearchSuggestionBinding>inflateInternal(inflater, R.layout.item_search_suggestion, null, false, component);
  }

  public static ItemSearchSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_search_suggestion layout and the
    // binding built for it is this type.
    return (ItemSearchSuggestionBinding)bind(component, view, R.layout.item_search_suggestion);
  }
}
