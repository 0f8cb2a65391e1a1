/*
 * Holds typed references to the item_product_photo_slider layout's FrameLayout root, its ImageView
 * and its ProgressBar, and builds the binding either by inflating that layout or from a view that
 * is already inflated. The inflate and bind overloads without a component supply DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_product_photo_slider.
 * The fields are final and are filled once by the subclass through the protected constructor.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public abstract class ItemProductPhotoSliderBinding extends ViewDataBinding {
  /**
   * Declared as a FrameLayout, so any code that expects a card view type here will not compile.
   */
  @NonNull
  public final FrameLayout cardViewSlider;

  @NonNull
  public final ImageView imageViewSlider;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * Assigns each final field exactly once; the subclass passes 0 for _localFieldCount because
   * nothing is observed.
   */
  protected ItemProductPhotoSliderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cardViewSlider, ImageView imageViewSlider,
      ProgressBar progressBarLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewSlider = cardViewSlider;
    this.imageViewSlider = imageViewSlider;
    this.progressBarLoading = progressBarLoading;
  }

  @NonNull
  public static ItemProductPhotoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated frame to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductPhotoSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductPhotoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflating paths end in this overload or the one below, which fixes the layout id to
    // item_product_photo_slider.
    return ViewDataBinding.<ItemProductPhotoSliderBinding>inflateInternal(inflater, R.layout.item_product_photo_slider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemProductPhotoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<ItemProductPhotoSliderBinding>inflateInternal(inflater, R.layout.item_product_photo_slider, null, false, component);
  }

  public static ItemProductPhotoSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductPhotoSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_product_photo_slider layout, so that
    // the binding built for it is this type.
    return (ItemProductPhotoSliderBinding)bind(component, view, R.layout.item_product_photo_slider);
  }
}
