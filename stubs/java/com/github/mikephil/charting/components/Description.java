// Plain stand-in for MPAndroidChart's Description: the chart's description text (not drawn, so not kept).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public void setText(String text) {
    }
}
