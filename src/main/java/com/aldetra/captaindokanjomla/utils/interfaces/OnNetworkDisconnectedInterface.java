package com.aldetra.captaindokanjomla.utils.interfaces;

/**
 * This interface is used to show a layout saying that the network is disconnected.
 */
public interface OnNetworkDisconnectedInterface {

    /**
     * The argument names the screen that detected the lost connection.
     */
    void showNoNetworkLayout(String calledFromFragmentOrActivity);

}
