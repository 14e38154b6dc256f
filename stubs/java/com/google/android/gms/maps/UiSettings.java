// Stand-in for the Google Maps SDK: the map's gesture switch.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    /** For tests. */
    public boolean isAllGesturesEnabled() {
        return allGesturesEnabled;
    }
}
