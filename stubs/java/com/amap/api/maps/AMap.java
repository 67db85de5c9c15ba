// Plain stand-in for the AMap 3D SDK's AMap (map controller): markers, polylines, camera, map type and
// listeners are kept in memory and listeners are called back at once; no marker is tapped here. The phone
// position ("my location") is Android's last known location. The shown marker's info window view is added
// to the map view.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2;

    private final ViewGroup host;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Marker infoWindowMarker;
    private View infoWindow;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    /** A tap on the map view reports the camera target to the OnMapClickListener. */
    AMap(ViewGroup host) {
        this.host = host;
        // The camera target stands in for the tap point; the SDK reports the map position that was
        // tapped.
        host.setOnClickListener(v -> {
            if (mapClickListener != null) mapClickListener.onMapClick(camera.target);
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraChangeListener = l;
    }

    /**
     * The listener is dropped and never called; the SDK calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener l) {
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener l) {
        myLocationChangeListener = l;
    }

    /** The map is "loaded" at once. */
    public void addOnMapLoadedListener(OnMapLoadedListener l) {
        // Called at once; the SDK calls it once the map has finished loading.
        l.onMapLoaded();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Enabling takes Android's last known location (GPS, else network) as the phone position, reports it to
     * the OnMyLocationChangeListener and, for LOCATION_TYPE_LOCATION_ROTATE, moves the camera there.
     */
    public void setMyLocationEnabled(boolean enabled) {
        // Disabling does nothing here, as there is no dot or tracking to stop.
        if (!enabled) return;
        // One reading when enabled; the SDK tracks the phone and keeps reporting each change to
        // the listener.
        LocationManager lm = (LocationManager) host.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location myLocation;
        try {
            Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            myLocation = l != null ? l : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return;
        }
        if (myLocation == null) return;
        if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), camera.zoom, 0, 0)));
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(myLocation);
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

    public List<Marker> getMapScreenMarkers() {
        // Every added marker, on screen or not; the SDK gives only the markers in the visible
        // area.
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
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /** Stand-in only, used by Marker: shows marker's info window in the map view (null hides it). */
    public void showInfoWindow(Marker marker) {
        if (infoWindow != null) host.removeView(infoWindow);
        infoWindow = null;
        infoWindowMarker = null;
        if (marker == null || infoWindowAdapter == null) return;
        View v = infoWindowAdapter.getInfoWindow(marker);
        if (v == null) v = infoWindowAdapter.getInfoContents(marker);
        if (v == null) return;
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        host.addView(v);
        infoWindow = v;
        infoWindowMarker = marker;
    }

    /** Stand-in only, used by Marker. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
