// A stand-in for play-services-maps' Polyline, because Google Play services (and so the Maps SDK)
// can't run here: under Robolectric the real SupportMapFragment never calls onMapReady.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on a GoogleMap, made by addPolyline from its PolylineOptions. */
public final class Polyline {

    private final String id;
    private final List<LatLng> points;

    /** Ids read "pl0", "pl1", ... in the order the map added them. */
    public Polyline(String id, PolylineOptions options) {
        this.id = id;
        // No setPoints here, unlike the SDK's Polyline.
        this.points = new ArrayList<>(options.getPoints());
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
