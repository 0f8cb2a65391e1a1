/*
 * Lists delete reasons with a check box per row and keeps at most one reason chosen. The choice is
 * tracked twice: as a row index used for drawing, and as the chosen reason's id for callers of
 * getSelectedIds. A tap on a row or its check box goes through selectReason. That method redraws
 * the old and new rows, so bindReason can paint each row's check state and text color from
 * selectedPosition.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.DeleteReasonModel;

import java.util.HashSet;
import java.util.List;

public class DeleteReasonItemAdapter extends RecyclerView.Adapter<DeleteReasonItemAdapter.ViewHolder> {

    private final String tag = DeleteReasonItemAdapter.class.getSimpleName();
    /**
     * -1 means no reason is chosen yet, so no row binds as checked.
     */
    int selectedPosition = -1;
    private Activity activity;
    private List<DeleteReasonModel> reasons;

    /**
     * Holds at most one entry, the chosen reason's id turned into a string; it stays empty until
     * the first selection.
     */
    private HashSet<String> selectedIds = new HashSet<>();
    public DeleteReasonItemAdapter(Activity activity, List<DeleteReasonModel> reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindReason(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delete_reason, parent, false));
    }

    // Single selection: only the chosen reason's id is kept
    public void selectReason(int position) {
        DeleteReasonModel reasonModel = reasons.get(position);
        // Marks the previous row for redraw; by the time it rebinds, selectedPosition points
        // elsewhere, so it shows unchecked. For example, moving from 2 to 5 refreshes only rows 2
        // and 5.
        notifyItemChanged(selectedPosition);
        selectedPosition=position;
        notifyItemChanged(position);
        selectedIds.clear();
        selectedIds.add(String.valueOf(reasonModel.getId()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return reasons != null ? reasons.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_reason)
        TextView mReasonTextView;
        @BindView(R.id.checkBox_select_reason)
        CheckBox mSelectReasonCheckBox;
        @BindView(R.id.relativeLayout_select_reason)
        RelativeLayout mSelectReasonRelativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindReason(int position) {

            DeleteReasonModel reasonModel = reasons.get(position);
            // Trimming affects only the shown text; the model's string is unchanged.
            mReasonTextView.setText(reasonModel.getName().trim());
            mSelectReasonCheckBox.setChecked((selectedPosition==position));

            if (selectedPosition==position)
                mReasonTextView.setTextColor(activity.getResources().getColor(R.color.colorPrimaryText));
            else
                mReasonTextView.setTextColor(activity.getResources().getColor(R.color.colorSecondaryText));

            // A tap anywhere on the row is forwarded to the check box, so both paths run the same
            // listener below.
            mSelectReasonRelativeLayout.setOnClickListener(view -> mSelectReasonCheckBox.performClick());
            mSelectReasonCheckBox.setOnClickListener(view -> {
                Log.d(tag, "onCheckedChanged:checked ");
                // Ignores taps that arrive while the row has no adapter position, as happens while
                // adapter updates are pending.
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                getOuterAdapter().selectReason(getAdapterPosition());
            });
        }


        final DeleteReasonItemAdapter getOuterAdapter() {
            return DeleteReasonItemAdapter.this;
        }

    }
}
