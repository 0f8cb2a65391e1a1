package com.aldetra.captaindokanjomla.utils.interfaces;

/**
 * This interface is used to pass an updated order price to the listener.
 */
public interface OnUpdateOrderPriceInterface {

    /**
     * The value already includes the shipping cost.
     */
    void onUpdateOrderPrice(double orderPriceIncludingShippingCost);

}
