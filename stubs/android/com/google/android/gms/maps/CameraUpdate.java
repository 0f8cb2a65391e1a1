// A stand-in for play-services-maps' CameraUpdate, because Google Play services (and so the Maps
// SDK) can't run here: under Robolectric the real SupportMapFragment never calls onMapReady.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move made by CameraUpdateFactory, applied by GoogleMap.moveCamera. */
public final class CameraUpdate {

    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    CameraPosition getPosition() {
        return position;
    }
}
