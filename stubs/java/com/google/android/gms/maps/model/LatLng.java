// Plain stand-in for the Google Maps SDK's LatLng: a latitude/longitude pair.
package com.google.android.gms.maps.model;

public class LatLng {
    public final double latitude, longitude;

    /**
     * Values are kept as given, but the Maps SDK clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
