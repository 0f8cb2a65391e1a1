/*
 * Shows a driver's order list with a strip of status filters, loads orders through MainPresenter
 * and reacts to the MainView callbacks it sends back. The currentStatus field holds the status
 * code for every load. onCreate seeds it, filter taps replace it, and reconnects and resume
 * reloads reuse it. The first successful load builds both lists and reveals the main layout, and
 * later loads only swap data into the orders adapter. Offline starts and failed loads go through
 * NoNetworkFragment, whose request code decides in onReconnect between rerunning the whole setup
 * and only reloading. Sign-out, the ready-order request that opens OrderLocationActivity and the
 * messaging-token upload run directly against the API service.
 */
package com.aldetra.captaindokanjomla.features.main.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.GetOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.GetOrderRequestResult;
import com.aldetra.captaindokanjomla.data.gson.GetReadyOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.GetReadyOrderRequestResult;
import com.aldetra.captaindokanjomla.data.gson.Status;
import com.aldetra.captaindokanjomla.data.gson.StatusRequest;
import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.features.main.adapter.FilterItemAdapter;
import com.aldetra.captaindokanjomla.features.main.adapter.MainOrderItemAdapter;
import com.aldetra.captaindokanjomla.features.orderLocation.OrderLocationActivity;
import com.aldetra.captaindokanjomla.features.shared.NoNetworkFragment;
import com.aldetra.captaindokanjomla.features.shared.SessionExpiredFragment;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;
import com.aldetra.captaindokanjomla.utils.interfaces.OnAdapterClickInterface;
import com.aldetra.captaindokanjomla.utils.interfaces.OnFilterClickInterface;

import contract.MainView;
import presenter.MainPresenter;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the MainView that the presenter reports to and as the reconnect listener of
 * NoNetworkFragment, so both the presenter and the fragment call back into this activity.
 */
