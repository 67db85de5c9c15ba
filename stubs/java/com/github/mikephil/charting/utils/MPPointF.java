// Plain stand-in for MPAndroidChart's MPPointF: an x/y point (a marker's drawing offset).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
