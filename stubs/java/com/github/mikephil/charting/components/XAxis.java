// Plain stand-in for MPAndroidChart's XAxis (see AxisBase).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {BOTTOM}

    /** Style only. */
    public void setPosition(XAxisPosition position) {
    }
}
