// A stand-in for play-services-maps' BitmapDescriptor, because Google Play services (and so the
// Maps SDK) can't run here: under Robolectric the real SupportMapFragment never calls onMapReady.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker image: a bitmap, or a resource id that is decoded only when the map draws it. */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given to fromBitmap, or null for a resource descriptor. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The id given to fromResource, or 0 for a bitmap descriptor. */
    public int getResourceId() {
        return resourceId;
    }
}
