// Plain stand-in for MPAndroidChart's ComponentBase: the enabled switch of a chart part.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Style only: nothing is drawn. */
    public void setTextColor(int color) {
    }
}
