package com.aldetra.captaindokanjomla.data.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * this class resolves a location to an address with {@link Geocoder} and sends it back.<br>
 * {@link MyResultIntentReceiver} used as <code>Result Receiver</code>.
 *
 */
public class FetchAddressIntentService extends IntentService {
    /* *************************************************************************************
     *
     * Static Variable and Blocks
     *************************************************************************************/
    /**
     * Tag for the {@link IntentService}.
     */
    private final String TAG = FetchAddressIntentService.class.getSimpleName();

    /* *************************************************************************************
     *
     * Instance Variable
     *************************************************************************************/
    /**
     * The receiver where results are
     * forwarded from this service.
     *
     */
    protected ResultReceiver mReceiver;

    /* *************************************************************************************
     *
     * Default Constructor
     *************************************************************************************/

    /**
     * Creates an IntentService named after this class.
     */
    public FetchAddressIntentService() {
        // The name is passed to the IntentService worker thread.
        super(FetchAddressIntentService.class.getName());
    }

    /* *************************************************************************************
     *
     * Overrides
     *************************************************************************************/
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through MyContextWrapper before attaching it, so resources load
        // from the wrapped context.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));
    }
    /**
     * Looks up the address of the location passed in the intent and delivers it to the receiver.
     * <p>
     * <b>Note:</b> This method will be called on a worker thread.
     *
     * @param intent {@link Intent} handle by {@link IntentService}.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent can arrive when the system restarts the service. With nothing to look up,
        // it returns without reply.
        if (intent == null) {
            return;
        }
        // The receiver must be present, because deliverResultToReceiver calls send on it without a
        // null check.
        mReceiver = intent.getParcelableExtra("com.aldetra.captaindokanjomla.RECEIVER");

        // ask for locale Lang
        Geocoder geocoder = new Geocoder(this, new Locale(HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("Pref_My_Lang", "ar")));


        // It stays null when the lookup throws, which sends control into the not-found branch
        // below.
        List<Address> addresses = null;
        // An empty message means no exception happened. The not-found branch then falls back to
        // formatted coordinates.
        String errorMessage = "";
        // Get the location passed to this service through an extra.
        LatLng location = intent.getParcelableExtra(
                "com.aldetra.captaindokanjomla.EXTRA_LOCATION_DATA_EXTRA");

        // location is read from the extra without a null check, so a missing extra throws here.
        try{
            //requesting the address
            addresses = geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    // get just a single address.
                    1);

        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = getResources().getString(R.string.msg_address_location_network_issue);
            // A network failure stores a message, so the reply becomes that text with code 1.
            Log.e(TAG, errorMessage, ioException);

        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = getResources().getString(R.string.msg_address_location_network_issue);
            // Invalid coordinates reuse the network-issue text for the user, while the log records
            // the actual values.
            Log.e(TAG, errorMessage + ". " +
                    "Latitude = " + location.latitude + ", Longitude = " +
                    location.longitude, illegalArgumentException);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size()  == 0) {
            // Exceptions have already set a message. Only an empty result with no error falls back
            // to the coordinate text.
            if (errorMessage.isEmpty()) {
                errorMessage = AppSharedMethods.formatCoordinates(location.latitude, location.longitude);
                Log.e(TAG, "Address Not Found: " + errorMessage);
            }
            // Result code 1 means failure and 0 means success, as read by the receiver.
            deliverResultToReceiver(AppConstants.FAILURE_RESULT, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // When the first line equals the app's unknown-location string, coordinates replace
            // the lines.
            if (!address.getAddressLine(0).equals(getString(R.string.error_address_location_unknown))) {
                // Fetch the address lines using getAddressLine,
                // join them, and send them to the thread.
                for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragments.add(address.getAddressLine(i));
                }
            } else {
                addressFragments.add(AppSharedMethods.formatCoordinates(location.latitude, location.longitude));
            }

            Log.d(TAG, "Address Found: " + address.getAddressLine(0) + " , countryName : " + address.getCountryName() + "  , featureName : " + address.getFeatureName() + " , locality :  " + address.getLocality());
            // The lines are joined with the platform line separator into a single string.
            deliverResultToReceiver(AppConstants.SUCCESS_RESULT,
                    TextUtils.join(System.getProperty("line.separator"),
                            addressFragments));
        }

    }
    /* *************************************************************************************
     *
     * Methods
     *************************************************************************************/
    /**
     * sends the result to the {@link ResultReceiver} passed in the intent,
     * which forwards it to {@link MyResultIntentReceiver.Receiver#onReceiveResult(int, Bundle)}.
     *
     * @param resultCode int, 0 on success and 1 on failure.
     * @param message final {@link String}.
     */
    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.aldetra.captaindokanjomla.EXTRA_RESULT_DATA_KEY", message);
        mReceiver.send(resultCode, bundle);
    }

}
