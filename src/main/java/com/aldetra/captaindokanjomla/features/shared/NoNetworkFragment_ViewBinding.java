package com.aldetra.captaindokanjomla.features.shared;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import butterknife.internal.Utils;

/**
 * Binds the reconnect button from the dialog view to the fragment and nulls it on unbind. The
 * lookup fails at once if the id is missing or the view is not a Button. Only one unbind is
 * allowed.
 */
public class NoNetworkFragment_ViewBinding implements Unbinder {
  private NoNetworkFragment target;

  public NoNetworkFragment_ViewBinding(NoNetworkFragment target, View source) {
    super();
    this.target = target;
    target.mReconnectButton = Utils.findRequiredViewAsType(source, R.id.button_reconnect, "field 'mReconnectButton'", Button.class);
  }

  @Override
  public void unbind() {
    NoNetworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat unbind throws at the check above.
    this.target = null;

    target.mReconnectButton = null;
  }
}
