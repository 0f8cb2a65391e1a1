// A stand-in for play-services-maps' CameraPosition, because Google Play services (and so the Maps
// SDK) can't run here: under Robolectric the real SupportMapFragment never calls onMapReady.
package com.google.android.gms.maps.model;

/** Where the map's camera looks: a target point and a zoom level. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        // Null target kept; the SDK throws.
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
