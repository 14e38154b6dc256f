// Stand-in for the Google Maps SDK: a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    /** For tests. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
