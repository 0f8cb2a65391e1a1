/*
 * Binds the back icon, the address text and the tappable info panel of a UserLocationActivity,
 * then clears them again. The constructor finds each required view by id and casts it to its field
 * type, and unbind nulls the same three fields.
 */
package com.aldetra.captaindokanjomla.features.location.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class UserLocationActivity_ViewBinding implements Unbinder {
  private UserLocationActivity mTarget;

  /**
   * Any missing id fails during the lookup, naming the quoted field, so the activity never ends up
   * with a silently null field.
   */
  public UserLocationActivity_ViewBinding(UserLocationActivity target, View source) {
    this.mTarget = target;

    target.mBackNavigationImageView = Utils.findRequiredViewAsType(source, R.id.imageView_back_navigation, "field 'mBackNavigationImageView'", ImageView.class);
    target.mOrderAddressTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_location, "field 'mOrderAddressTextView'", TextView.class);
    target.mUserLocationInfoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_order_info, "field 'mUserLocationInfoRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserLocationActivity target = mTarget;
    // mTarget is nulled on the first unbind, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mBackNavigationImageView = null;
    target.mOrderAddressTextView = null;
    target.mUserLocationInfoRelativeLayout = null;
  }
}
