// Plain stand-in for MPAndroidChart's IDataSet: read access to one series' entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    boolean isHighlightEnabled();
}
