package adapters;

import android.app.Activity;

import java.util.List;

/**
 * The photo card slider of the item details sheet as opened from an order. It fills the same
 * slider of the same layout as ProductImageAdapter, so it is that adapter under the name its
 * caller uses.
 */
public class OrderItemCardSliderAdapter extends ProductImageAdapter {

    /**
     * Takes the list as given and shows one card per URL, in list order, just like
     * ProductImageAdapter.
     */
    public OrderItemCardSliderAdapter(List<String> photoUrls, Activity activity) {
        super(photoUrls, activity);
    }
}
