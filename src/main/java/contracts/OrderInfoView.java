package contracts;

import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequest;

/**
 * What the order-info presenter reports back to its screen.
 */
public interface OrderInfoView {
    /**
     * The order loaded with a successful status; its result is bound by the screen.
     */
    void onOrderInfoReceived(GetOrderInfoRequest result);

    /**
     * The request could not reach the server; the screen offers to reload.
     */
    void onNetworkError();

    /**
     * The server answered 401, so the saved token is no longer valid.
     */
    void onSessionExpired();
}
