// Stand-in for the Google Maps SDK: a marker image, here the drawable resource it comes from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** For tests. */
    public int getResourceId() {
        return resourceId;
    }
}
