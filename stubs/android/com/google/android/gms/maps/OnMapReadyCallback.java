// A stand-in for play-services-maps' OnMapReadyCallback, because Google Play services (and so the
// Maps SDK) can't run here: under Robolectric the real SupportMapFragment never calls onMapReady.
package com.google.android.gms.maps;

/** Told by SupportMapFragment.getMapAsync when its map can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
