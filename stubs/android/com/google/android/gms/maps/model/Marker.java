// A stand-in for play-services-maps' Marker, because Google Play services (and so the Maps SDK)
// can't run here: under Robolectric the real SupportMapFragment never calls onMapReady.
package com.google.android.gms.maps.model;

/** A marker on a GoogleMap, made by addMarker from its MarkerOptions. */
public final class Marker {

    private final String id;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private final float zIndex;

    /** Ids read "m0", "m1", ... in the order the map added them, as the real SDK names them. */
    public Marker(String id, MarkerOptions options) {
        // Fixed at creation: this stub has no setters, unlike the SDK's Marker.
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.zIndex = options.getZIndex();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Not a member of the real Marker (it only sets icons): the stand-in shows what was drawn. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    @Override
    public String toString() {
        return "Marker " + id + " " + position + (title != null ? " \"" + title + "\"" : "");
    }
}
