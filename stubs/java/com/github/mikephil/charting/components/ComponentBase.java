// Plain stand-in for MPAndroidChart's ComponentBase: a chart part; nothing is drawn, so its switches are
// not kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
