// Stub replacing com.zr.library.StatusBarManager: sets the colour of an activity's status bar.
package com.zr.library;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarManager {
    private static final StatusBarManager INSTANCE = new StatusBarManager();

    public static StatusBarManager getsInstance() {
        return INSTANCE;
    }

    public void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
