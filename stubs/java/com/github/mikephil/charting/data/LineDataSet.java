// Plain stand-in for MPAndroidChart's LineDataSet (see DataSet); the line-style setters are ignored.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * Holds only CUBIC_BEZIER; MPAndroidChart's Mode also has LINEAR, STEPPED and
     * HORIZONTAL_BEZIER.
     */
    public enum Mode {CUBIC_BEZIER}

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    // Style only.
    public void setLineWidth(float width) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setCircleHoleColor(int color) {
    }

    public void setCircleColor(int color) {
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setMode(Mode mode) {
    }

    public void setCubicIntensity(float intensity) {
    }
}
