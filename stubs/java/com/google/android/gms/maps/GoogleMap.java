// Plain stand-in for the Google Maps SDK's GoogleMap (map controller): markers, polylines, camera and
// listeners are kept in memory and listeners are called back at once; no marker is tapped here and the map
// type is not kept. The shown marker's info window
// view is added to the map view inside a frame whose tap goes to the OnInfoWindowClickListener.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2;

    private final ViewGroup host;
    private final FrameLayout infoWindowFrame;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private Marker infoWindowMarker;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    /** A tap on the map view reports the camera target to the OnMapClickListener. */
    GoogleMap(ViewGroup host) {
        this.host = host;
        // A tap reports the camera target here, but the Maps SDK reports the tapped point.
        host.setOnClickListener(v -> {
            if (mapClickListener != null) mapClickListener.onMapClick(camera.target);
        });
        infoWindowFrame = new FrameLayout(host.getContext());
        infoWindowFrame.setOnClickListener(v -> {
            if (infoWindowClickListener != null && infoWindowMarker != null)
                infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener l) {
        cameraIdleListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    /**
     * The listener is dropped here, but the Maps SDK calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener l) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        infoWindowClickListener = l;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Stand-in only: the markers added since the last clear(). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: the polylines added since the last clear(). */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void clear() {
        showInfoWindow(null);
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void setMapType(int type) {
    }

    /** Stand-in only, used by Marker: shows marker's info window in the map view (null hides it). */
    public void showInfoWindow(Marker marker) {
        infoWindowFrame.removeAllViews();
        host.removeView(infoWindowFrame);
        infoWindowMarker = null;
        if (marker == null || infoWindowAdapter == null) return;
        View v = infoWindowAdapter.getInfoWindow(marker);
        if (v == null) v = infoWindowAdapter.getInfoContents(marker);
        if (v == null) return;
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        infoWindowFrame.addView(v);
        host.addView(infoWindowFrame);
        infoWindowMarker = marker;
    }

    /** Stand-in only, used by Marker. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
