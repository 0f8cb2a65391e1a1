/*
 * Fills MainActivity's annotated view fields from a given root view, which is the lookup
 * ButterKnife.bind triggers for the activity. Each lookup is required: a missing id or a view of
 * the wrong type throws while binding, and the quoted field name appears in the message.
 */
package com.aldetra.captaindokanjomla.features.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    /**
     * The fields are assigned directly, which works only because MainActivity's bound fields are
     * not private and this class shares its package.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_orders, "field 'mOrdersRecyclerView'", RecyclerView.class);
        target.mFiltersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_filters, "field 'mFiltersRecyclerView'", RecyclerView.class);
        target.mNoOrdersTextView = Utils.findRequiredViewAsType(source, R.id.textView_no_orders, "field 'mNoOrdersTextView'", TextView.class);
        target.mMainLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_main, "field 'mMainLinearLayout'", LinearLayout.class);
        target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'mLoadingProgressBar'", ProgressBar.class);
        target.mSignoutImageView = Utils.findRequiredViewAsType(source, R.id.imageView_signout, "field 'mSignoutImageView'", ImageView.class);
        target.mOrderLocationImageView = Utils.findRequiredViewAsType(source, R.id.imageView_order_location, "field 'mOrderLocationImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Drops only the reference to the activity, and the activity's view fields keep their
        // values.
        target = null;
    }
}
