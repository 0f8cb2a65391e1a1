package com.aldetra.captaindokanjomla.features.shared;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import binding.ViewFinder;

/**
 * Binds the reconnect button from the dialog's inflated view.
 */
public class NoNetworkFragment_ViewBinding implements Unbinder {
  private NoNetworkFragment target;

  public NoNetworkFragment_ViewBinding(NoNetworkFragment target, View source) {
    super();
    this.target = target;
    target.mReconnectButton = ViewFinder.findViewAsType(source, R.id.button_reconnect, "field 'mReconnectButton'", Button.class);
  }
}
