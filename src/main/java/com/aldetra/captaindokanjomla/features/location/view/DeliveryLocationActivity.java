/*
 * Runs the delivery screen for one order: it shows a driving route from the courier's position to
 * the customer's location, and lets the courier mark the order delivered. Setup starts only once
 * location permission is granted and location services are on; otherwise NeedLocationFragment is
 * shown, and its onLocationEnabled callback runs the same setup later. The map callback then takes
 * the last known location and keeps requesting updates, and each position asks the Directions API
 * for a route that is drawn back on the main thread. Delivery goes through a dialog chosen by the
 * order's payment type: a cash amount, a receipt photo or a plain confirmation. All three end in
 * one multipart request. Camera results are routed by a shared flag either to the receipt or to a
 * customer-door photo, which is uploaded at once.
 */
package com.aldetra.captaindokanjomla.features.location.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.maps.DirectionsApi;
import com.google.maps.GeoApiContext;
import com.google.maps.android.PolyUtil;
import com.google.maps.errors.ApiException;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.TravelMode;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.Attachment;
import com.aldetra.captaindokanjomla.data.gson.DeliverOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequestResult;
import com.aldetra.captaindokanjomla.data.gson.Status;
import com.aldetra.captaindokanjomla.data.gson.StatusRequest;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.features.shared.NeedLocationFragment;
import com.aldetra.captaindokanjomla.features.shared.SessionExpiredFragment;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.GlideApp;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;
import com.aldetra.captaindokanjomla.utils.WaitingDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.parceler.Parcels;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own map-ready callback, as the click listener for the bound views, and as the
 * listener NeedLocationFragment calls once location becomes available.
 */
public class DeliveryLocationActivity extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener, NeedLocationFragment.LocationSettingsListener {
    private final String TAG = DeliveryLocationActivity.class.getSimpleName();
    private GoogleMap googleMap;
    /**
     * Set in onMapReady as a copy of selectedLatLng; the periodic directions requests and the
     * fallback marker use it as the customer's point.
     */
    private LatLng userLatLng;
    /**
     * The customer's coordinates, taken from the launching intent; getLastUserLocation and the geo
     * link in onClick read them.
     */
    private LatLng selectedLatLng;
    /**
     * Gates setup: enableMyLocation and onResume start location work only when this is true.
     */
    private boolean locationPermissionGranted;
    LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Kept in a field so a successful cash delivery can close it from the network callback.
     */
    private AlertDialog cashAmountDialog;
    @BindView(R.id.textView_order_address_maps)
    TextView mOrderAddressTextView;
    @BindView(R.id.imageView_go_back_user_location_maps)
    ImageView mBackNavigationImageView;
    @BindView(R.id.relativeLayout_user_location_info_maps)
    RelativeLayout mUserLocationInfoRelativeLayout;
    @BindView(R.id.textView_add_customer_door_maps)
    TextView mAddCustomerDoorTextView;
    @BindView(R.id.textView_customer_door_maps)
    TextView mCustomerDoorTextView;
    @BindView(R.id.button_confirm_order_maps_delivery)
    Button mDeliveryButton;
    private NeedLocationFragment needLocationFragment;
    private WaitingDialog waitingDialog;
    /**
     * Assigned only when the receipt dialog is built, so clearInvoicePhoto and showReceiptPreview
     * need showReceiptDialog to have run first.
     */
    CardView invoicePreviewCard;
    ImageView invoicePreviewImage;
    private AlertDialog receiptDialog;
    /**
     * Tells onActivityResult where a new camera photo belongs: true for the customer-door upload,
     * false for the delivery receipt.
     */
    private boolean pendingCustomerDoorPhoto;
    /**
     * Unwrapped from the intent; its customer-door value is updated in place after a successful
     * door upload.
     */
    private GetOrderInfoRequestResult orderInfo;
    /**
     * Non-null only while a compressed receipt photo is ready; requestDeliverOrder attaches it
     * whenever it is set.
     */
    private Attachment receiptAttachment = null;
    /**
     * File path returned by openCamera; onActivityResult parses it when the camera reports
     * RESULT_OK.
     */
    private String cameraImagePath = "";
    /**
     * Holds the compressed door photo between onActivityResult and sendCustomerDoorRequest.
     */
    private Attachment customerDoorAttachment = null;

