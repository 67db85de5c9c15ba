// Plain stand-in for the Google Maps SDK's UiSettings: the on-map controls' switches; nothing is drawn, so
// they are not kept.
package com.google.android.gms.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
