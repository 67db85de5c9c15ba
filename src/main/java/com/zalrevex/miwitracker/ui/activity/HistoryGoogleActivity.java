/*
 * Draws the current device's track for a chosen time span on a Google map. initData hands the
 * saved state to the MapView and asks for the map asynchronously. onMapReady keeps the map and
 * runs the first query, and later queries come from the query text. Each query sends the span in
 * startTime and endTime through HistoryActivity.requestModel, then clears the map. When
 * HistoryActivity.hasTrack accepts the reply, it joins the returned points into one polyline and
 * centres on the last one. The lifecycle overrides pass each event on to the MapView, which the
 * Google Maps MapView requires.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HistoryReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * HistoryActivity on Google Maps: the current device's track for a picked time span. The first
 * query runs once the map is ready.
 */
public class HistoryGoogleActivity extends XActivity implements OnMapReadyCallback {
    @BindView(R.id.startTimeText)
    TextView startTimeText;
    @BindView(R.id.endTimeText)
    TextView endTimeText;
    @BindView(R.id.googleMapView)
    MapView googleMapView;
    /**
     * Null until onMapReady runs; query dereferences it, so every caller must first make sure the
     * map exists.
     */
    private GoogleMap googleMap;
    private ProgressView progressView;
    /**
     * The same two Calendar objects go to startSpan, pickTime and requestModel, so together they
     * carry the span shared by those calls.
     */
    private final Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_google;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.Label_History);
    }

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        HistoryActivity.startSpan(startTime, endTime, startTimeText, endTimeText);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView must receive the saved state through onCreate before getMapAsync, or it has
        // nothing to render into.
        googleMapView.onCreate(savedInstanceState);
        googleMapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        query();
    }

    @OnClick({R.id.startTimeText, R.id.endTimeText, R.id.queryText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startTimeText:
                HistoryActivity.pickTime(context, startTime, startTimeText);
                break;
            case R.id.endTimeText:
                HistoryActivity.pickTime(context, endTime, endTimeText);
                break;
            case R.id.queryText:
                // A tap before the map is ready does nothing; onMapReady starts the first query on
                // its own.
                if (googleMap != null)
                    query();
                break;
        }
    }

    private void query() {
        progressView.show();
        NetApi.History(HistoryActivity.requestModel(context, startTime, endTime, "Google"), new JsonCallback<HistoryReturnModel>() {
            @Override
            public void onResponse(HistoryReturnModel response, int id) {
                // The map is cleared before the reply is checked, so a span with no track leaves
                // an empty map rather than the previous line.
                googleMap.clear();
                if (HistoryActivity.hasTrack(context, progressView, response)) {
                    List<LatLng> points = new ArrayList<>();
                    for (HistoryReturnModel.ItemsBean item : response.Items) {
                        // Items are taken in reply order, which fixes the polyline's drawing order
                        // and picks the point the camera centres on.
                        points.add(new LatLng(item.Latitude, item.Longitude));
                    }
                    googleMap.addPolyline(new PolylineOptions().addAll(points).color(getColor(R.color.colorPrimary)).width(8));
                    // Centres at zoom 15 on the last point in the list.
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                            .target(points.get(points.size() - 1)).zoom(15).build()));
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        googleMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown runs.
        googleMapView.onDestroy();
        super.onDestroy();
    }
}
