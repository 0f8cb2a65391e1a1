package com.aldetra.captaindokanjomla.features.selectEnvoy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import binding.ViewFinder;

/**
 * Fills the envoy row holder's view fields from the inflated item layout.
 */
public class EnvoyItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnvoyItemAdapter.ViewHolder target;

  public EnvoyItemAdapter$ViewHolder_ViewBinding(EnvoyItemAdapter.ViewHolder target, View source) {
    super();
    this.target = target;
    target.mStatusImageView = ViewFinder.findViewAsType(source, R.id.imageView_status, "field 'mStatusImageView'", ImageView.class);
    target.mEnvoyNameTextView = ViewFinder.findViewAsType(source, R.id.textView_name, "field 'mEnvoyNameTextView'", TextView.class);
    target.mChooseEnvoyCheckBox = ViewFinder.findViewAsType(source, R.id.checkBox_select_envoy, "field 'mChooseEnvoyCheckBox'", CheckBox.class);
  }
}