    /**
     * Text counts as numeric when Double.parseDouble accepts it: "150" and "12.5" pass, while
     * "12,5" and "abc" fail. The caller must pass non-null text, since only NumberFormatException
     * is caught.
     */
    public static boolean isNumeric(String text) {
        try {
            Double.parseDouble(text);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Reads only the first leg of the first route, so the result must hold at least one of each.
     * The start point gets the delivery-man icon and the start address as its title. The end point
     * keeps the default marker, titled with the end address and carrying the time and distance
     * summary as its snippet.
     */
    private void addRouteMarkers(@NonNull DirectionsResult result, GoogleMap map) {
        map.addMarker(new MarkerOptions().position(
                new LatLng(result.routes[0].legs[0].startLocation.lat
                        , result.routes[0].legs[0].startLocation.lng
                )
        ).title(result.routes[0].legs[0].startAddress)
        .icon(createMarkerIcon(this, R.drawable.ic_delivery_man)));

        map.addMarker(new MarkerOptions().position(
                new LatLng(result.routes[0].legs[0].endLocation.lat,
                        result.routes[0].legs[0].endLocation.lng)
        ).title(result.routes[0].legs[0].endAddress)
                .snippet(buildRouteSummary(result)));

    }

    /**
     * The overview polyline is an encoded string; PolyUtil.decode turns it into the LatLng list
     * that the map draws as one line.
     */
    private void addRoutePolyline(@NonNull DirectionsResult result, GoogleMap map) {
        List<LatLng> decodedPath = PolyUtil.decode(result.routes[0].overviewPolyline.getEncodedPath());
        map.addPolyline(new PolylineOptions().addAll(decodedPath));
    }

    /**
     * Draws the drawable into an ARGB_8888 bitmap at its intrinsic width and height, because the
     * map marker API takes bitmaps rather than vector drawables. If the resource cannot be loaded,
     * it falls back to ic_delivery_man as a plain resource, whatever resId was asked for.
     */
    private BitmapDescriptor createMarkerIcon(Context context, int resId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, resId);
        if (vectorDrawable != null) {
            vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(
                    vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.draw(canvas);
            return BitmapDescriptorFactory.fromBitmap(bitmap);
        } else
            return BitmapDescriptorFactory.fromResource(R.drawable.ic_delivery_man);
    }

    /**
     * Asks for high-accuracy fixes about every 4 seconds, and accepts them as often as every 3
     * seconds when another app already receives them.
     */
    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(4000L);
        locationRequest.setFastestInterval(3000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Origin and destination are "lat,lng" strings, and each call starts its own thread, so
     * overlapping calls can finish in any order.
     */
    private void requestDirections(String origin, String destination) {
        // await() blocks until the Directions API answers, so the request runs on its own thread
        // and the map is drawn on the main thread.
        new Thread(() -> {
        try {
            DirectionsResult result = DirectionsApi.getDirections(buildGeoApiContext(), origin,
                    destination)
                    .mode(TravelMode.DRIVING)
                    .await();

            // Each posted runnable runs later on the main thread, and the two keep their order:
            // markers first, then the route line.
            runOnUiThread(() -> addRouteMarkers(result, googleMap));
            runOnUiThread(() -> addRoutePolyline(result, googleMap));
        } catch (InterruptedException | IOException | ApiException e) {
            // No answer, or no route (ZERO_RESULTS comes as an ApiException): the order is shown.
            runOnUiThread(this::showNoDirectionsFallback);
            e.printStackTrace();
        }
        }).start();
    }

    /**
     * For a leg of 12 mins and 5.3 km, the snippet reads "Time :12 mins Distance :5.3 km", built
     * from the first leg's human-readable texts.
     */
    private String buildRouteSummary(DirectionsResult result) {
        return "Time :" + result.routes[0].legs[0].duration.humanReadable
                + " Distance :" + result.routes[0].legs[0].distance.humanReadable;
    }

    /**
     * A new context is built for each directions request, with the API key from string resources
     * and the base URL taken from the system property named by HappyHomeApp.API_SETTING.
     */
    private GeoApiContext buildGeoApiContext() {
        return new GeoApiContext.Builder()
                .apiKey(getString(R.string.google_api_my_key))
                .baseUrlOverride(System.getProperty(HappyHomeApp.API_SETTING))
                .build();
    }

    /**
     * Runs one directions request from the last known position, alongside the periodic updates. A
     * null location or a failed lookup falls back to a plain marker at the customer's point.
     */
    private void getLastUserLocation() {
        if (locationPermissionGranted) {
            try {
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                if (location != null) {
                                    Log.d(TAG, "getLastUserLocation:mLastKnownLocation: " + location.toString());

                                    // Centers the camera on the courier before the route comes
                                    // back, so the map does not stay on its default view.
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                                            (new LatLng(location.getLatitude(),
                                                    location.getLongitude()), AppConstants.Current_Location_ZOOM));

                                    // Builds "lat,lng" text: latitude 30.1 and longitude 31.2 give
                                    // "30.1,31.2".
                                    String currLocationStr = TextUtils.concat("" + location.getLatitude(), ",",
                                            "" + location.getLongitude()).toString();

                                    // The destination is the intent's customer point; the update
                                    // callback uses userLatLng, which holds the same coordinates.
                                    String selectedLocationStr = TextUtils.concat("" + selectedLatLng.latitude, ",",
                                            "" + selectedLatLng.longitude).toString();

                                    requestDirections(currLocationStr, selectedLocationStr);
                                } else {
                                    Log.d(TAG, "getLastUserLocation:currentLocation NULL");
                                    // With no last location there is no origin for a route, so
                                    // only the customer's marker is shown, and periodic updates
                                    // are removed.
                                    showNoDirectionsFallback();
                                    // The extra toast explains the missing location when location
                                    // services are turned off.
                                    if (!AppSharedMethods.isLocationEnabled(getApplicationContext()))
                                        Toast.makeText(getApplicationContext(), getString(R.string.text_enable_gps_msg), Toast.LENGTH_LONG).show();
                                }
                            }
                        }).addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG, "Current location is null. Using defaults.");
                        Log.e(TAG, "Exception: %s", e);
                        showNoDirectionsFallback();
                        // A failed lookup also opens the location-services prompt, in its GPS
                        // variant rather than its permission variant.
                        showNeedLocationFragment(false);
                    }
                });
            } catch (SecurityException e) {
                // A SecurityException here is only logged; no fallback marker is drawn.
                Log.e("Exception: %s", e.getMessage());
            }
        }
    }

    /**
     * Hiding the card and dropping the attachment together keeps the two in step, so a later
     * delivery request sends no receipt.
     */
    private void clearInvoicePhoto() {
        invoicePreviewCard.setVisibility(View.GONE);
        receiptAttachment = null;
    }

    /**
     * Safe to call before any dialog was shown, since the waiting dialog is created lazily.
     */
    private void dismissWaitingDialog() {
        if (waitingDialog != null)
            waitingDialog.dismissDialog();
    }

    private void setClickListeners() {
        //region Setting listeners of the essentials Views...
        mBackNavigationImageView.setOnClickListener(this);
        mUserLocationInfoRelativeLayout.setOnClickListener(this);
        mDeliveryButton.setOnClickListener(this);
        //endregion
    }

    /**
     * Built again on each setup, and removeLocationUpdates uses whichever instance is current.
     */
    private void initLocationCallback() {
        locationCallback =
                new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // A null batch is skipped, so the map stays as it is.
                        if (locationResult == null) {
                            return;
                        }
                        // Each location in the batch triggers its own directions request
                        // and adds another set of markers and another polyline. The map therefore
                        // gains overlays every 3 to 4 seconds while updates keep running.
                        for (Location location : locationResult.getLocations()) {
                            // Re-centers on each new fix, so the courier stays in view while
                            // moving.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                                    (new LatLng(location.getLatitude(),
                                            location.getLongitude()), AppConstants.Current_Location_ZOOM));

                            String currLocationStr = TextUtils.concat("" + location.getLatitude(), ",",
                                    "" + location.getLongitude()).toString();

                            String selectedLocationStr = TextUtils.concat("" + userLatLng.latitude, ",",
                                    "" + userLatLng.longitude).toString();

                            requestDirections(currLocationStr, selectedLocationStr);
                        }
                    }
                };
    }

    private void initMap() {
        createLocationRequest();
        // The client is created once and reused if setup runs again after onLocationEnabled.
        if (fusedLocationClient == null)
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        initLocationCallback();
        // The map arrives through onMapReady, and location work starts only from there, because it
        // needs googleMap.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    private void readIntentExtras() {
        // Binding has to follow setContentView in initViews; otherwise the annotated views would
        // not be found.
        ButterKnife.bind(this);
        // The launching intent must carry these three extras: the customer's LatLng, the address
        // text and the order, each wrapped with Parcels.
        selectedLatLng = Parcels.unwrap(getIntent().getParcelableExtra("com.aldetra.captaindokanjomla.SELECTED_LAT_LONG"));
        mOrderAddressTextView.setText(getIntent().getStringExtra("com.aldetra.captaindokanjomla.SELECTED_LOCATION_NAME"));
        orderInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.aldetra.captaindokanjomla.EXTRA_ORDER_INFO"));
        // The view-door link appears only when the order already has a door photo; a later upload
        // shows it through showCustomerDoor.
        if (orderInfo.getCustomerDoor() != null) showCustomerDoor();
        else mCustomerDoorTextView.setVisibility(View.GONE);
        mAddCustomerDoorTextView.setOnClickListener(this);
        // Picks the arrow drawable from AppSharedMethods.isArabicLayout: ic_angle_left when it is
        // true, ic_angle_left_ar otherwise.
        updateBackArrow();
    }

    private void validateCashAmount(EditText editText, String id, View view) {
        // Three cases: empty text asks for an amount, non-numeric text asks for a valid one, and
        // anything else is sent exactly as typed. So "1e2" passes isNumeric and is sent as the
        // string "1e2", not as 100.
        if (! editText.getText().toString().isEmpty()) {
            if (isNumeric(editText.getText().toString())) {
                AppSharedMethods.hideKeyboard(this);
                requestDeliverOrder(id, editText.getText().toString());
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.text_msg_enter_valid_amount), Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.text_msg_enter_invoice_amount), Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void submitReceiptOrder(View view) {

        // A network-paid delivery needs a receipt photo, so the confirm button only warns until
        // one is attached.
        if (receiptAttachment == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.text_msg_attach_photo), Toast.LENGTH_LONG)
                    .show();
        } else {
            // The order is unwrapped again from the same extra that filled orderInfo, so both give
            // the same id.
            GetOrderInfoRequestResult order = Parcels.unwrap(getIntent().getParcelableExtra("com.aldetra.captaindokanjomla.EXTRA_ORDER_INFO"));
            requestDeliverOrder("" + order.getId(), null);
        }
    }

    private static void closeDialog(Dialog dialog, View view) {
        // cancel() also dismisses the dialog.
        dialog.cancel();
    }

    /**
     * Callers still have to add the three extras that readIntentExtras unwraps before starting the
     * activity.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, DeliveryLocationActivity.class);
    }

    /**
     * Sends delivery of order id. The receipt photo is attached whenever one has been taken, and
     * cashAmount is sent only for cash orders. A null part or null cash body means that field is
     * left out of the multipart request.
     */
    private void requestDeliverOrder(String id, @Nullable String cashAmount) {
        // The waiting dialog stays up until either callback dismisses it.
        showWaitingDialog();
        MultipartBody.Part part = null;
        RequestBody cashReqBody = null;
        part =
                receiptAttachment != null ? AppSharedMethods.prepareFilePart("mada_receipt",
                        receiptAttachment.getUri(),
                        receiptAttachment.getFileName(), receiptAttachment.getPath(), DeliveryLocationActivity.this) : null;
        // The order id is sent as a plain form-data text part.
        RequestBody orderIdReqBody = RequestBody.create(MultipartBody.FORM, ("" + id));
        if (cashAmount != null) {
            cashReqBody = RequestBody.create(MultipartBody.FORM, cashAmount);
        }


        // Absent fields go to the service call as null, and the optional parts are left out of the
        // request.
        Call<DeliverOrderRequest> deliverOrderCall = HappyHomeApp.getApiService()
                .deliverOrderRequestCall(orderIdReqBody, cashReqBody, part);
        // Copied into a final local so the callback can tell whether this was the cash path.
        final RequestBody sentCashBody = cashReqBody;
        deliverOrderCall.enqueue(new Callback<DeliverOrderRequest>() {
            @Override
            public void onResponse(@NonNull Call<DeliverOrderRequest> call,
                          @NonNull Response<DeliverOrderRequest> response) {
                Log.d(TAG, "sendDeliverOrderRequest:onResponse " + response.toString());
                dismissWaitingDialog();
                if (response.isSuccessful()) {
                    DeliverOrderRequest orderRequest = response.body();
                    Log.d(TAG, "sendDeliverOrderRequest:onResponse " + new Gson().toJson(orderRequest));
                    if (orderRequest != null) {
                        Status status = orderRequest.getStatus();
                        if (status.isSuccess()) {
                            if (sentCashBody != null) {
                                // Only the cash path opened cashAmountDialog, so it is closed only
                                // when a cash body was sent.
                                cashAmountDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG)
                                    .show();
                            Intent intent = MainActivity.createIntent(DeliveryLocationActivity.this);
                            // Clearing the task leaves MainActivity as the only screen, so back
                            // does not return to a delivered order.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else
                            Toast.makeText(getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG)
                                    .show();
                    }
                } else {
                    // A 401 ends in the session-expired fragment; any other HTTP error shows a
                    // generic message.
                    if (response.code() == 401)
                        showSessionExpired();
                    else
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_some_error_happens),
                                        Toast.LENGTH_LONG)
                                .show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DeliverOrderRequest> call, @NonNull Throwable t) {
                dismissWaitingDialog();
                Log.d(TAG, "sendDeliverOrderRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(DeliveryLocationActivity.this, t);
            }
        });


    }

    private void showNoDirectionsFallback() {
        // Periodic updates are stopped first, so no further directions requests replace the
        // fallback view.
        removeLocationUpdates();
        Toast.makeText(getApplicationContext(), getString(R.string.text_msg_no_direction),
                Toast.LENGTH_LONG).show();
        // Centers on the customer's point and marks it with the location_user icon, without a
        // route.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                (new LatLng(userLatLng.latitude, userLatLng.longitude), AppConstants.Current_Location_ZOOM));
        googleMap.addMarker(new MarkerOptions().position(userLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_user)));
    }

    /**
     * The id is passed through to the delivery request along with the typed amount once validation
     * passes.
     */
    private void showCashAmountDialog(String id) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, 0);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_add_cash_amount,
                null);
        alertDialogBuilder.setView(view);
        cashAmountDialog = alertDialogBuilder.create();
        Button dialogConfirmButton = view.findViewById(R.id.button_confirm);
        EditText editText = view.findViewById(R.id.editText_cash_amount);
        dialogConfirmButton.setOnClickListener(clickedView -> validateCashAmount(editText, id, clickedView));
        // Any editor action on the amount field, such as the keyboard's done key, runs the same
        // validation as the confirm button.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dialogConfirmButton.performClick();
                return true;
            }
        });
        // Touching outside closes the dialog and leaves the order untouched.
        cashAmountDialog.setCanceledOnTouchOutside(true);
        if (cashAmountDialog.getWindow() != null)
            cashAmountDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        cashAmountDialog.show();
    }

    /**
     * The preview card and image are kept in fields so onActivityResult can fill them when the
     * photo comes back.
     */
    private void showReceiptDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, 0);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_add_receipt,
                null);
        alertDialogBuilder.setView(view);
        receiptDialog = alertDialogBuilder.create();
        Button dialogConfirmButton = view.findViewById(R.id.button_confirm);
        LinearLayout cameraLinearLayout = view.findViewById(R.id.linearLayout_camera);
        invoicePreviewCard = view.findViewById(R.id.cardView_preview_invoice);
        invoicePreviewImage = view.findViewById(R.id.imageView_preview_invoice);
        ImageView deleteImageView = view.findViewById(R.id.imageView_delete_invoice);
        dialogConfirmButton.setOnClickListener(clickedView -> submitReceiptOrder(clickedView));
        cameraLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the camera opens, so the photo result becomes the receipt and not
                // a door photo.
                pendingCustomerDoorPhoto = false;
                // When permission is missing, the camera opens later from
                // onRequestPermissionsResult, and the flag set just before still routes the
                // result.
                if (AppSharedMethods.isCameraPermissionNeeded(DeliveryLocationActivity.this)) {
                    AppSharedMethods.showAndRequestCameraDialog(DeliveryLocationActivity.this);
                } else {
                    cameraImagePath = AppSharedMethods.openCamera(DeliveryLocationActivity.this);
                }
            }
        });
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInvoicePhoto();
            }
        });
        // The card is visible only after showReceiptPreview with a non-null attachment, and
        // clearInvoicePhoto hides it, so the URI is present when it is tapped.
        invoicePreviewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPreview(receiptAttachment.getUri(), true, null);
            }
        });
        receiptDialog.setCanceledOnTouchOutside(true);
        if (receiptDialog.getWindow() != null)
            receiptDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        receiptDialog.show();
    }

    /**
     * Used for payment types other than cash and network; confirming sends no cash amount.
     */
    private void showConfirmOrderDialog(final String id) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, 0);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_confirm_order,
                null);
        alertDialogBuilder.setView(view);
        final Dialog dialog = alertDialogBuilder.create();
        Button dialogConfirmButton = view.findViewById(R.id.button_confirm);
        Button dialogCancelButton = view.findViewById(R.id.button_cancel);
        ImageView dialogCloseButton = view.findViewById(R.id.imageView_cancel);
        TextView dialogTitle = view.findViewById(R.id.textView_dialog_title);
        TextView dialogMainTitle = view.findViewById(R.id.textView_dialog_main_title);
        dialogMainTitle.setText(getString(R.string.text_deliver_order));
        dialogTitle.setText(getString(R.string.text_confirm_order_delivery));

        dialogConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No cash is sent; a receipt photo taken earlier in this screen would still be
                // attached.
                requestDeliverOrder("" + id, null);
            }
        });

        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Unlike the other dialogs, this one closes only through its close or cancel button.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        dialog.show();
    }

    private void showCustomerDoor() {
        mCustomerDoorTextView.setVisibility(View.VISIBLE);
        mCustomerDoorTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the stored door path, with no delete button, so the door photo cannot be
                // removed here.
                showPhotoPreview(null, false, orderInfo.getCustomerDoor());
            }
        });
    }

    /**
     * withPermissionIssue picks the permission texts when true and the location-services texts
     * when false.
     */
    private void showNeedLocationFragment(boolean withPermissionIssue) {
        final FragmentManager fm = getSupportFragmentManager();
        // One restored after a rotation lost its texts and gets no permission results: it makes way.
        Fragment restored = fm.findFragmentByTag(NeedLocationFragment.class.getSimpleName());
        // Removing the earlier instance before adding a new one keeps a single prompt under this
        // tag.
        if (restored != null) fm.beginTransaction().remove(restored).commit();
        needLocationFragment = new NeedLocationFragment();
        String titleText;
        String descriptionText;
        if (withPermissionIssue) {
            titleText = getString(R.string.text_enable_location_permission);
            descriptionText = getString(R.string.text_enable_location_permission_msg);

        } else {
            titleText = getString(R.string.text_enable_gps);
            descriptionText = getString(R.string.text_enable_gps_msg);
        }
        // The fragment is configured before show, so its texts and mode are set before it appears.
        needLocationFragment.configure(titleText, descriptionText, withPermissionIssue);
        needLocationFragment.show(fm, needLocationFragment.getClass().getSimpleName());
    }

    private void initViews() {
        // The order matters: the layout must exist before binding, binding before the map reads
        // selectedLatLng, and the views must be bound before listeners are attached.
        setContentView(R.layout.activity_delivery_maps);
        readIntentExtras();
        initMap();
        setClickListeners();
    }

    private void showReceiptPreview() {
        invoicePreviewCard.setVisibility(View.VISIBLE);
        // Loads from the attachment's URI, so receiptAttachment must be non-null here.
        GlideApp.with(this).load(receiptAttachment.getUri()).fitCenter().into(invoicePreviewImage);
    }

    private void showSessionExpired() {
        final FragmentManager fm = getSupportFragmentManager();
        SessionExpiredFragment sessionExpiredFragment = new SessionExpiredFragment();
        sessionExpiredFragment.show(fm, sessionExpiredFragment.getClass().getSimpleName());
    }

    /**
     * One waiting dialog is created lazily and reused by every request.
     */
    private void showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(this);
        }
        waitingDialog.showDialog();
    }

    /**
     * Three outcomes: with fine-location permission and location services on, updates start; with
     * services off, the GPS prompt appears; without permission, the permission prompt appears.
     */
    private void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (AppSharedMethods.isLocationEnabled(getApplicationContext())) {
                // Callbacks come on the main looper, so the callback can move the camera directly.
                fusedLocationClient.requestLocationUpdates(locationRequest,
                        locationCallback, Looper.getMainLooper());
            } else {
                showNeedLocationFragment(false);
            }

        } else {
            showNeedLocationFragment(true);
        }

    }

    private void removeLocationUpdates() {
        // A null client means setup never ran, so there is nothing to remove.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    private void enableMyLocation() {
        // Called only from onMapReady; the check keeps map calls off a map that is not ready.
        if (googleMap == null) {
            return;
        }
        try {
            if (locationPermissionGranted) {
                getLastUserLocation();
                requestLocationUpdates();
            } else {
                // Without permission, the map's own location layer and button are turned off
                // before permission is asked for.
                googleMap.setMyLocationEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                AppSharedMethods.showAndRequestFineLocationDialog(this);
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    private void updateBackArrow() {
        if (AppSharedMethods.isArabicLayout(this)) {
            mBackNavigationImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_left));
        } else {
            mBackNavigationImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_left_ar));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in the activity goes through the context returned by
        // MyContextWrapper.wrap.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));
    }

    @Override
    public void onLocationEnabled() {
        // onCreate skipped setup while location was unavailable, so it runs here once the fragment
        // reports success.
        locationPermissionGranted = true;
        initViews();

    }

    /**
     * Two modes: the receipt preview passes a URI and shows a delete button, while the door
     * preview passes a stored path and hides it.
     */
    public void showPhotoPreview(Uri source, boolean withDeleteButton, @Nullable String path) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, 0);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_preview_photo,
                null);
        alertDialogBuilder.setView(view);
        Dialog dialog = alertDialogBuilder.create();
        Button closeButton = view.findViewById(R.id.button_close);
        Button deleteButton = view.findViewById(R.id.button_delete);
        PhotoView previewInvoice = view.findViewById(R.id.imageView_preview_invoice);
        closeButton.setOnClickListener(clickedView -> closeDialog(dialog, clickedView));
        if (! withDeleteButton) {
            deleteButton.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) closeButton.getLayoutParams()).weight = 2.0f;
        } else {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (withDeleteButton)
                        clearInvoicePhoto();
                    dialog.cancel();
                }
            });
        }
        if (path != null) {
            // A path is loaded without the disk cache, so a new file written under the same path
            // is read fresh.
            GlideApp.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().into(previewInvoice);
        } else
            GlideApp.with(this).load(source).fitCenter().into(previewInvoice);

        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves every attachment and flag unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == AppConstants.REQUEST_TAKE_PHOTO) {

                // cameraImagePath comes from the last openCamera call made on this screen.
                Uri uriFullImage = Uri.parse(cameraImagePath);
                if (uriFullImage != null) {
                    if (pendingCustomerDoorPhoto) {
                        pendingCustomerDoorPhoto = false;
                        // The door photo is compressed and, when that succeeds, uploaded at once
                        // instead of waiting for delivery.
                        customerDoorAttachment = AppSharedMethods.validateCompressImage(this, uriFullImage);
                        // A null attachment means the photo could not be read, which the user was told.
                        if (customerDoorAttachment != null)
                            sendCustomerDoorRequest(String.valueOf(orderInfo.getId()));
                    } else {
                        // A failed compression clears any earlier receipt, so no stale photo stays
                        // attached.
                        receiptAttachment = AppSharedMethods.validateCompressImage(this, uriFullImage);
                        if (receiptAttachment != null)
                            showReceiptPreview();
                        else
                            clearInvoicePhoto();
                    }

                } else
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_cant_load_image_please_try_again),
                            Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Expects customerDoorAttachment to be set; onActivityResult calls this only after a non-null
     * compression.
     */
    private void sendCustomerDoorRequest(String id) {
        Log.d(TAG, "sendFinishOrderRequest:orderId " + id);
        showWaitingDialog();
        RequestBody orderIdReqBody = RequestBody.create(MultipartBody.FORM, id);
        // The photo is sent under the part name "photo", next to the order id.
        MultipartBody.Part part = AppSharedMethods.prepareFilePart("photo", customerDoorAttachment.getUri(),
                customerDoorAttachment.getFileName(), customerDoorAttachment.getPath(), DeliveryLocationActivity.this);

        Call<StatusRequest> customerDoorCall = HappyHomeApp.getApiService()
                .sendCustomerDoorRequestCall(orderIdReqBody, part);
        customerDoorCall.enqueue(new Callback<StatusRequest>() {
            @Override
            public void onResponse(@NonNull Call<StatusRequest> call,
                          @NonNull Response<StatusRequest> response) {
                dismissWaitingDialog();
                Log.d(TAG, "sendFinishOrderRequest:onResponse " + response.toString());
                if (response.isSuccessful()) {
                    StatusRequest statusRequest = response.body();
                    if (statusRequest != null) {
                        Status status = statusRequest.getStatus();
                        // The server's message is shown for both success and failure statuses.
                        Toast.makeText(getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG)
                                .show();
                        if (status.isSuccess()) {
                            // Storing the local path lets the door preview show the photo just
                            // taken, without fetching it from the server.
                            orderInfo.setCustomerDoor(customerDoorAttachment.getPath());
                            showCustomerDoor();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG)
                                .show();
                    }
                } else {
                    if (response.code() == 401)
                        showSessionExpired();
                    else
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG)
                                .show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StatusRequest> call, @NonNull Throwable t) {
                dismissWaitingDialog();
                Log.d(TAG, "sendFinishOrderRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(DeliveryLocationActivity.this, t);
            }
        });
    }

    @Override
    public void onClick(View v) {

        //region Setting listeners for buttons...
        if (v == mAddCustomerDoorTextView) {
            // The flag is set before the camera or the permission prompt opens, so the later
            // result is treated as a door photo.
            pendingCustomerDoorPhoto = true;
            if (AppSharedMethods.isCameraPermissionNeeded(this)) {
                AppSharedMethods.showAndRequestCameraDialog(DeliveryLocationActivity.this);
            } else {
                cameraImagePath = AppSharedMethods.openCamera(this);
            }
        }
        if (v == mBackNavigationImageView) {
            finish();
        }
        if (v == mUserLocationInfoRelativeLayout) {
            // For latitude 30.1 and longitude 31.2 the URI is "geo:30.1,31.2?q=30.1,31.2"; the q
            // part puts a pin at the point rather than only centering there.
            StringBuilder mGoogleMapAddressStringBuilder = new StringBuilder();
            mGoogleMapAddressStringBuilder.append("geo:");
            mGoogleMapAddressStringBuilder.append(selectedLatLng.latitude);
            mGoogleMapAddressStringBuilder.append(",");
            mGoogleMapAddressStringBuilder.append(selectedLatLng.longitude);
            mGoogleMapAddressStringBuilder.append("?q=");
            mGoogleMapAddressStringBuilder.append(selectedLatLng.latitude);
            mGoogleMapAddressStringBuilder.append(",");
            mGoogleMapAddressStringBuilder.append(selectedLatLng.longitude);
            Log.d(TAG, "mUserLocationInfoRelativeLayout:mGoogleMapAddressStringBuilder: " +
                    mGoogleMapAddressStringBuilder.toString());
            Uri location = Uri.parse(mGoogleMapAddressStringBuilder.toString());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
            // Limited to the Google Maps app; when it is not installed, resolveActivity returns
            // null and nothing happens.
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mapIntent);
            }
        }
        if (v == mDeliveryButton) {
            // Delivery dialogs open only with a network connection, since each of them ends in a
            // request.
            if (AppSharedMethods.isNetworkConnected(this)) {
                GetOrderInfoRequestResult getOrderInfoRequestResult = Parcels.unwrap(getIntent().getParcelableExtra("com.aldetra.captaindokanjomla.EXTRA_ORDER_INFO"));
                // A null or "cash" payment type opens the cash dialog, "network" opens the receipt
                // dialog, and any other type opens the plain confirmation.
                if (getOrderInfoRequestResult.getPaymentWayType() != null && ! getOrderInfoRequestResult.getPaymentWayType().equals("cash")) {
                    if (getOrderInfoRequestResult.getPaymentWayType().equals("network"))
                        showReceiptDialog();
                    else
                        showConfirmOrderDialog(String.valueOf(getOrderInfoRequestResult.getId()));
                } else
                    showCashAmountDialog("" + getOrderInfoRequestResult.getId());
            } else
                Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection),
                        Toast.LENGTH_LONG).show();

        }
        //endregion
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked on every creation; with permission missing or location services off, setup waits
        // for onLocationEnabled.
        locationPermissionGranted = AppSharedMethods.isLocationPermissionGranted(this);
        if (! locationPermissionGranted) {
            showNeedLocationFragment(true);
        } else if (! AppSharedMethods.isLocationEnabled(getApplicationContext())) {
            showNeedLocationFragment(false);
        } else {
            locationPermissionGranted = true;
            initViews();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Copied here because the periodic directions requests and the fallback read userLatLng.
        userLatLng = new LatLng(selectedLatLng.latitude, selectedLatLng.longitude);
        enableMyLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping updates here keeps location and directions requests from running while the
        // screen is paused; onResume starts them again.
        removeLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult:called");
        // Forwarded first so the location prompt can react to its own permission results.
        if (needLocationFragment != null)
            needLocationFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case AppConstants.REQUEST_CAMERA_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraImagePath = AppSharedMethods.openCamera(this);
                } else {
                    // A denial that can still be asked about explains why and asks again; a
                    // permanent denial only shows a message.
                    if (AppSharedMethods.shouldShowCameraPermissionDialog(this)) {
                        Toast.makeText(this, getString(R.string.msg_camera_permission_needed),
                                Toast.LENGTH_LONG).show();
                        AppSharedMethods.showAndRequestCameraDialog(this);
                    } else
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_needs_permission_full_denied),
                                Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates are resumed only after setup has run, which creates the client. onPause removes
        // them, so they never run while the screen is in the background.
        if (locationPermissionGranted && fusedLocationClient != null)
            if (AppSharedMethods.isLocationEnabled(DeliveryLocationActivity.this))
                requestLocationUpdates();
    }
}
