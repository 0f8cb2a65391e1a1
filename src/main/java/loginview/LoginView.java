package loginview;

/**
 * What LoginPresenter asks the login screen to show: an error on the user name or the password
 * field.
 */
public interface LoginView {

    /**
     * Each call shows the given text on that one field.
     */
    void showUserNameError(String error);

    void showPasswordError(String error);
}
