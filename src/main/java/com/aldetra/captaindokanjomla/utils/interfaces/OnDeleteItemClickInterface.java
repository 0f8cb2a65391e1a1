package com.aldetra.captaindokanjomla.utils.interfaces;

/**
 * This interface specifies a function that is used to invoke a listener that
 * listens for item deletion click events.
 */
public interface OnDeleteItemClickInterface {
    /**
     * Call this function when an item is deleted from the recyclerview.
     * @param itemPosition Defines the position of the item in the recyclerview.
     */
    void onDeleteItem(int itemPosition, String cartItemId);
}
