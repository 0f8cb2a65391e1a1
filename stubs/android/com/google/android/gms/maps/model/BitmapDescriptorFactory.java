// A stand-in for play-services-maps' BitmapDescriptorFactory, because Google Play services (and so
// the Maps SDK) can't run here: under Robolectric the real SupportMapFragment never calls
// onMapReady.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** Keeps a copy of the bitmap, as the real factory does. */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image.copy(image.getConfig(), false), 0);
    }

    /** Like the real factory, keeps the id; the image is read when the marker is drawn. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
