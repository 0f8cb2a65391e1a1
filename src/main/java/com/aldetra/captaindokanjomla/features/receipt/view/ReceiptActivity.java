package com.aldetra.captaindokanjomla.features.receipt.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.GetRecipeRequest;
import com.aldetra.captaindokanjomla.data.gson.GetRecipeRequestResult;
import com.aldetra.captaindokanjomla.data.gson.Status;
import com.aldetra.captaindokanjomla.features.shared.NoNetworkFragment;
import com.aldetra.captaindokanjomla.features.shared.SessionExpiredFragment;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;
import com.aldetra.captaindokanjomla.utils.WaitingDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one order's receipt by the ORDER_ID string extra and shows its prices and notes. With no
 * network at start, a NoNetworkFragment is shown with code 0 before the layout is set.
 */
public class ReceiptActivity extends AppCompatActivity implements
        View.OnClickListener, NoNetworkFragment.ReconnectListener {

    private final String tag = ReceiptActivity.class.getSimpleName();

    /**
     * Bind the following resources using the Butter knife library
     */

    @BindView(R.id.imageView_back_navigation)
    ImageView mBackNavigationImageView;

    @BindView(R.id.linearLayout_order_information)
    LinearLayout mOrderInformationLinearLayout;

    @BindView(R.id.textView_order_price)
    TextView mOrderPriceTextView;

    @BindView(R.id.textView_delivery_price)
    TextView mOrderDeliveryPriceTextView;

    @BindView(R.id.textView_tax_price)
    TextView mTaxPriceTextView;

    @BindView(R.id.textView_discount_price)
    TextView mDiscountPriceTextView;

    @BindView(R.id.textView_total_price)
    TextView mTotalPriceTextView;

    @BindView(R.id.textView_client_notes)
    TextView mClientNotesTextView;

    private WaitingDialog progressDialog;

    // The pending receipt request, cancelled when the screen is destroyed.
    private Call<GetRecipeRequest> receiptCall;

    /**
     * Show a loading dialog
     */
    private void showLoadingDialog() {
        // The dialog is created lazily and reused. It is not shown while finishing, so no window
        // is added to an activity that is closing.
        if (progressDialog == null) {
            progressDialog = new WaitingDialog(this);
        }

        // Check if this activity is not finishing to show the loading dialog
        if (!isFinishing()) {
            progressDialog.showDialog();
        }
    }

    /**
     * Use the given order receipt information to populate the receipt screen
     *
     * @param getRecipeRequest retrieved getRecipeRequest using information from the API
     */
    private void populateReceipt(GetRecipeRequest getRecipeRequest) {

        // Get the order receipt result information
        GetRecipeRequestResult orderReceipt = getRecipeRequest.getGetRecipeRequestResult();

        // Check if the result is non-null
        if (orderReceipt != null) {
            // Populate the receipt information to the views

            // Order price after doing round to the price
            double orderPrice = BigDecimal.valueOf(orderReceipt.getPrice()).setScale(2, RoundingMode.HALF_UP).doubleValue();
            mOrderPriceTextView.setText(String.valueOf(orderPrice));

            // Order delivery fee price after doing round to the price
            double deliveryPrice = BigDecimal.valueOf(orderReceipt.getDeliveryPrice()).setScale(2, RoundingMode.HALF_UP).doubleValue();
            mOrderDeliveryPriceTextView.setText(String.valueOf(deliveryPrice));

            // Order discount price after doing round to the price
            double discount = BigDecimal.valueOf(orderReceipt.getCouponDiscount()).setScale(2, RoundingMode.HALF_UP).doubleValue();
            mDiscountPriceTextView.setText(String.valueOf(discount));

            // Order tax price after doing round to the price
            double taxPrice = BigDecimal.valueOf(orderReceipt.getTax()).setScale(2, RoundingMode.HALF_UP).doubleValue();
            mTaxPriceTextView.setText(String.valueOf(taxPrice));

            // Order total price after doing round to the price
            double totalPrice = BigDecimal.valueOf(orderReceipt.getTotalPrice()).setScale(2, RoundingMode.HALF_UP).doubleValue();
            mTotalPriceTextView.setText(String.valueOf(totalPrice));

            // Order customer notes if exists (not null and not empty)
            if (orderReceipt.getCustomerNotes() != null
                    && !orderReceipt.getCustomerNotes().isEmpty()) {
                mClientNotesTextView.setText(orderReceipt.getCustomerNotes());
            }

            // Show the order information
            showOrderInformation();

        }

    }

    /**
     * Retrieve the current Receipt information using the order id
     *
     * @param orderId current order id
     */
    private void fetchReceipt(final String orderId) {
        // The loading dialog is dismissed on every callback path before the response is handled.
        showLoadingDialog();

        // Create a call for the request
        Call<GetRecipeRequest> call = HappyHomeApp.getApiService().getRecipeRequestCall(orderId);
        receiptCall = call;

        // Execute the above call using asynchronous mechanism
        call.enqueue(new Callback<GetRecipeRequest>() {
            @Override
            public void onResponse(@NonNull Call<GetRecipeRequest> call,
                                   @NonNull Response<GetRecipeRequest> response) {

                Log.d(tag, "sendGetReceiptRequest:onResponse " + response.toString());

                dismissLoadingDialog();

                // Check if the Response was successful
                // Note: this is different than the request result success
                // It refers to the Http response status
                if (response.isSuccessful()) {

                    // Get the POJO object representing the response body
                    GetRecipeRequest getRecipeRequest = response.body();

                    // Check if the response body is not null
                    if (getRecipeRequest != null) {
                        Log.d(tag,
                                "sendGetReceiptRequest:onResponse " + new Gson().toJson(getRecipeRequest));

                        // Get the status object representing
                        // the status of the request result
                        Status status = getRecipeRequest.getStatus();

                        // Check if status is successful
                        if (status.isSuccess()) {

                            // Populate the retrieved information
                            // To the current receipt screen
                            populateReceipt(getRecipeRequest);

                        }


                        // Status is not successful/ an error occurred
                        // Display the error message to the user using
                        // a toast
                        else {
                            // The server's getOtherTxt message is shown as-is when the request
                            // status is not successful.
                            Toast.makeText(
                                    getApplicationContext(),
                                    status.getOtherTxt(),
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }

                    // Response is null
                    // Do nothing except hiding the loading dialog
                }
                // Status code is 401 (unauthorized)
                // Show a session expired fragment to the user
                // And let him re-login again
                else if (response.code() == 401) {
                    // Only HTTP 401 gets its own handling. Any other failing HTTP code just hides
                    // the loading dialog.
                    showSessionExpiredFragment();
                }

                // Response is not successful
                // Response code is not 401
                // Do nothing except hiding the loading dialog
            }

            @Override
            public void onFailure(@NonNull Call<GetRecipeRequest> call,
                                   @NonNull Throwable t) {

                // A request cancelled with the destroyed screen has nothing to show.
                if (call.isCanceled()) return;

                Log.d(tag,
                        "sendGetReceiptRequest:onFailure " + t.toString());

                dismissLoadingDialog();

                // Show a no network fragment
                showNoNetworkFragment(AppConstants.STATUS_RETRY_REQUEST);

                // Request code 1 makes onReconnect retry only the receipt fetch, without setting
                // the layout again.
                AppSharedMethods.handleOnFailureMessage(ReceiptActivity.this, t);

            }
        });
    }

    /**
     * Dismiss the loading dialog if it is not null
     */
    private void dismissLoadingDialog() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismissDialog();
        }
    }

    /**
     * hide the content views
     */
    private void hideOrderInformation() {
        // INVISIBLE keeps the layout's space while the receipt loads, unlike GONE.
        mOrderInformationLinearLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Show the content views
     */
    private void showOrderInformation() {
        mOrderInformationLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Show a no network connection fragment
     *
     * @param requestId used identifier determining the currently requested API
     */
    private void showNoNetworkFragment(int requestId) {
        FragmentManager fm = getSupportFragmentManager();
        NoNetworkFragment noNetworkFragment = new NoNetworkFragment();

        noNetworkFragment.setRequestCode(requestId);

        noNetworkFragment.show(
                fm,
                NoNetworkFragment.class.getSimpleName());
    }

    /**
     * Add an on-click event listener for the back navigation image view
     */
    private void setupBackNavigation() {
        mBackNavigationImageView.setOnClickListener(this);
    }

    /**
     * Initialize the needed resources for the current screen
     */
    private void initialize() {
        // Bind the class using butter knife library
        ButterKnife.bind(this);

        // Hide the order information
        hideOrderInformation();

        // Retrieve the order information details
        // based on the current order id
        Intent intent = getIntent();
        // The same key is read again in onReconnect. If the extra is missing, null is passed to
        // the API call.
        String orderId = intent.getStringExtra("com.aldetra.captaindokanjomla.ORDER_ID");
        fetchReceipt(orderId);
    }

    /**
     * Create an intent to open the current activity from it
     */
    public static Intent createIntent(Activity context) {
        return new Intent(context,
                ReceiptActivity.class);
    }

    /**
     * Show a fragment notifying the user that the current session of this app
     * is expired. Let him direct to the login screen to re-login again
     */
    private void showSessionExpiredFragment() {
        FragmentManager fm = getSupportFragmentManager();
        SessionExpiredFragment sessionExpiredFragment =
                new SessionExpiredFragment();

        sessionExpiredFragment.show(
                fm,
                SessionExpiredFragment.class.getSimpleName()
        );
    }

    /**
     * Manually set the content view to the current activity
     * And perform any needed initialization operation
     */
    private void showContent() {
        // The layout is set before initialize(), because ButterKnife binds views from it.
        setContentView(R.layout.activity_receipt);

        // Start to initialize needed resources
        initialize();

        // Add on-click event listener to the back navigation image view
        setupBackNavigation();
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));

    }

    /**
     * code 0 means the layout was never set, so the whole content is built. Any other code only
     * refetches. When still offline, the same code is passed to a new NoNetworkFragment.
     */
    @Override
    public void onReconnect(int code) {

        // Check if the network is now connected
        if (AppSharedMethods.isNetworkConnected(this)) {
            // Determine the incoming requestId
            if (code == AppConstants.STATUS_LOAD_SCREEN) {
                // The requester is the content screen
                showContent();
            } else {
                // Re-submit fetching the current
                // Order receipt information
                Intent intent = getIntent();
                String orderId = intent.getStringExtra("com.aldetra.captaindokanjomla.ORDER_ID");
                fetchReceipt(orderId);
            }
        }

        // Internet connections is not yet available
        // Make a toast to the user explaining this
        else {

            // Show a no network connection fragment
            // The requester is the current screen
            showNoNetworkFragment(code);

            Toast.makeText(getApplicationContext(),
                    getString(R.string.text_no_network_message),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Update the on-click event of the back navigation image view
        if (v == mBackNavigationImageView) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // showContent runs only when the network is connected; otherwise the layout is built later
        // by onReconnect(0).
        super.onCreate(savedInstanceState);

        // Check if the network is not connected
        if (!AppSharedMethods.isNetworkConnected(this)) {

            // Show a no network connection fragment
            // The requester is the content screen
            showNoNetworkFragment(AppConstants.STATUS_LOAD_SCREEN);

        }

        // Network is connected
        // Show the screen content
        else {
            showContent();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiptCall != null) receiptCall.cancel();
    }

}
