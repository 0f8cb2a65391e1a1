// A stand-in for play-services-location's LocationRequest, because Google Play services (and so
// the fused location provider) can't run here.
package com.google.android.gms.location;

/** How often, and from which source, FusedLocationProviderClient is to deliver locations. */
public final class LocationRequest {

    /** The most accurate source: on Android's LocationManager, the GPS provider. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    /** The default: coarser, on Android's LocationManager the network provider. */
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        // Unlike the real request, a negative interval is not rejected here.
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public int getPriority() {
        return priority;
    }
}
