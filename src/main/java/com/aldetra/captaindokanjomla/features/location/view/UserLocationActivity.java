/*
 * Shows one chosen location on a map with a marker and can open it in the Google Maps app, but
 * only after location permission is granted and location is switched on. onCreate checks both. If
 * either is missing, it shows a NeedLocationFragment dialog and builds nothing until that dialog
 * calls onLocationEnabled. initLayout then inflates the layout, binds views, reads the location
 * and its name from the starting intent, and asks for the map asynchronously. onMapReady stores
 * the map and calls updateMap, which moves the camera and adds the marker. Permission results
 * reach the activity and are forwarded to the kept dialog fragment.
 */
package com.aldetra.captaindokanjomla.features.location.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.features.shared.NeedLocationFragment;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;

import org.parceler.Parcels;

public class UserLocationActivity
    extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener,
    NeedLocationFragment.LocationSettingsListener {

    private final String mLogTag = UserLocationActivity.class.getSimpleName();
    private GoogleMap mMap;
    /**
     * Read from the starting intent in initViews and read again by updateMap and onClick with no
     * null check, so the intent must carry this extra.
     */
    private LatLng mSelectedLatLng;
    /**
     * A fresh copy of mSelectedLatLng, made in updateMap and used as both camera target and marker
     * position.
     */
    private LatLng mCurrentLatLng;
    @BindView(R.id.imageView_back_navigation)
    ImageView mBackNavigationImageView;
    @BindView(R.id.textView_order_location)
    TextView mOrderAddressTextView;
    @BindView(R.id.relativeLayout_order_info)
    RelativeLayout mUserLocationInfoRelativeLayout;
    /**
     * Chooses the branch in updateMap; it is set true before every initLayout call, so updateMap
     * normally takes the marker branch.
     */
    private boolean mHasLocationPermission;
    /**
     * Null until showLocationDialog runs, which is why the permission forwarding below checks it.
     */
    private NeedLocationFragment mLocationFragment;

    private void setClickListeners() {
        mBackNavigationImageView.setOnClickListener(this);
        mUserLocationInfoRelativeLayout.setOnClickListener(this);
    }

    /**
     * The map fragment comes from the inflated layout, so this must run after setContentView;
     * onMapReady arrives later, not inside this call.
     */
    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
            .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * ButterKnife.bind must come first, since setText and updateBackIcon use the bound fields.
     */
    private void initViews() {
        ButterKnife.bind(this);
        // The extra is unwrapped through Parcels, so the sender must put
        // it in the matching wrapped form.
        mSelectedLatLng = Parcels.unwrap(getIntent().getParcelableExtra("com.aldetra.captaindokanjomla.SELECTED_LAT_LONG"));
        mOrderAddressTextView.setText(getIntent().getStringExtra("com.aldetra.captaindokanjomla.SELECTED_LOCATION_NAME"));
        updateBackIcon();
    }

    /**
     * The returned intent has no extras, so the caller must add the wrapped location and its name
     * that initViews reads.
     */
    public static Intent getStartIntent(Activity activity) {
        return new Intent(activity, UserLocationActivity.class);
    }

    /**
     * True asks for the permission, false asks to turn on GPS; the fragment is kept so permission
     * results can be forwarded to it. One restored after a rotation, which lost its texts, makes
     * way for it.
     */
    private void showLocationDialog(boolean permission) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment restored = fm.findFragmentByTag(NeedLocationFragment.class.getSimpleName());
        if (restored != null) fm.beginTransaction().remove(restored).commit();
        mLocationFragment = new NeedLocationFragment();
        String title = permission ? getString(R.string.text_enable_location_permission) : getString(R.string.text_enable_gps);
        String msg = permission ? getString(R.string.text_enable_location_permission_msg) : getString(R.string.text_enable_gps_msg);
        mLocationFragment.configure(title, msg, permission);
        mLocationFragment.show(fm, mLocationFragment.getClass()
            .getSimpleName());
    }

    /**
     * Order matters: the content view must exist before binding and before the map fragment is
     * looked up, and click listeners need bound fields.
     */
    private void initLayout() {
        setContentView(R.layout.activity_maps);
        initViews();
        initMap();
        setClickListeners();
    }

    /**
     * Does nothing until onMapReady has stored the map; the SecurityException catch covers the
     * location-layer calls if permission is missing at run time.
     */
    private void updateMap() {
        if (mMap == null) {
            return;
        }

        try {
            if (mHasLocationPermission) {
                mMap.setMyLocationEnabled(false);
                mMap.getUiSettings()
                    .setMyLocationButtonEnabled(true);
                mCurrentLatLng = new LatLng(mSelectedLatLng.latitude, mSelectedLatLng.longitude);
                // The camera centres on the selected point at the fixed zoom from AppConstants,
                // then a marker with the user-location drawable is placed there.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mCurrentLatLng.latitude, mCurrentLatLng.longitude),
                    AppConstants.Current_Location_ZOOM));
                // marker icon drawable resource
                mMap.addMarker(new MarkerOptions().position(mCurrentLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_user)));
            }
            else {
                mMap.setMyLocationEnabled(false);
                mMap.getUiSettings()
                    .setMyLocationButtonEnabled(false);
                AppSharedMethods.showAndRequestFineLocationDialog(this);
            }
        }
        catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * Picks one of two back-arrow drawables depending on whether AppSharedMethods reports an
     * Arabic layout for this activity.
     */
    private void updateBackIcon() {
        if (AppSharedMethods.isArabicLayout(UserLocationActivity.this)) {
            mBackNavigationImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_left));
        }
        else {
            mBackNavigationImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_left_ar));
        }
    }


    /**
     * Every resource lookup of the activity then goes through the context that MyContextWrapper
     * returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));
    }

    /**
     * Called by the dialog once location is usable; this is the only path that builds the screen
     * when onCreate skipped initLayout.
     */
    @Override
    public void onLocationEnabled() {
        mHasLocationPermission = true;
        initLayout();
    }

    /**
     * Views are matched by reference to the bound fields.
     */
    @Override
    public void onClick(View view) {
        if (view == mBackNavigationImageView) {
            finish();
        }

        if (view == mUserLocationInfoRelativeLayout) {
            // For latitude 24.7136 and longitude 46.6753 this builds
            // "geo:24.7136,46.6753?q=24.7136,46.6753"; the q part puts a pin on the same point.
            StringBuilder googleMapSearchAddress = new StringBuilder();
            googleMapSearchAddress.append("geo:");
            googleMapSearchAddress.append(mSelectedLatLng.latitude);
            googleMapSearchAddress.append(",");
            googleMapSearchAddress.append(mSelectedLatLng.longitude);
            googleMapSearchAddress.append("?q=");
            googleMapSearchAddress.append(mSelectedLatLng.latitude);
            googleMapSearchAddress.append(",");
            googleMapSearchAddress.append(mSelectedLatLng.longitude);
            Log.d(mLogTag, "mUserLocationInfoRelativeLayout:mGoogleMapAddressStringBuilder: " + googleMapSearchAddress.toString());

            Uri gmmIntentUri = Uri.parse(googleMapSearchAddress.toString());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Limited to the Google Maps package; if it is not installed, resolveActivity returns
            // null and the tap does nothing.
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mapIntent);
            }
        }
    }

    /**
     * Three cases: no permission shows the permission dialog, permission with location off shows
     * the GPS dialog, and both present build the screen at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHasLocationPermission = AppSharedMethods.isLocationPermissionGranted(this);

        if (!mHasLocationPermission) {
            showLocationDialog(true);
        }
        else if (!AppSharedMethods.isLocationEnabled(getApplicationContext())) {
            showLocationDialog(false);

        }
        else {
            mHasLocationPermission = true;
            initLayout();
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        updateMap();
    }

    /**
     * Results are passed to the dialog that asked for them; if no dialog was shown, they are only
     * logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(mLogTag, "onRequestPermissionsResult:called");
        if (mLocationFragment != null) {
            mLocationFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
