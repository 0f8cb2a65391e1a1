package adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.GetItemsRequestResult;
import com.aldetra.captaindokanjomla.databinding.ItemSearchSuggestionBinding;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.interfaces.OnItemClickInterface;

import java.util.List;

/**
 * RecyclerView adapter for the search suggestions shown while the user types: each row shows the
 * item photo, name and price (the old price struck through when the item is on offer), and a tap
 * hands the item to the click interface.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {

    private Activity mActivity;
    private List<GetItemsRequestResult> mItems;
    private String mCurrency;
    private OnItemClickInterface mOnItemClickInterface;

    /**
     * The list is held by reference. The currency text is appended after every price with one
     * space.
     */
    public SuggestionAdapter(Activity activity, List<GetItemsRequestResult> items, String currency, OnItemClickInterface onItemClickInterface) {
        this.mActivity = activity;
        this.mItems = items;
        this.mCurrency = currency;
        this.mOnItemClickInterface = onItemClickInterface;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<GetItemsRequestResult> getItems() {
        return mItems;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setItems(List<GetItemsRequestResult> items) {
        // The new list is held by reference. Null is accepted and shows no rows.
        this.mItems = items;
        // Redraws every row at once, with no per-row change events.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSearchSuggestionBinding binding = ItemSearchSuggestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemSearchSuggestionBinding mBinding;

        public ViewHolder(ItemSearchSuggestionBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            // The listener is set once per holder. The item is looked up when the row is clicked,
            // not when it is bound.
            itemView.setOnClickListener(this);
        }

        private void bindItem(int position) {
            GetItemsRequestResult item = mItems.get(position);

            AppSharedMethods.setImageWithProgress(mActivity, item.getPhotoUrl(), mBinding.imageViewIcon, mBinding.progressBarLoading, R.drawable.ic_icon_updated);

            mBinding.textViewItemTitle.setText(item.getName());

            // With an offer the struck-through old price shows getPrice() and the price shows
            // getFinalPrice(); without one only getPrice() is shown.
            if (item.getHasOffer()) {
                mBinding.textViewItemOldPrice.setVisibility(View.VISIBLE);
                // String.valueOf keeps the decimal part, so a price of 12.0 shows as "12.0", then
                // a space, then the currency.
                mBinding.textViewItemOldPrice.setText(TextUtils.concat(String.valueOf(item.getPrice()), " ", mCurrency).toString());
                // The strike flag is OR-ed in, so the view's other paint flags are kept.
                mBinding.textViewItemOldPrice.setPaintFlags(mBinding.textViewItemOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mBinding.textViewItemPrice.setText(TextUtils.concat(String.valueOf(item.getFinalPrice()), " ", mCurrency).toString());
            } else {
                // Holders are reused, so the old price must be hidden here. Otherwise a row last
                // bound to an offer would keep showing it.
                mBinding.textViewItemOldPrice.setVisibility(View.GONE);
                mBinding.textViewItemPrice.setText(TextUtils.concat(String.valueOf(item.getPrice()), " ", mCurrency).toString());
            }
        }

        @Override
        public void onClick(View view) {
            // Reads the item at the holder's current position, so the click follows the list last
            // passed to setItems.
            mOnItemClickInterface.onItemClick(mItems.get(getAdapterPosition()));
        }
    }
}
