package com.aldetra.captaindokanjomla.utils.interfaces;

/**
 * This interface is used in RecyclerView adapters to receive click events.
 */
public interface OnAdapterClickInterface {

    /**
     * itemPosition is the adapter position of the tapped row.
     */
    void onAdapterClick(int itemPosition);

}
