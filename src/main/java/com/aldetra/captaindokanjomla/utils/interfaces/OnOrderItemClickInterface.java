package com.aldetra.captaindokanjomla.utils.interfaces;

import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequestResultItems;

/**
 * This interface is used to detect click events on order items from recyclerviews.
 */
public interface OnOrderItemClickInterface {

    /**
     * Passes the clicked order item record itself, so listeners do not need the adapter's list.
     */
    void onItemClick(GetOrderInfoRequestResultItems getOrderInfoRequestResultItemsItem);
}
