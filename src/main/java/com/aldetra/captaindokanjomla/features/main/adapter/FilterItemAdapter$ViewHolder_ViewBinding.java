/*
 * Finds the category label view in an inflated filter item and stores it in the holder's field,
 * then nulls that field again on unbind. findRequiredViewAsType throws if the id is absent or the
 * view is not a TextView.
 */
package com.aldetra.captaindokanjomla.features.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class FilterItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterItemAdapter.ViewHolder target;

  public FilterItemAdapter$ViewHolder_ViewBinding(FilterItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCategoryNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_category_name, "field 'mCategoryNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterItemAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryNameTextView = null;
  }
}
