/*
 * Fills and clears the login button field of a SessionExpiredFragment. The constructor finds the
 * button by id in the given root view, and unbind nulls it, succeeding only once.
 */
package com.aldetra.captaindokanjomla.features.shared;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class SessionExpiredFragment_ViewBinding implements Unbinder {
  private SessionExpiredFragment target;

  @UiThread
  public SessionExpiredFragment_ViewBinding(SessionExpiredFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not a Button.
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mLoginButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionExpiredFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
  }
}