public class MainActivity extends AppCompatActivity
        implements View.OnClickListener, MainView, NoNetworkFragment.ReconnectListener {
    @BindView(R.id.recyclerView_orders)
    RecyclerView mOrdersRecyclerView;
    @BindView(R.id.recyclerView_filters)
    RecyclerView mFiltersRecyclerView;
    @BindView(R.id.textView_no_orders)
    TextView mNoOrdersTextView;
    @BindView(R.id.linearLayout_main)
    LinearLayout mMainLinearLayout;
    @BindView(R.id.progressBar_loading)
    ProgressBar mLoadingProgressBar;
    @BindView(R.id.imageView_signout)
    ImageView mSignoutImageView;
    @BindView(R.id.imageView_order_location)
    ImageView mOrderLocationImageView;

    private final String logTag = MainActivity.class.getSimpleName();
    private MainPresenter mPresenter;
    /**
     * Status code sent with each order load, where an empty string is what the "all" filter sends.
     * onCreate replaces it with "1" or "3" before the first load, and each online filter tap
     * stores its code here.
     */
    private String currentStatus = "";
    private FilterItemAdapter filterAdapter;
    private MainOrderItemAdapter ordersAdapter;
    private final ActivityResultLauncher<String> permissionLauncher;

    /**
     * The launcher is registered in the constructor because AndroidX requires
     * registerForActivityResult before the activity reaches STARTED. Launching it later from
     * initActivity is then allowed.
     */
    public MainActivity() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
    }

    /**
     * Builds the horizontal filter strip and passes the PREF_IS_ENVOY flag to the adapter. The
     * click handler reads the same flag again to choose which status codes the labels map to.
     */
    private void setupFiltersRecyclerView() {
        mFiltersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mFiltersRecyclerView.setHasFixedSize(true);
        filterAdapter = new FilterItemAdapter(this,
                HappyHomeApp.getInstance().getSharedPreferences("Pref", MODE_PRIVATE).getBoolean("PREF_IS_ENVOY", false),
                new OnFilterClickInterface() {
                    @Override
                    public void onFilterClick(String filter) {
                        String status;
                        // When offline, a tap changes nothing: currentStatus keeps its previous
                        // code and only a toast is shown.
                        if (AppSharedMethods.isNetworkConnected(MainActivity.this)) {
                            // Maps the tapped label to a code. "All" gives "". With the envoy flag
                            // set, "connected" gives "3" and any other label gives "6". Without
                            // the flag, "sent" gives "1" and any other label gives "2". For
                            // example, a non-envoy tapping the sent filter ends with currentStatus
                            // "1" and getOrders("1").
                            if (filter.equals(getString(R.string.text_all)))
                                status = "";
                            else {
                                if (HappyHomeApp.getInstance().getSharedPreferences("Pref", MODE_PRIVATE).getBoolean("PREF_IS_ENVOY", false)) {
                                    if (filter.equals(getString(R.string.text_connected)))
                                        status = "3";
                                    else
                                        status = "6";
                                } else {
                                    if (filter.equals(getString(R.string.text_sent)))
                                        status = "1";
                                    else
                                        status = "2";
                                }
                            }
                            // The code is stored before the request, so a later reconnect or
                            // resume reload repeats this filter instead of the startup one.
                            currentStatus = status;
                            Log.d(logTag, "initOrderFiltersRecyclerView:mCurrentStatus " + status);
                            // Hides the list until onOrdersLoaded makes it visible again.
                            showLoading();
                            mPresenter.getOrders(status);
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                        }
                    }
                });
        mFiltersRecyclerView.setAdapter(filterAdapter);
    }

    /**
     * Runs only on the first successful load, while ordersAdapter is still null, and later loads
     * go through setOrders. It also builds the filter strip and reveals the main layout that
     * bindViews hid, so filters first appear once orders have arrived.
     */
    private void setupOrdersRecyclerView(ArrayList<GetOrderRequestResult> orders) {
        mOrdersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mOrdersRecyclerView.setHasFixedSize(true);
        ordersAdapter = new MainOrderItemAdapter(this, orders, new OnAdapterClickInterface() {
            @Override
            public void onAdapterClick(int position) {
            }
        });
        mOrdersRecyclerView.setAdapter(ordersAdapter);
        setupFiltersRecyclerView();
        showMainLayout();
    }

    private void initPresenter() {
        mPresenter = new MainPresenter(this, this);
    }

    /**
     * ButterKnife looks the views up in the inflated layout, so this must follow setContentView.
     * The main layout stays hidden until the first orders arrive.
     */
    private void bindViews() {
        ButterKnife.bind(this);
        hideMainLayout();
    }

    private void onPermissionResult(Boolean permissionGranted) {
        Log.d(logTag, "requestPermissionLauncher: " + permissionGranted);
        permissionGranted.booleanValue();
    }

    /**
     * Clears the login flag and sets the new-user flag, then starts LoginActivity with NEW_TASK
     * and CLEAR_TASK so the existing task, including this screen, is removed. The finish call also
     * closes this instance.
     */
    private void signOut(View view) {
        SharedPreferences.Editor editor = HappyHomeApp.getInstance().getSharedPreferences("Pref", MODE_PRIVATE).edit();
        editor.putBoolean("Pref_Is_Login", false).apply();
        editor.putBoolean("Pref_Is_New_User", true).apply();
        AppSharedMethods.clearStaticVariables();
        Intent startIntent = LoginActivity.getStartIntent(MainActivity.this);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startIntent);
        finish();
    }

    /**
     * The close icon, the cancel button and a touch outside all only dismiss the dialog, with no
     * further effect.
     */
    private static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    private static void dismissDialogOnCancel(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, MainActivity.class);
    }

    /**
     * Fetches ready orders. When the body's status reports success, it passes the list, wrapped
     * with Parceler under the EXTRA_ORDER_LOCATIONS_LIST key, to OrderLocationActivity.
     * showLoadingState disables the location icon so further taps on it are ignored until
     * hideLoading re-enables it in either callback.
     */
    private void sendGetReadyOrderRequest() {
        showLoadingState();
        HappyHomeApp.getApiService().getReadyOrdersCall().enqueue(new Callback<GetReadyOrderRequest>() {
            @Override
            public void onResponse(Call<GetReadyOrderRequest> call, Response<GetReadyOrderRequest> response) {
                hideLoading();
                Log.d(logTag, "sendGetReadyOrderRequest:onResponse " + response.toString());
                if (response.isSuccessful()) {
                    GetReadyOrderRequest getReadyOrderRequest = response.body();
                    Log.d(logTag, "sendGetReadyOrderRequest:onResponse " + new Gson().toJson(getReadyOrderRequest));
                    final Status status = getReadyOrderRequest.getStatus();
                    if (status.isSuccess()) {
                        ArrayList<GetReadyOrderRequestResult> getReadyOrderRequestResultArrayList = getReadyOrderRequest.getGetReadyOrderRequestResultArrayList();
                        Intent orderIntent = OrderLocationActivity.createIntent(MainActivity.this);
                        orderIntent.putExtra("com.aldetra.captaindokanjomla.EXTRA_ORDER_LOCATIONS_LIST", Parcels.wrap(getReadyOrderRequestResultArrayList));
                        startActivity(orderIntent);
                    } else {
                        // A body whose status is not a success shows the server's text from
                        // getOtherTxt.
                        Toast.makeText(getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    onSessionExpired();
                }
            }

            @Override
            public void onFailure(Call<GetReadyOrderRequest> call, Throwable t) {
                hideLoading();
                Log.d(logTag, "sendGetReadyOrderRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(MainActivity.this, t);
            }
        });
    }

    /**
     * Uploads the messaging token with no loading UI. A successful body is only logged, while a
     * 401 still leads to the session-expired dialog.
     */
    private void sendUpdateRegistrationId(String token) {
        HappyHomeApp.getApiService().updateRegistrationIdCall(token).enqueue(new Callback<StatusRequest>() {
            @Override
            public void onResponse(Call<StatusRequest> call, Response<StatusRequest> response) {
                Log.d(logTag, "sendUpdateRegistrationIdRequest:onResponse " + response.toString());
                if (response.isSuccessful()) {
                    StatusRequest statusRequest = response.body();
                    Log.d(logTag, "sendUpdateRegistrationIdRequest:onResponse " + new Gson().toJson(statusRequest));
                } else if (response.code() == 401) {
                    onSessionExpired();
                }
            }

            @Override
            public void onFailure(Call<StatusRequest> call, Throwable t) {
                Log.d(logTag, "sendUpdateRegistrationIdRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(MainActivity.this, t);
            }
        });
    }

    /**
     * Builds a custom confirm dialog where only the confirm button signs out. The window is
     * null-checked before its background is set to colorTrans.
     */
    private void showSignOutDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, 0);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_signout, null);
        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();
        Button confirmButton = dialogView.findViewById(R.id.button_confirm);
        Button cancelButton = dialogView.findViewById(R.id.button_cancel);
        ImageView cancelImageView = dialogView.findViewById(R.id.imageView_cancel);
        confirmButton.setOnClickListener(this::signOut);
        cancelImageView.setOnClickListener(view -> dismissDialog(alertDialog, view));
        cancelButton.setOnClickListener(view -> dismissDialogOnCancel(alertDialog, view));
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        alertDialog.show();
    }

    /**
     * Runs only when online, either from onCreate or from onReconnect with STATUS_LOAD_SCREEN. The
     * layout is inflated before views are bound and listeners set, and then the first load uses
     * the currentStatus chosen in onCreate. The notification channel is created and the permission
     * requested only when the permission check reports it missing.
     */
    private void initActivity() {
        setContentView(R.layout.activity_main);
        initPresenter();
        bindViews();
        setClickListeners();
        showLoading();
        mPresenter.getOrders(currentStatus);
        if (!AppSharedMethods.isReceiveNotificationPermissionGranted(this)) {
            createNotificationChannel();
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * The request code is handed to the fragment and comes back in onReconnect, where it selects
     * either a full initActivity or a plain reload.
     */
    private void showNoNetworkFragment(int requestCode) {
        FragmentManager manager = getSupportFragmentManager();
        NoNetworkFragment noNetworkFragment = new NoNetworkFragment();
        noNetworkFragment.setRequestCode(requestCode);
        noNetworkFragment.show(manager, NoNetworkFragment.class.getSimpleName());
    }

    /**
     * Hides the order list while a load runs, and showOrders reverses this. showLoadingState below
     * instead keeps the list visible and disables the location icon.
     */
    private void showLoading() {
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mOrdersRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void showLoadingState() {
        mOrderLocationImageView.setEnabled(false);
        mLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    private void showSessionExpiredFragment() {
        FragmentManager manager = getSupportFragmentManager();
        SessionExpiredFragment sessionExpiredFragment = new SessionExpiredFragment();
        sessionExpiredFragment.show(manager, SessionExpiredFragment.class.getSimpleName());
    }

    private void showMainLayout() {
        mMainLinearLayout.setVisibility(View.VISIBLE);
    }

    private void showOrders() {
        mLoadingProgressBar.setVisibility(View.INVISIBLE);
        mOrdersRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showLoadingState only and leaves the order list's visibility unchanged.
     */
    private void hideLoading() {
        mLoadingProgressBar.setVisibility(View.INVISIBLE);
        mOrderLocationImageView.setEnabled(true);
    }

    private void hideMainLayout() {
        mMainLinearLayout.setVisibility(View.INVISIBLE);
    }

    private void setClickListeners() {
        mSignoutImageView.setOnClickListener(this);
        mOrderLocationImageView.setOnClickListener(this);
    }

    @Override
    public void onSessionExpired() {
        showSessionExpiredFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context becomes this activity's base context, so resources and strings are
        // resolved through it.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));
    }

    @Override
    public void onNoNetwork() {
        showNoNetworkFragment(AppConstants.STATUS_RETRY_REQUEST);
    }

    @Override
    public void onOrdersLoaded(GetOrderRequest getOrderRequest) {
        // The list is shown before the data is applied. After the first load, reloads swap data
        // into the existing adapter, so the filter strip is not rebuilt.
        showOrders();
        if (ordersAdapter == null) {
            setupOrdersRecyclerView(getOrderRequest.getGetOrderRequestResultArrayList());
        } else {
            ordersAdapter.setOrders(getOrderRequest.getGetOrderRequestResultArrayList());
        }
    }

    @Override
    public void onReconnect(int requestCode) {
        // Rechecks connectivity itself. If the device is still offline, the fragment is shown
        // again with the same request code, so the retry keeps its meaning, and a toast is added.
        if (AppSharedMethods.isNetworkConnected(this)) {
            if (requestCode == AppConstants.STATUS_LOAD_SCREEN)
                initActivity();
            else {
                showLoading();
                mPresenter.getOrders(currentStatus);
            }
        } else {
            showNoNetworkFragment(requestCode);
            Toast.makeText(getApplicationContext(), getString(R.string.text_no_network_message), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Two separate checks on the same view; a click matches at most one of the two icons.
        if (view == mSignoutImageView)
            showSignOutDialog();
        if (view == mOrderLocationImageView) {
            if (AppSharedMethods.isNetworkConnected(this))
                sendGetReadyOrderRequest();
            else
                Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token fetch runs asynchronously, apart from the order load. A failed task or a null
        // result is ignored, and the token is sent only if the device is online when the task
        // completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful())
                    return;
                if (task.getResult() != null) {
                    String token = task.getResult();
                    Log.d(logTag, "getInstanceId:token received");
                    if (AppSharedMethods.isNetworkConnected(MainActivity.this))
                        sendUpdateRegistrationId(token);
                }
            }
        });
        // Set before initActivity because initActivity loads with it. A non-envoy starts on "1"
        // and an envoy on "3", the same codes the sent and connected filters send.
        if (!HappyHomeApp.getInstance().getSharedPreferences("Pref", MODE_PRIVATE).getBoolean("PREF_IS_ENVOY", false))
            currentStatus = "1";
        else
            currentStatus = "3";
        // When offline, nothing is inflated here. The fragment's STATUS_LOAD_SCREEN code makes
        // onReconnect run initActivity later.
        if (AppSharedMethods.isNetworkConnected(this))
            initActivity();
        else
            showNoNetworkFragment(AppConstants.STATUS_LOAD_SCREEN);
    }

    @Override
    protected void onResume() {
        // mPresenter stays null until initActivity has run, so resuming after an offline start
        // skips the reload entirely.
        super.onResume();
        // Reloads only when the accepted-order flag is set; the flag is cleared, so one acceptance
        // brings one reload. It runs without showLoading, so the spinner does not appear.
        if (mPresenter != null && getSharedPreferences("Pref", MODE_PRIVATE).getBoolean("com.aldetra.captaindokanjomla.EXTRA_ORDER_HAS_ACCEPTED", false)) {
            getSharedPreferences("Pref", MODE_PRIVATE).edit().putBoolean("com.aldetra.captaindokanjomla.EXTRA_ORDER_HAS_ACCEPTED", false).apply();
            if (AppSharedMethods.isNetworkConnected(this))
                mPresenter.getOrders(currentStatus);
            else
                Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Notification channels exist only from API 26, so older versions skip this. Creating a
     * channel again with the same id does not add a second channel.
     */
    void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(getString(R.string.NOTIFICATION_CHANNEL_ID),
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
