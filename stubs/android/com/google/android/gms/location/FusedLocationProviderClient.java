// A stand-in for play-services-location's FusedLocationProviderClient, because Google Play
// services (and so the fused location provider) can't run here. It reads Android's own
// LocationManager (which a Robolectric run can set through ShadowLocationManager) and answers with
// play-services-tasks Tasks, as the real client does.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The device's location, from the enabled providers of Android's LocationManager. */
public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    /** Like the real client, it works with the application's context, not the activity's. */
    FusedLocationProviderClient(Activity activity) {
        locationManager = (LocationManager) activity.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest last-known location of the enabled providers; null when none has one (no fix yet,
     * or location turned off). Throws SecurityException without the location permission.
     */
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    /**
     * Delivers each new location of the request's provider (GPS for high accuracy, otherwise the
     * network) to the callback on the looper, at most once per interval. A callback registered
     * again replaces its earlier request.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeListener(callback);
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        // The request's fastest interval goes unused here; the real client may deliver faster,
        // down to that interval.
        locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
                looper != null ? looper : Looper.myLooper());
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    /** Stops the deliveries to the callback; a callback with none is ignored. */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListener(callback);
        return Tasks.forResult(null);
    }

    private void removeListener(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
