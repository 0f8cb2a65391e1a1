/*
 * Shows a fixed row of three filter chips whose labels depend on connected mode: "all" plus
 * connected/delivered, or sent/under processing. onCreateViewHolder appends the labels and
 * inflates the item. bind highlights the chip at selectedPosition. A click passes the chip's label
 * text to the listener and, when the network is up, moves the highlight to the tapped chip.
 */
package com.aldetra.captaindokanjomla.features.main.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.interfaces.OnFilterClickInterface;

import java.util.ArrayList;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.ViewHolder> {

    /**
     * Starts at 1, so the second chip (connected or sent) is highlighted before any tap; index 0
     * is always the "all" label.
     */
    private int selectedPosition = 1;
    private Activity activity;
    private OnFilterClickInterface filterClickListener;
    private ArrayList<String> categoryNames = new ArrayList<>();
    private boolean isConnectedMode = false;
    private String selectedFilter = "";
    private final String logTag = FilterItemAdapter.class.getSimpleName();


    public FilterItemAdapter(Activity activity, boolean isConnectedMode, OnFilterClickInterface filterClickListener) {
        this.activity = activity;
        this.isConnectedMode = isConnectedMode;
        this.filterClickListener = filterClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at three to match the three labels appended per onCreateViewHolder call; bind only
        // reads indices 0 to 2.
        return 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Labels are added here, so categoryNames is filled before the first bind reads it.
        categoryNames.add(activity.getString(R.string.text_all));
        if (isConnectedMode) {
            categoryNames.add(activity.getString(R.string.text_connected));
            categoryNames.add(activity.getString(R.string.text_delivered));
        } else {
            categoryNames.add(activity.getString(R.string.text_sent));
            categoryNames.add(activity.getString(R.string.text_under_processing));

        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textView_category_name)
        TextView mCategoryNameTextView;

        public ViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

        }

        private void bind(int position) {

            // The selected chip gets the solid purple background and white text; the others get
            // the bordered background and secondary text colour.
            int drawableId = selectedPosition == position ? R.drawable.custom_button_solid_purple : R.drawable.custom_button_empty_with_boarder;

            int colorId = selectedPosition == position ? R.color.colorWhite : R.color.colorSecondaryText;

            mCategoryNameTextView.setBackground(activity.getResources().getDrawable(drawableId));

            mCategoryNameTextView.setText(categoryNames.get(position));

            mCategoryNameTextView.setTextColor(activity.getResources().getColor(colorId));


        }

        @Override
        public void onClick(View v) {

            if (v == itemView) {

                // A tap while the adapter is changing has no position and is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                // The listener receives the shown label string, not the position, so it depends on
                // the localized text.
                String mCurrentStatusName = mCategoryNameTextView.getText().toString();
                Log.d(logTag, "onClick:mCurrentStatusName " + mCurrentStatusName);

                filterClickListener.onFilterClick(mCurrentStatusName);
                // Offline the list is not reloaded, so the highlight stays on the shown filter.
                if (!AppSharedMethods.isNetworkConnected(activity)) return;

                // Queues a rebind of the old chip, then moves selectedPosition and queues the new
                // one. Example: selected 1, tap 2: both rebinds compare against 2, so chip 1 loses
                // its highlight and chip 2 gains it.
                notifyItemChanged(selectedPosition);

                selectedPosition = getAdapterPosition();

                notifyItemChanged(selectedPosition);

            }

        }
    }


}
