package presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.aldetra.captaindokanjomla.data.gson.GetOrderRequest;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;

import contract.MainView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the team's orders for the order list screen. No waiting dialog: the screen shows its own
 * spinner before each call.
 */
public class MainPresenter {
    private final String tag = MainPresenter.class.getSimpleName();
    private Activity activity;
    private MainView view;

    public MainPresenter(Activity activity, MainView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * @param status order status code to filter by ("1", "2", "3" or "6"); "" for all orders
     */
    public void getOrders(String status) {
        Call<GetOrderRequest> call = HappyHomeApp.getApiService().getOrderRequestCall(status);
        call.enqueue(new Callback<GetOrderRequest>() {
            @Override
            public void onResponse(Call<GetOrderRequest> call, Response<GetOrderRequest> response) {
                Log.d(tag, "getOrders:onResponse " + response.toString());
                // Retrofit gives no body for an unsuccessful code, so 401 is recognised by the
                // code and not by the body.
                GetOrderRequest getOrderRequest = response.body();
                if (response.code() == 401) {
                    view.onSessionExpired();
                    return;
                }
                // Any other answer ends the spinner: a refusal shows its message and an empty list.
                if (getOrderRequest == null) {
                    // A missing body, as any failed code other than 401 gives, becomes an empty
                    // result, so the view never receives null.
                    getOrderRequest = new GetOrderRequest();
                } else if (!getOrderRequest.getStatus().isSuccess()) {
                    Toast.makeText(activity.getApplicationContext(), getOrderRequest.getStatus().getOtherTxt(), Toast.LENGTH_LONG).show();
                }
                view.onOrdersLoaded(getOrderRequest);
            }

            @Override
            public void onFailure(Call<GetOrderRequest> call, Throwable t) {
                Log.d(tag, "getOrders:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(activity, t);
                FirebaseCrashlytics.getInstance().recordException(t);
                // onOrdersLoaded is not called here, so the screen has to end its spinner in
                // onNoNetwork.
                view.onNoNetwork();
            }
        });
    }
}
