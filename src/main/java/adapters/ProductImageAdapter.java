/*
 * Fills a card slider with one card per photo URL. getItemCount sizes the slider from the list,
 * and onCreateViewHolder inflates a photo card binding. bindVH passes the URL at a position to
 * AppSharedMethods.setImageWithProgress, together with that card's image and progress views. The
 * activity and the list are held as given and read again on every bind.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.databinding.ItemProductPhotoSliderBinding;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.github.islamkhsh.CardSliderAdapter;

import java.util.List;

/**
 * Card-slider adapter for the photos of one item in the item details sheet: one card per photo
 * URL, in list order, each loaded with a progress bar until the image arrives.
 */
public class ProductImageAdapter extends CardSliderAdapter<ProductImageAdapter.ViewHolder> {

    private Activity mActivity;
    private List<String> mPhotoUrls;

    public ProductImageAdapter(List<String> photoUrls, Activity activity) {
        this.mActivity = activity;
        // Only the reference is stored, so later changes the caller makes to the same list appear
        // on the next bind.
        this.mPhotoUrls = photoUrls;
    }

    @Override
    public int getItemCount() {
        return mPhotoUrls.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProductPhotoSliderBinding binding = ItemProductPhotoSliderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void bindVH(@NonNull ViewHolder holder, int position) {
        // The position indexes the URL list directly, so card i shows photoUrls.get(i).
        // ic_icon_updated is handed to setImageWithProgress as its drawable argument.
        AppSharedMethods.setImageWithProgress(mActivity, mPhotoUrls.get(position), holder.mBinding.imageViewSlider, holder.mBinding.progressBarLoading, R.drawable.ic_icon_updated);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is kept so bindVH reaches the card's image and progress views without
         * looking them up again.
         */
        private final ItemProductPhotoSliderBinding mBinding;

        public ViewHolder(ItemProductPhotoSliderBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
