package com.aldetra.captaindokanjomla.utils.interfaces;

public interface OnDoneItemsAdapterClickInterface {
    /**
     * isAllDone is true once every item of the order is ready, false when one goes back to waiting.
     */
    void onDoneItemsCalled(boolean isAllDone);

    /**
     * Called when the server rejects the user's session.
     */
    void showSessionExpiredLayout();
}
