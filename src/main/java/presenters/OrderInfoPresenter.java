package presenters;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequest;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.WaitingDialog;

import contracts.OrderInfoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one order for the order-info screen and hands the result, a session expiry or a network
 * failure back to its view.
 */
public class OrderInfoPresenter {
    private final String tag = OrderInfoPresenter.class.getSimpleName();
    private Activity activity;
    private OrderInfoView view;
    private WaitingDialog waitingDialog;

    public OrderInfoPresenter(Activity activity, OrderInfoView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Creates the dialog on first use and reuses it on later loads, so reloads share one dialog.
     */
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
     * Asks the server for the order. Only a successful status reaches the view's
     * onOrderInfoReceived; a refused one shows the server's text.
     */
    public void loadOrderInfo(String orderId) {
        // The dialog is shown here and hidden in both callbacks.
        showWaitingDialog();
        Call<GetOrderInfoRequest> call = HappyHomeApp.getApiService().getOrderInfoRequestCall(orderId);
        call.enqueue(new Callback<GetOrderInfoRequest>() {
            @Override
            public void onResponse(Call<GetOrderInfoRequest> call, Response<GetOrderInfoRequest> response) {
                Log.d(tag, "loadOrderInfo:onResponse " + response.toString());
                // The dialog is hidden before branching, so every answer closes it.
                hideWaitingDialog();
                if (response.isSuccessful()) {
                    GetOrderInfoRequest getOrderInfoRequest = response.body();
                    if (getOrderInfoRequest != null && getOrderInfoRequest.getStatus().isSuccess()) {
                        view.onOrderInfoReceived(getOrderInfoRequest);
                    } else if (getOrderInfoRequest != null) {
                        Toast.makeText(activity.getApplicationContext(),
                                getOrderInfoRequest.getStatus().getOtherTxt(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        // A 2xx answer without a body shows a generic message, since there is no
                        // server text.
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.msg_some_error_happens),
                                Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    view.onSessionExpired();
                }
            }

            @Override
            public void onFailure(Call<GetOrderInfoRequest> call, Throwable t) {
                hideWaitingDialog();
                Log.d(tag, "loadOrderInfo:onFailure " + t.toString());
                // Unlike the other presenters, this shows no failure message and makes no crash
                // report, so the view alone informs the user.
                view.onNetworkError();
            }
        });
    }
}
