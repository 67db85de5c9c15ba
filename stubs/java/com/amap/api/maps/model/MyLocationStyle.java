// Plain stand-in for the AMap 3D SDK's MyLocationStyle: how the phone position ("blue dot") is followed.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Follows the phone and moves the camera to it. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    /** Follows the phone without moving the camera. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private int type = LOCATION_TYPE_LOCATION_ROTATE;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }

    /**
     * Ignored here; in the SDK this shows or hides the position dot.
     */
    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }
}
