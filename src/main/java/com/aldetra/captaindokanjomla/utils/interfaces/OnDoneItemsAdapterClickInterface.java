package com.aldetra.captaindokanjomla.utils.interfaces;

public interface OnDoneItemsAdapterClickInterface {
    /**
     * The meaning of the flag is defined by each implementer.
     */
    void onDoneItemsCalled(boolean b);

    /**
     * Called when the server rejects the user's session.
     */
    void showSessionExpiredLayout();
}
