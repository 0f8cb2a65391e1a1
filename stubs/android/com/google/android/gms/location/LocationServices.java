// A stand-in for play-services-location's LocationServices, because Google Play services (and so
// the fused location provider) can't run here. Its client reads Android's own LocationManager,
// which a Robolectric run can set through ShadowLocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
