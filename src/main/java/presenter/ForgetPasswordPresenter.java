/*
 * Sends one password-reset request behind a waiting dialog. resetPassword shows the dialog and
 * enqueues the call, and Retrofit's callback hides the dialog before branching on the outcome. A
 * 401 goes to the view as an expired session. A failed call is shown to the user, recorded in
 * Crashlytics and offered to the view for retry. The activity and view are held for the
 * presenter's lifetime and used from inside the callback.
 */
package presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.aldetra.captaindokanjomla.data.gson.ResetPasswordResponse;
import com.aldetra.captaindokanjomla.data.gson.Status;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.WaitingDialog;

import contract.ForgetPasswordView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the password reset request for the reset screen. On success the server's message is shown
 * and the screen closes back to login.
 */
public class ForgetPasswordPresenter {
    private final String tag = ForgetPasswordPresenter.class.getSimpleName();
    private Activity activity;
    private ForgetPasswordView view;
    /**
     * Null until the first reset, then reused so repeated attempts show one dialog instead of
     * stacking new ones.
     */
    private WaitingDialog waitingDialog;

    public ForgetPasswordPresenter(Activity activity, ForgetPasswordView view) {
        this.activity = activity;
        this.view = view;
    }

    private void showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(activity);
        }

        waitingDialog.showDialog();
    }

    private void hideWaitingDialog() {
        // Guards a hide that runs before any dialog was ever shown.
        if (waitingDialog != null) {
            waitingDialog.dismissDialog();
        }
    }

    /**
     * @param emailOrMobile the email address or mobile number as typed
     * @param isMobile      "1" when emailOrMobile is a mobile number, "0" when it is an email
     */
    public void resetPassword(String emailOrMobile, String isMobile) {
        showWaitingDialog();
        // isMobile is passed as the string flag the service method takes, not as a boolean.
        Call<ResetPasswordResponse> call = HappyHomeApp.getApiService().resetPasswordRequestCall(emailOrMobile, isMobile);
        call.enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                Log.d(tag, "resetPassword:onResponse " + response.toString());
                // Hidden before any branch, so every answer, whatever its code, takes the dialog
                // down.
                hideWaitingDialog();
                if (response.isSuccessful()) {
                    ResetPasswordResponse resetPasswordResponse = response.body();
                    if (resetPasswordResponse != null) {
                        Status status = resetPasswordResponse.getStatus();
                        // The server's text is shown whether or not the reset succeeded, so a
                        // refusal still tells the user why.
                        Toast.makeText(activity.getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                        if (status.isSuccess()) {
                            // Only a successful status closes the screen; after a refusal the user
                            // stays on the form to correct the input.
                            activity.finish();
                        }
                    }
                } else if (response.code() == 401) {
                    // Any other non-2xx code ends with just the log line above.
                    view.onSessionExpired();
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                hideWaitingDialog();
                Log.d(tag, "resetPassword:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(activity, t);
                FirebaseCrashlytics.getInstance().recordException(t);
                // Runs after the message and the Crashlytics report, so the retry offer comes
                // last.
                view.onNoNetworkRetry();
            }
        });
    }
}
