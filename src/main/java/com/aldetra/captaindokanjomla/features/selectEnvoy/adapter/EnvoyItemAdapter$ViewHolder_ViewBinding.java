/*
 * Binds the three views of an envoy row (status icon, name text and checkbox) to the holder's
 * fields, and clears them again on unbind. The constructor looks up each view by id in the given
 * source view, and fails at once if an id is missing or the view has another type. A binding can
 * be unbound only once.
 */
package com.aldetra.captaindokanjomla.features.selectEnvoy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import butterknife.internal.Utils;

public class EnvoyItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnvoyItemAdapter.ViewHolder target;

  public EnvoyItemAdapter$ViewHolder_ViewBinding(EnvoyItemAdapter.ViewHolder target, View source) {
    super();
    this.target = target;
    target.mStatusImageView = Utils.findRequiredViewAsType(source, R.id.imageView_status, "field 'mStatusImageView'", ImageView.class);
    target.mEnvoyNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'mEnvoyNameTextView'", TextView.class);
    target.mChooseEnvoyCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox_select_envoy, "field 'mChooseEnvoyCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    EnvoyItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any second unbind fail the null check
    // above instead of clearing twice.
    this.target = null;

    target.mStatusImageView = null;
    target.mEnvoyNameTextView = null;
    target.mChooseEnvoyCheckBox = null;
  }
}
