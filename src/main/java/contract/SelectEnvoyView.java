package contract;

import com.aldetra.captaindokanjomla.data.gson.GetDelegatesRequest;

/**
 * What SelectEnvoyPresenter tells the envoy picker after loading the delegates.
 */
public interface SelectEnvoyView {

    /**
     * The server answered 401; the user has to log in again.
     */
    void onSessionExpired();

    /**
     * The delegates request failed before any answer came back.
     */
    void onNoNetworkConnection();

    /**
     * Called only for a body with a successful status. A refusal shows a toast instead.
     */
    void onDelegatesLoaded(GetDelegatesRequest getDelegatesRequest);
}
