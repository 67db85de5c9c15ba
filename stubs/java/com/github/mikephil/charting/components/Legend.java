// Plain stand-in for MPAndroidChart's Legend (only its enabled switch is set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
