// Plain stand-in for the AMap 3D SDK's BitmapDescriptor: the image a marker shows (nothing is drawn, so it
// holds none).
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
