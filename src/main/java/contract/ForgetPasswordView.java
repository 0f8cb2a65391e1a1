package contract;

/**
 * What ForgetPasswordPresenter tells the reset screen; a successful reset is handled by the
 * presenter itself.
 */
public interface ForgetPasswordView {

    /**
     * The reset request failed before any answer came back; the screen offers to send it again.
     */
    void onNoNetworkRetry();

    /**
     * The server answered 401.
     */
    void onSessionExpired();
}
