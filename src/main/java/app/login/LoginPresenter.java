/*
 * Drives the login screen. It checks that both input fields are filled, then sends the credentials
 * through the app's API service with Retrofit. On success it stores the account type, token and a
 * logged-in flag, then replaces this activity with the main screen. A waiting dialog, created on
 * first use, covers each request and is dismissed on both response and failure. It also switches
 * the UI language between Arabic and English by storing a preference and restarting the login
 * screen, and opens the forgot-password screen.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.LoginRequest;
import com.aldetra.captaindokanjomla.data.gson.Status;
import com.aldetra.captaindokanjomla.features.forgetPassword.view.ForgetPasswordActivity;
import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.WaitingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import loginview.LoginView;

public class LoginPresenter {
    private final String tag = LoginPresenter.class.getSimpleName();
    private Activity activity;
    private LoginView view;
    private WaitingDialog waitingDialog;

    public LoginPresenter(Activity activity, LoginView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, so repeated login attempts share
     * one dialog instance.
     */
    private void showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(activity);
        }

        waitingDialog.showDialog();
    }

    /**
     * Does nothing if no dialog was ever shown.
     */
    private void hideWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismissDialog();
        }
    }

    public void switchLanguage() {
        SharedPreferences sharedPreferences = HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // Arabic switches to English, and any other current language switches to Arabic; for
        // example, a locale of "en" stores "ar".
        if (AppSharedMethods.getCurrentLocale(activity).getLanguage().equals("ar")) {
            sharedPreferences.edit().putString("Pref_My_Lang", "en").apply();
        } else {
            sharedPreferences.edit().putString("Pref_My_Lang", "ar").apply();
        }

        // Clears shared static state, then relaunches the login screen and finishes this one
        // rather than updating the views in place.
        AppSharedMethods.clearStaticVariables();
        Intent intent = LoginActivity.getStartIntent(activity);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openForgetPassword() {
        activity.startActivity(ForgetPasswordActivity.createIntent(activity));
    }

    public void login(EditText editTextUserName, EditText editTextPassword) {
        // With no view there is nowhere to show field errors, so nothing is sent.
        if (view == null) {
            return;
        }

        // The user name is checked first, so when both fields are empty only its error shows; no
        // request goes out until both checks pass.
        if (AppSharedMethods.isEmptyEditText(editTextUserName)) {
            view.showUserNameError(activity.getString(R.string.error_user_name_empty));
            return;
        }

        if (AppSharedMethods.isEmptyEditText(editTextPassword)) {
            view.showPasswordError(activity.getString(R.string.error_password_empty));
            return;
        }

        sendLoginRequest(editTextUserName.getText().toString(), editTextPassword.getText().toString());
    }

    private void sendLoginRequest(String username, String password) {
        // The dialog is shown before the call is enqueued, and both callbacks hide it, so it stays
        // up for the whole request.
        showWaitingDialog();
        Call<LoginRequest> call = HappyHomeApp.getApiService().loginRequestCall(username, password);
        call.enqueue(new Callback<LoginRequest>() {
            @Override
            public void onResponse(Call<LoginRequest> call, Response<LoginRequest> response) {
                Log.d(tag, "sendLoginRequest:onResponse " + response.toString());
                hideWaitingDialog();
                if (response.isSuccessful()) {
                    LoginRequest loginRequest = response.body();
                    // A body whose status is not successful shows the server's text in a long
                    // toast instead of logging in.
                    if (loginRequest != null && loginRequest.getStatus().isSuccess()) {
                        // The account type is reduced to a boolean by comparing it with the envoy
                        // constant.
                        boolean isEnvoy = loginRequest.getLoginRequestResult().getType() == AppConstants.TYPE_ENVOY;
                        // These are three separate edits of the same "Pref" file, each committed
                        // with apply, which writes to disk asynchronously.
                        HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putBoolean("PREF_IS_ENVOY", isEnvoy).apply();
                        HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putString("com.aldetra.captaindokanjomla.USER_TOKEN", loginRequest.getLoginRequestResult().getToken()).apply();
                        HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putBoolean("Pref_Is_Login", true).apply();
                        Intent intent = MainActivity.createIntent(activity);
                        // Starting the main screen and then finishing this activity takes the
                        // login screen off the back stack.
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (loginRequest != null) {
                        Status status = loginRequest.getStatus();
                        Toast.makeText(activity.getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginRequest> call, Throwable t) {
                hideWaitingDialog();
                Log.d(tag, "sendLoginRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(activity, t);
                // Besides the message shown to the user, the throwable is logged and recorded in
                // Crashlytics as a non-fatal exception.
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        });
    }
}
