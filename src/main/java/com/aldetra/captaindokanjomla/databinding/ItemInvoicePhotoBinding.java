/*
 * Holds typed references to the three views of the item_invoice_photo layout, a card and two image
 * views, and offers static factories that either inflate that layout or attach to a view that is
 * already inflated. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_invoice_photo. The
 * subclass passes the views in through the protected constructor, so each field is set once and
 * then never changes.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public abstract class ItemInvoicePhotoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewPreviewInvoice;

  @NonNull
  public final ImageView imageViewDeleteInvoice;

  @NonNull
  public final ImageView imageViewPreviewInvoice;

  /**
   * The final fields are assigned only here; _localFieldCount goes straight to ViewDataBinding,
   * and ItemInvoicePhotoBindingImpl passes 0 for it.
   */
  protected ItemInvoicePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewPreviewInvoice, ImageView imageViewDeleteInvoice,
      ImageView imageViewPreviewInvoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewPreviewInvoice = cardViewPreviewInvoice;
    this.imageViewDeleteInvoice = imageViewDeleteInvoice;
    this.imageViewPreviewInvoice = imageViewPreviewInvoice;
  }

  @NonNull
  public static ItemInvoicePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvoicePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvoicePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the overload below, so the layout id is fixed to
    // item_invoice_photo.
    return ViewDataBinding.<ItemInvoicePhotoBinding>inflateInternal(inflater, R.layout.item_invoice_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemInvoicePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ItemInvoicePhotoBinding>inflateInternal(inflater, R.layout.item_invoice_photo, null, false, component);
  }

  public static ItemInvoicePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInvoicePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding returned for item_invoice_photo is of this type, so
    // view must be the root of that layout.
    return (ItemInvoicePhotoBinding)bind(component, view, R.layout.item_invoice_photo);
  }
}
