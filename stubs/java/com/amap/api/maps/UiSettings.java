// Plain stand-in for the AMap 3D SDK's UiSettings: the on-map controls' switch; nothing is drawn, so it is
// not kept.
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
