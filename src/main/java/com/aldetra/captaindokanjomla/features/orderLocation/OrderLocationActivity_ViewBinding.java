/*
 * Copies the back-navigation image view out of a given view tree into the activity's field, and
 * unbind clears that field again; the constructor must run before unbind.
 */
package com.aldetra.captaindokanjomla.features.orderLocation;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class OrderLocationActivity_ViewBinding implements Unbinder {
  private OrderLocationActivity target;

  @UiThread
  public OrderLocationActivity_ViewBinding(OrderLocationActivity target, View source) {
    this.target = target;

    target.mBackNavigationImageView = Utils.findRequiredViewAsType(source, R.id.imageView_back_navigation, "field 'mBackNavigationImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderLocationActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackNavigationImageView = null;
  }
}
