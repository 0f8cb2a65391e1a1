// A stand-in for play-services-maps' UiSettings, because Google Play services (and so the Maps SDK)
// can't run here: under Robolectric the real SupportMapFragment never calls onMapReady.
package com.google.android.gms.maps;

/** The map's on-screen controls; only the my-location button is kept. */
public final class UiSettings {

    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
