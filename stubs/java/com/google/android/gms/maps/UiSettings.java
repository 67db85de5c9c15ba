// Plain stand-in for the Google Maps SDK's UiSettings: the on-map controls' switches, kept in memory.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean zoomControlsEnabled, mapToolbarEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }
}
