// Plain stand-in for the AMap 3D SDK's CameraPosition: target and zoom of the camera (tilt and bearing are
// not kept).
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
