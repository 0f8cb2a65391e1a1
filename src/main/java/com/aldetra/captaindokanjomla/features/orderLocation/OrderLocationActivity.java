package com.aldetra.captaindokanjomla.features.orderLocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.GetReadyOrderRequestResult;
import com.aldetra.captaindokanjomla.features.orderInfo.view.OrderInfoActivity;
import com.aldetra.captaindokanjomla.features.shared.NeedLocationFragment;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Shows each ready order as a marker on a Google map. The layout is only inflated once location
 * permission is granted and location services are on; otherwise a NeedLocationFragment is shown
 * first, and onLocationEnabled finishes the setup.
 */
public class OrderLocationActivity extends FragmentActivity
        implements View.OnClickListener,
        OnMapReadyCallback, NeedLocationFragment.LocationSettingsListener {

    private final String tag = OrderLocationActivity.class.getSimpleName();

    @BindView(R.id.imageView_back_navigation)
    ImageView mBackNavigationImageView;

    private GoogleMap map;

    private ArrayList<GetReadyOrderRequestResult> orderLocations;

    private boolean locationPermissionGranted;

    private FusedLocationProviderClient locationClient;

    private NeedLocationFragment needLocationFragment;

    /**
     * Turns a drawable resource into a marker icon by drawing it onto a bitmap. This lets vector
     * drawables be used as markers. If the drawable cannot be loaded, the ic_order_marker_v02
     * resource is used instead.
     */
    private BitmapDescriptor createMarkerIcon(Context context, int imageResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, imageResId);
        if (vectorDrawable != null) {
            // Bounds must be set before draw(); with the default empty bounds nothing would be
            // painted on the bitmap.
            vectorDrawable.setBounds(
                    0,
                    0,
                    vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight()

            );

            // The bitmap matches the drawable's intrinsic size. For example, a 48x48 icon gives a
            // 48x48 ARGB_8888 bitmap of 48*48*4 = 9216 bytes.
            Bitmap bitmap = Bitmap.createBitmap(
                    vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.draw(canvas);

            return BitmapDescriptorFactory.fromBitmap(bitmap);
        } else {
            return BitmapDescriptorFactory.fromResource(R.drawable.ic_order_marker_v02);
        }

    }

    /**
     * Add an on-click event listener for the back navigation image view
     */
    private void setupBackNavigation() {
        mBackNavigationImageView.setOnClickListener(this);
    }

    /**
     * Get a handle to the SupportMapFragment and request notification when the map is ready to be
     * used.
     */
    private void setupMap() {
        // The fragment comes from the inflated layout. If R.id.map is missing, the map callback
        // never fires and no markers are added.
        SupportMapFragment supportMapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);

        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }
    }

    /**
     * Initialize the needed resources for this screen
     */
    private void initialize() {
        // Bind the class using butter knife library
        ButterKnife.bind(this);

        // Update the back navigation icon based on the current layout
        updateBackIcon();

        // Create the client if it is null
        if (locationClient == null) {

            // Created only once per activity instance, even if setup runs again.
            locationClient = LocationServices.getFusedLocationProviderClient(this);

        }

        // Get the order locations using the delivered bundle
        this.orderLocations = Parcels.unwrap(getIntent().getParcelableExtra(
                "com.aldetra.captaindokanjomla.EXTRA_ORDER_LOCATIONS_LIST"));

    }

    /**
     * Handles the on-click event for a {@link Marker} on the map
     *
     * @param marker clicked map marker object
     * @return true if the click event is handled, otherwise false
     */
    private boolean handleMarkerClick(Marker marker) {

        // Finds the order behind a clicked marker by comparing exact coordinates. Each order's
        // lat/longit strings are parsed again here, so a value that Double.valueOf cannot parse
        // throws NumberFormatException.
        LatLng markerLatLng;

        Log.d(tag, "onMarkerClick:" + "markerID: " + marker.getId()
                + " markerGetTitle: " + marker.getTitle()
                + " markerPosition: " + marker.getPosition()
                + " markerZIndex: " + marker.getZIndex());

        int orderId;

        for (GetReadyOrderRequestResult getReadyOrderRequestResult : orderLocations) {
            markerLatLng = new LatLng(Double.valueOf(getReadyOrderRequestResult.getLat()),
                    Double.valueOf(getReadyOrderRequestResult.getLongit()));
            // LatLng equality is exact. If several orders share the same position, the first of
            // them starts OrderInfoActivity.
            if (marker.getPosition().equals(markerLatLng)) {
                Log.d(tag, "onMarkerClick:mGetReadyOrderRequestResult:Id " + getReadyOrderRequestResult.getId());

                // Get the id of the order at the clicked position
                orderId = getReadyOrderRequestResult.getId();

                // Create open currentOrderInformation activity Intent
                Intent orderInfoIntent = OrderInfoActivity.createIntent(this);

                // Save the current order id to the intent
                // to be used for the currentOrderInformation screen
                orderInfoIntent.putExtra(
                        "com.aldetra.captaindokanjomla.ORDER_ID",
                        orderId);

                // Start the OrderInfoActivity
                // Expect retrieving result when closing the activity
                startActivityForResult(orderInfoIntent, 1234);
                break;
            }
        }
        // Return false to indicate that we have not consumed the event
        // and that we wish for the default behavior to occur
        return false;
    }

    /**
     * Creates a new intent to create this view
     *
     * @param context activity to create the intent from
     * @return the expected created intent
     */
    public static Intent createIntent(Activity context) {
        // Carries no extras. The caller must add the EXTRA_ORDER_LOCATIONS_LIST parcelable before
        // starting this activity.
        return new Intent(context,
                OrderLocationActivity.class);
    }

    /**
     * Show a dialog asking the user to allow location permission or enable location services
     *
     * @param isDeniedPermission flag indicating whether the location permission is denied or not
     */
    private void showLocationDialog(boolean isDeniedPermission) {

        FragmentManager fm = getSupportFragmentManager();
        // Kept in a field so onRequestPermissionsResult can forward permission results to the
        // dialog.
        needLocationFragment = new NeedLocationFragment();

        String text, message;

        // true means the permission itself is missing; false means the permission is held but
        // location services are off.
        if (isDeniedPermission) {
            text = getString(R.string.text_enable_location_permission);
            message = getString(R.string.text_enable_location_permission_msg);
        } else {
            text = getString(R.string.text_enable_gps);
            message = getString(R.string.text_enable_gps_msg);
        }

        needLocationFragment.configure(
                text,
                message,
                isDeniedPermission
        );

        needLocationFragment.show(
                fm,
                needLocationFragment.getClass().getSimpleName()
        );

    }

    /**
     * Manually set the content view to the current activity
     * And perform any needed initialization operation
     */
    private void setupContentView() {
        // The layout must be set before initialize(), because ButterKnife binds views from it. It
        // must also come before setupMap(), because the map fragment is looked up in it.
        setContentView(R.layout.activity_order_location);

        // Start to initialize needed resources
        initialize();

        // Setup the Google map
        setupMap();

        // Add on-click event listener to the back navigation image view
        setupBackNavigation();
    }

    /**
     * Adds a marker for each order location to the map
     */
    private void addMarkersToMap() {
        // Runs from onMapReady, so orderLocations is already set by initialize() at this point.
        if (map == null) {
            return;
        } else {

            // The SecurityException catch covers setMyLocationEnabled, which the map API guards by
            // the location permission.
            try {
                if (locationPermissionGranted) {
                    // The my-location layer and its button stay off in both branches; only the
                    // order markers are shown.
                    map.setMyLocationEnabled(false);

                    map.getUiSettings().setMyLocationButtonEnabled(false);

                    // Set the default zoom value of the camera
                    float defaultZoom = AppConstants.Current_Location_ZOOM;

                    LatLng markerLatLng;

                    GetReadyOrderRequestResult getReadyOrderRequestResult;

                    // Loop through the order locations to add to the map
                    for (int i = 0; i < orderLocations.size(); i++) {

                        // The camera moves only for index 0, so the map opens centred on the first
                        // order at AppConstants.Current_Location_ZOOM.
                        getReadyOrderRequestResult = orderLocations.get(i);

                        // Update the marker position
                        markerLatLng = new LatLng(Double.valueOf(getReadyOrderRequestResult.getLat()),
                                Double.valueOf(getReadyOrderRequestResult.getLongit()));


                        // Create a MarkerOptions which will be used to add marker to the map
                        // And customize the marker position and icon
                        MarkerOptions markerOptions = new MarkerOptions().position(markerLatLng)
                                .icon(createMarkerIcon(this, R.drawable.ic_order_marker));

                        // Add this marker to the map
                        map.addMarker(markerOptions);

                        // Move the map camera only for the first order location
                        if (i == 0) {

                            // Update the camera to the marker location
                            map.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                            markerLatLng,
                                            defaultZoom));
                        }
                    }


                } else {
                    map.setMyLocationEnabled(false);
                    map.getUiSettings().setMyLocationButtonEnabled(false);

                    // Reached only when locationPermissionGranted is false at the time the map
                    // becomes ready.
                    AppSharedMethods.showAndRequestFineLocationDialog(this);
                }
            } catch (SecurityException e) {
                Log.e("Exception: %s", e.getMessage());
            }
        }
    }

    /**
     * Update the back image based on the current layout
     * right to left (RTL) or left to right (LTR)
     */
    private void updateBackIcon() {
        // The drawable name that gets picked is the opposite of the layout direction: an Arabic
        // layout uses ic_angle_left, and any other layout uses ic_angle_left_ar.
        if (AppSharedMethods.isArabicLayout(this)) {
            mBackNavigationImageView.setImageDrawable(getResources()
                    .getDrawable(R.drawable.ic_angle_left));
        } else {
            mBackNavigationImageView.setImageDrawable(getResources()
                    .getDrawable(R.drawable.ic_angle_left_ar));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // The base context is wrapped before onCreate, so resources and strings in this activity
        // come from the wrapped context.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));

    }

    @Override
    public void onLocationEnabled() {
        // Called by NeedLocationFragment once location is available, and follows the same path as
        // the granted branch of onCreate.
        locationPermissionGranted = true;

        // Set the content view
        setupContentView();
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
        // The content view is not set here unless both checks pass. Until then only the dialog is
        // shown.
        super.onCreate(savedInstanceState);

        // Check if location permission is granted
        locationPermissionGranted = AppSharedMethods.isLocationPermissionGranted(this);

        // Check if location permission is not granted
        if (!locationPermissionGranted) {
            showLocationDialog(true);
        }

        // Check if location service is not enabled
        else if (!AppSharedMethods.isLocationEnabled(getApplicationContext())) {
            showLocationDialog(false);
        }

        // Location is granted and location service is enabled
        else {
            locationPermissionGranted = true;
            // Set the content view
            setupContentView();
        }

    }

    /**
     * When the map is available we have control over it. Do our initialization
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before markers are added, because addMarkersToMap returns early while
        // map is null.
        this.map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Set the click listener to the google maps marker
        // Handle the marker on-click event
        map.setOnMarkerClickListener(this::handleMarkerClick);

        // Add the order location markers to the map
        addMarkersToMap();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(tag, "onRequestPermissionsResult:called");
        // The result is only forwarded when a location dialog was created in this instance;
        // otherwise it is just logged.
        if (needLocationFragment != null) {
            needLocationFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
