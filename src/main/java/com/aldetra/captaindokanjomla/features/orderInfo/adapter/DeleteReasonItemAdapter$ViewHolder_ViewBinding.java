/*
 * Attaches the reason text, check box and clickable row layout of one delete-reason row to
 * DeleteReasonItemAdapter.ViewHolder by id lookup. unbind detaches them again.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class DeleteReasonItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeleteReasonItemAdapter.ViewHolder target;

  public DeleteReasonItemAdapter$ViewHolder_ViewBinding(DeleteReasonItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, throws at bind time and names the field in the
    // message.
    target.mReasonTextView = Utils.findRequiredViewAsType(source, R.id.textView_reason, "field 'mReasonTextView'", TextView.class);
    target.mSelectReasonCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox_select_reason, "field 'mSelectReasonCheckBox'", CheckBox.class);
    target.mSelectReasonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_select_reason, "field 'mSelectReasonRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeleteReasonItemAdapter.ViewHolder target = this.target;
    // Unbind works once: target is cleared, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReasonTextView = null;
    target.mSelectReasonCheckBox = null;
    target.mSelectReasonRelativeLayout = null;
  }
}
