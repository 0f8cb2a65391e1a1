/*
 * Shows a list of delegate results as rows, each with a name, a status icon and a checkbox, and
 * lets one row at a time be chosen. selectedPosition and selectedIds are shared by all holders. A
 * checkbox click moves the selection, asks RecyclerView to rebind the old and the new row, and
 * replaces the id set with the clicked item's id. The host activity reads the choice through
 * getSelectedIds.
 */
package com.aldetra.captaindokanjomla.features.selectEnvoy.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.GetDelegatesRequestResult;

import java.util.ArrayList;
import java.util.HashSet;

public class EnvoyItemAdapter extends
        RecyclerView.Adapter<EnvoyItemAdapter.ViewHolder> {

    private final String logTag = EnvoyItemAdapter.class.getSimpleName();
    /**
     * -1 matches no adapter position, so every row binds unchecked until the first click.
     */
    private int selectedPosition = -1;
    /**
     * Holds at most one id, because each click clears it before adding. getSelectedIds returns
     * this same set, so a caller's reference reflects later clicks.
     */
    private HashSet<Long> selectedIds;
    private Activity activity;
    private ArrayList<GetDelegatesRequestResult> envoys;

    public EnvoyItemAdapter(Activity activity, ArrayList<GetDelegatesRequestResult> envoys) {

        selectedIds = new HashSet<>();
        this.activity = activity;
        this.envoys = envoys;
    }


    public HashSet<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return (envoys != null ? envoys.size() : 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.bind(position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_envoy, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView_status)
        ImageView mStatusImageView;
        @BindView(R.id.textView_name)
        TextView mEnvoyNameTextView;
        @BindView(R.id.checkBox_select_envoy)
        CheckBox mChooseEnvoyCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        private void bind(final int position) {

            GetDelegatesRequestResult result = envoys.get(position);

            mEnvoyNameTextView.setText(result.getName());
            // The checked state comes from selectedPosition and not from the checkbox itself, so a
            // recycled holder does not carry over the check of the row it showed before.
            mChooseEnvoyCheckBox.setChecked(selectedPosition == position);
            if (mChooseEnvoyCheckBox.isChecked()) {
                mStatusImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_envoy_selected));
            } else {
                mStatusImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_envoy_unselected));
            }
            mChooseEnvoyCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d(logTag, "onCheckedChanged:checked ");
                    // A holder that is being removed or is not yet laid out reports NO_POSITION;
                    // going on would index envoys with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Rebinding the old row unchecks it and rebinding the new row checks it.
                    // Example: row 2 is chosen and row 5 is clicked; rows 2 and 5 rebind,
                    // selectedPosition becomes 5 and selectedIds becomes {id of row 5}. Clicking
                    // the row that is already chosen keeps it chosen, so a row cannot be unchosen.
                    EnvoyItemAdapter.this.notifyItemChanged(selectedPosition);
                    selectedPosition = ViewHolder.this.getAdapterPosition();
                    EnvoyItemAdapter.this.notifyItemChanged(selectedPosition);

                    selectedIds.clear();
                    selectedIds.add(envoys.get(getAdapterPosition()).getId());
                }
            });
        }
    }
}
