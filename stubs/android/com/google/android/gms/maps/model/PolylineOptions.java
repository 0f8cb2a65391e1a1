// A stand-in for play-services-maps' PolylineOptions, because Google Play services (and so the Maps
// SDK) can't run here: under Robolectric the real SupportMapFragment never calls onMapReady.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** The points of a line that GoogleMap.addPolyline is to draw. */
public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
