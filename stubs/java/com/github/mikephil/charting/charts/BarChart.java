// Plain stand-in for MPAndroidChart's BarChart (see Chart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Style only. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** Nothing is animated: the chart is just invalidated. */
    public void animateX(int durationMillis) {
        invalidate();
    }
}
