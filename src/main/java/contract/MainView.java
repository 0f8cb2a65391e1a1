package contract;

import com.aldetra.captaindokanjomla.data.gson.GetOrderRequest;

/**
 * What MainPresenter tells the order list screen after loading orders.
 */
public interface MainView {

    /**
     * The server answered 401; the user has to log in again.
     */
    void onSessionExpired();

    /**
     * The orders request failed before any answer came back.
     */
    void onNoNetwork();

    /**
     * Also called with an empty or refused result, so the screen always ends its spinner.
     */
    void onOrdersLoaded(GetOrderRequest getOrderRequest);
}
