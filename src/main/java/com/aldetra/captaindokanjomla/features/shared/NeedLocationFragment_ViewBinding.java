package com.aldetra.captaindokanjomla.features.shared;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import butterknife.internal.Utils;

/**
 * Binds the dialog's title text, content text and settings button from the inflated dialog view,
 * and nulls them on unbind. Each lookup fails at once if its id is missing or the view has another
 * type. Only one unbind is allowed per binding.
 */
public class NeedLocationFragment_ViewBinding implements Unbinder {
  private NeedLocationFragment target;

  public NeedLocationFragment_ViewBinding(NeedLocationFragment target, View source) {
    super();
    this.target = target;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'mTitleTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.textView_content, "field 'mContentTextView'", TextView.class);
    target.mSettingsButton = Utils.findRequiredViewAsType(source, R.id.button_go_settings, "field 'mSettingsButton'", Button.class);
  }

  @Override
  public void unbind() {
    NeedLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail the null check above.
    this.target = null;

    target.mTitleTextView = null;
    target.mContentTextView = null;
    target.mSettingsButton = null;
  }
}
