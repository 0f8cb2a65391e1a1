package com.aldetra.captaindokanjomla.features.shared;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldetra.captaindokanjomla.R;

import binding.ViewFinder;

/**
 * Fills the location dialog's title, content and button fields from its inflated view.
 */
public class NeedLocationFragment_ViewBinding implements Unbinder {
  private NeedLocationFragment target;

  public NeedLocationFragment_ViewBinding(NeedLocationFragment target, View source) {
    super();
    this.target = target;
    target.mTitleTextView = ViewFinder.findViewAsType(source, R.id.textView_title, "field 'mTitleTextView'", TextView.class);
    target.mContentTextView = ViewFinder.findViewAsType(source, R.id.textView_content, "field 'mContentTextView'", TextView.class);
    target.mSettingsButton = ViewFinder.findViewAsType(source, R.id.button_go_settings, "field 'mSettingsButton'", Button.class);
  }
}
