/*
 * Fills the day chart's marker from the touched entry, whose data must be an ItemsBean. healthType
 * is fixed at construction and chooses how the reading is written; the time comes from the bean's
 * LastUpdate.
 */
package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.ui.activity.HealthH18Activity;

/**
 * Marker of the day line chart: the reading at the touched point with its unit, and its time.
 */
public class LineMarkerView extends MarkerView {
    private final TextView markerTv;
    private final int healthType;

    public LineMarkerView(Context context, int layoutResource, int healthType) {
        super(context, layoutResource);
        this.healthType = healthType;
        markerTv = findViewById(R.id.marker_tv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        HeartrateAndBloodModel.ItemsBean item = (HeartrateAndBloodModel.ItemsBean) e.getData();
        String value;
        if (healthType == HealthH18Activity.HEART_RATE) {
            // Heart rate drops the fraction, so 72.0 shows as "72".
            value = (int) e.getY() + " " + getContext().getString(R.string.App_HeartrateUnit);
        } else if (healthType == HealthH18Activity.TEMPERATURE) {
            // Temperature keeps the float form, for example 36.5.
            value = e.getY() + " " + getContext().getString(R.string.App_TemperatureUnit);
        } else if (healthType == HealthH18Activity.BLOOD_PRESSURE) {
            // Blood pressure has two readings, so it uses the bean's Shrink and Diastolic fields
            // rather than the entry's y value.
            value = item.Shrink + "/" + item.Diastolic + " " + getContext().getString(R.string.App_BPUnit);
        } else {
            // Any other type shows the bare y value, with no unit.
            value = String.valueOf(e.getY());
        }
        // LastUpdate is "date HH:mm:ss"; the marker shows the time part.
        markerTv.setText(value + "\n" + item.LastUpdate.substring(item.LastUpdate.indexOf(' ') + 1));
        super.refreshContent(e, highlight);
    }
}
