// Plain stand-in for the Google Maps SDK's BitmapDescriptor: the image a marker shows (nothing is drawn, so
// it holds none).
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
