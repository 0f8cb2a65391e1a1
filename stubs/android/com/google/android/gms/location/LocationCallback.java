// A stand-in for play-services-location's LocationCallback, because Google Play services (and so
// the fused location provider) can't run here.
package com.google.android.gms.location;

/** Receives the locations that FusedLocationProviderClient.requestLocationUpdates delivers. */
public abstract class LocationCallback {

    public abstract void onLocationResult(LocationResult locationResult);
}
