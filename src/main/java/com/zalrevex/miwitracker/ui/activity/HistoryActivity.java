/*
 * Shows a device's recorded positions as one polyline. The two Calendars hold the chosen span and
 * go together with the two text views: init seeds them and their labels, pickTime rewrites one of
 * them, and query reads both through requestModel. Each answer clears the map before drawing, so
 * only the latest query's track is visible, and the camera moves to its last point. The overrides
 * at the end forward the activity lifecycle to the map view, which needs it.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HistoryRequestModel;
import com.zalrevex.miwitracker.model.HistoryReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;

/**
 * The current device's track on the AMap map for a picked time span; it opens on today up to now.
 * HistoryGoogleActivity does the same on Google Maps and shares the static helpers here.
 */
public class HistoryActivity extends XActivity {
    @BindView(R.id.startTimeText)
    TextView startTimeText;
    @BindView(R.id.endTimeText)
    TextView endTimeText;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    private AMap aMap;
    private ProgressView progressView;
    /**
     * Both start at the moment the activity is created; startSpan moves only start back to
     * midnight, leaving end at that moment.
     */
    private final Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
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
        startSpan(startTime, endTime, startTimeText, endTimeText);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The map view needs onCreate with the saved state before getMap is called and before
        // anything is drawn.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        query();
    }

    @OnClick({R.id.startTimeText, R.id.endTimeText, R.id.queryText})
    public void onViewClicked(View view) {
        // The two time texts only change a Calendar and its label; nothing is fetched until the
        // query text is tapped.
        switch (view.getId()) {
            case R.id.startTimeText:
                pickTime(context, startTime, startTimeText);
                break;
            case R.id.endTimeText:
                pickTime(context, endTime, endTimeText);
                break;
            case R.id.queryText:
                query();
                break;
        }
    }

    private void query() {
        progressView.show();
        NetApi.History(requestModel(context, startTime, endTime, "AMap"), new JsonCallback<HistoryReturnModel>() {
            @Override
            public void onResponse(HistoryReturnModel response, int id) {
                // The map is cleared before the answer is checked, so a failed or empty result
                // also removes the previous track.
                aMap.clear();
                if (hasTrack(context, progressView, response)) {
                    List<LatLng> points = new ArrayList<>();
                    for (HistoryReturnModel.ItemsBean item : response.Items) {
                        points.add(new LatLng(item.Latitude, item.Longitude));
                    }
                    // Points are joined in the order the server sent them, with width 8 in the
                    // primary color.
                    aMap.addPolyline(new PolylineOptions().addAll(points).color(getColor(R.color.colorPrimary)).width(8));
                    // The camera centers on the last point at zoom 15 with no tilt or rotation.
                    // points has at least one entry here, because hasTrack rejects an empty list.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(points.get(points.size() - 1), 15, 0, 0)));
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    /**
     * The span opens on today from 00:00 up to now.
     */
    static void startSpan(Calendar start, Calendar end, TextView startText, TextView endText) {
        // Only hour and minute are reset; seconds keep their value, but every pattern used here
        // leaves seconds out or writes a fixed value.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        startText.setText(format(start, TimeZone.getDefault(), "yyyy-MM-dd HH:mm"));
        endText.setText(format(end, TimeZone.getDefault(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * A date dialog, then a time dialog; the picked local time goes into time and its text.
     */
    static void pickTime(final Context context, final Calendar time, final TextView timeText) {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The date is written before the time dialog opens, so cancelling that dialog
                // still leaves the new date in time while the label keeps its old text.
                time.set(year, month, dayOfMonth);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        time.set(Calendar.MINUTE, minute);
                        timeText.setText(format(time, TimeZone.getDefault(), "yyyy-MM-dd HH:mm"));
                    }
                }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
            }
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The span goes out in UTC, the time base of the device's reported times, and covers whole
     * minutes: from the first second of the start minute to the last second of the end minute.
     */
    static HistoryRequestModel requestModel(Context context, Calendar start, Calendar end, String mapType) {
        HistoryRequestModel model = new HistoryRequestModel();
        model.DeviceId = SharedPref.getInstance(context).getInt("Id", -1);
        // For example, a start of 08:30 local time in a zone eight hours ahead of UTC goes out as
        // 00:30:00 of the same day.
        model.StartTime = format(start, TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm:00");
        model.EndTime = format(end, TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm:59");
        model.MapType = mapType;
        return model;
    }

    /**
     * True when the answer holds positions to draw; otherwise the HUD says why.
     */
    static boolean hasTrack(Context context, ProgressView progressView, HistoryReturnModel response) {
        // A non-zero State is reported with the server's own Message.
        if (response.State != 0) {
            progressView.failed(response.Message);
        } else if (response.Items.isEmpty()) {
            progressView.failed(context.getString(R.string.History_NoTrack));
        } else {
            progressView.hide();
            return true;
        }
        return false;
    }

    /**
     * A new SimpleDateFormat is made on each call. It is fixed to Locale.US, so digits stay ASCII
     * whatever the device language, and it is set to the given zone instead of the default one.
     */
    private static String format(Calendar time, TimeZone zone, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(time.getTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is passed on to the map view, which the AMap SDK needs in order to
        // manage its rendering and resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the same bundle that onCreate later receives.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
