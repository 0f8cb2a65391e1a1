/*
 * Fetches the delegate list for the envoy picker. loadDelegates shows a lazily created waiting
 * dialog and enqueues the request, and the callback hides the dialog first. A 2xx body with a
 * successful status goes to onDelegatesLoaded. A refused status only shows the server's text, so
 * the picker keeps whatever it already had. A 401 reports an expired session, and a failed call
 * shows a message, records the exception and tells the view there is no connection.
 */
package presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.aldetra.captaindokanjomla.data.gson.GetDelegatesRequest;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.WaitingDialog;

import contract.SelectEnvoyView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the delegates (envoys) the envoy picker lists, behind a waiting dialog.
 */
public class SelectEnvoyPresenter {
    private final String tag = SelectEnvoyPresenter.class.getSimpleName();
    private Activity activity;
    private SelectEnvoyView view;
    /**
     * Shared by every loadDelegates call; null until the first one.
     */
    private WaitingDialog waitingDialog;

    public SelectEnvoyPresenter(Activity activity, SelectEnvoyView view) {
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
        if (waitingDialog != null) {
            waitingDialog.dismissDialog();
        }
    }

    /**
     * The request takes no arguments, so every call asks the server for the same list.
     */
    public void loadDelegates() {
        showWaitingDialog();
        Call<GetDelegatesRequest> call = HappyHomeApp.getApiService().getDelegatesRequestCall();
        call.enqueue(new Callback<GetDelegatesRequest>() {
            @Override
            public void onResponse(Call<GetDelegatesRequest> call, Response<GetDelegatesRequest> response) {
                Log.d(tag, "loadDelegates:onResponse " + response.toString());
                // Hidden before branching, so the dialog closes on every answer, not just on
                // success.
                hideWaitingDialog();
                if (response.isSuccessful()) {
                    GetDelegatesRequest getDelegatesRequest = response.body();
                    // The body is checked for null before its status is read; an empty 2xx body
                    // reaches neither the view nor a toast.
                    if (getDelegatesRequest != null && getDelegatesRequest.getStatus().isSuccess()) {
                        view.onDelegatesLoaded(getDelegatesRequest);
                    } else if (getDelegatesRequest != null) {
                        Toast.makeText(activity.getApplicationContext(), getDelegatesRequest.getStatus().getOtherTxt(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    // Other error codes end here with only the log line.
                    view.onSessionExpired();
                }
            }

            @Override
            public void onFailure(Call<GetDelegatesRequest> call, Throwable t) {
                hideWaitingDialog();
                Log.d(tag, "loadDelegates:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(activity, t);
                FirebaseCrashlytics.getInstance().recordException(t);
                // Called last, after the user message and the Crashlytics report.
                view.onNoNetworkConnection();
            }
        });
    }
}
