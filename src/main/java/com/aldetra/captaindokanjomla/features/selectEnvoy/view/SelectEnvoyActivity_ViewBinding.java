package com.aldetra.captaindokanjomla.features.selectEnvoy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import butterknife.internal.Utils;

/**
 * Assigns the activity's four bound views (back icon, order panel, list and send button) from the
 * source view by id, and nulls them again on unbind. Each lookup fails at once if its id is
 * missing or the view has another type. Only one unbind is allowed per binding.
 */
public class SelectEnvoyActivity_ViewBinding implements Unbinder {
  private SelectEnvoyActivity target;

  public SelectEnvoyActivity_ViewBinding(SelectEnvoyActivity target, View source) {
    super();
    this.target = target;
    target.mBackNavigationImageView = Utils.findRequiredViewAsType(source, R.id.imageView_back_navigation, "field 'mBackNavigationImageView'", ImageView.class);
    target.mOrderInformationLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_order_information, "field 'mOrderInformationLinearLayout'", LinearLayout.class);
    target.mEnvoyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_envoy, "field 'mEnvoyRecyclerView'", RecyclerView.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'mSendButton'", Button.class);
  }

  @Override
  public void unbind() {
    SelectEnvoyActivity target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any repeat call fails the check above instead of
    // clearing twice.
    this.target = null;

    target.mBackNavigationImageView = null;
    target.mOrderInformationLinearLayout = null;
    target.mEnvoyRecyclerView = null;
    target.mSendButton = null;
  }
}
