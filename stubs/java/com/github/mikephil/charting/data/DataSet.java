// Plain stand-in for MPAndroidChart's DataSet: the entries of one line or bar series and whether its values
// can be selected (the label is not kept). Style-only setters are ignored (nothing is drawn).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> values;
    private boolean highlightEnabled = true;

    public DataSet(List<T> values, String label) {
        // A null list is kept here, but MPAndroidChart swaps in an empty one.
        this.values = values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    // Style only.
    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setColor(int color) {
    }

    public void setHighLightColor(int color) {
    }
}
