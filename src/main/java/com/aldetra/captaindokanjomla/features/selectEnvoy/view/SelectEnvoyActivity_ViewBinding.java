package com.aldetra.captaindokanjomla.features.selectEnvoy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import binding.ViewFinder;

/**
 * Fills the activity's bound view fields from its content view.
 */
public class SelectEnvoyActivity_ViewBinding implements Unbinder {
  private SelectEnvoyActivity target;

  public SelectEnvoyActivity_ViewBinding(SelectEnvoyActivity target, View source) {
    super();
    this.target = target;
    target.mBackNavigationImageView = ViewFinder.findViewAsType(source, R.id.imageView_back_navigation, "field 'mBackNavigationImageView'", ImageView.class);
    target.mOrderInformationLinearLayout = ViewFinder.findViewAsType(source, R.id.linearLayout_order_information, "field 'mOrderInformationLinearLayout'", LinearLayout.class);
    target.mEnvoyRecyclerView = ViewFinder.findViewAsType(source, R.id.recyclerView_envoy, "field 'mEnvoyRecyclerView'", RecyclerView.class);
    target.mSendButton = ViewFinder.findViewAsType(source, R.id.button_send, "field 'mSendButton'", Button.class);
  }
}
