// Plain stand-in for the Google Maps SDK's MapView (Google Play services do not run under Robolectric):
// an empty FrameLayout holding one GoogleMap, handed out at once by getMapAsync; the shown marker's info
// window is its only child view.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap(this);
        callback.onMapReady(map);
    }

    // Lifecycle calls the SDK needs; nothing runs here.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
