package com.aldetra.captaindokanjomla.utils.interfaces;

/**
 * This interface is used to update the current total cart price when the user
 * changes item quantities in the cart.
 */
public interface OnCartTotalPriceUpdateInterface {

    /**
     * Called when the quantity of a cart item has changed.
     * @param itemPosition This defines the position of the item that has been changed within the RecyclerView
     * @param totalCartPriceBeforeUpdate This defines the total price of the current cart before the update
     * @param totalCartPriceAfterUpdate This defines the total price of the current cart after the update
     * @param itemQuantity This is the item quantity after the item update is done.
     * @param isOnQuantityAddition Defines if items were added (true) or subtracted (false) from the cart.
     */
    void onCartTotalPriceUpdate(int itemPosition, double totalCartPriceBeforeUpdate,
                                double totalCartPriceAfterUpdate, int itemQuantity, boolean isOnQuantityAddition);

}
