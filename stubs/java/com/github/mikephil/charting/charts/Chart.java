// Plain stand-in for MPAndroidChart's Chart/BarLineChartBase (a chart renderer, not served here): holds the
// data, axes, marker and selection listener the app sets and draws nothing. Style-only setters are accepted
// and ignored. highlightValue stands in for the user tapping a value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private T data;
    private IMarker marker;
    private boolean drawMarkers = true;
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    /**
     * Selects the entry at x in data set dataSetIndex, as a tap would: the listener gets it (or
     * onNothingSelected when there is none or the set does not highlight), then the marker, if drawn, is
     * refreshed with it.
     */
    public void highlightValue(float x, int dataSetIndex) {
        IDataSet<?> set = data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount() ? null : data.getDataSetByIndex(dataSetIndex);
        Entry e = null;
        // Only an entry whose x equals this x exactly is found; MPAndroidChart picks the entry
        // closest to x.
        for (int i = 0; set != null && set.isHighlightEnabled() && i < set.getEntryCount() && e == null; i++)
            if (set.getEntryForIndex(i).getX() == x) e = set.getEntryForIndex(i);
        if (e == null) {
            if (selectionListener != null) selectionListener.onNothingSelected();
            return;
        }
        Highlight h = new Highlight();
        if (selectionListener != null) selectionListener.onValueSelected(e, h);
        if (drawMarkers && marker != null) marker.refreshContent(e, h);
    }

    // Style only: nothing is drawn.
    public void setDescription(Description description) {
    }

    public void setNoDataText(String text) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }
}
