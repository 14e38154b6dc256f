// Stand-in for the Google Maps SDK: a camera move that shows the given bounds with padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    /** For tests. */
    public LatLngBounds getBounds() {
        return bounds;
    }

    /** For tests: padding in pixels. */
    public int getPadding() {
        return padding;
    }
}
