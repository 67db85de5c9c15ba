package com.zalrevex.miwitracker.utils;

import android.content.Context;

/**
 * Date and time picking helper held by DeviceInfoActivity; the birthday there is picked through
 * its own DatePickerDialog, so nothing more is needed from this class.
 */
public class DateTimePickDialogUtil {

    /**
     * Keeps nothing of the context, so building one has no effect.
     */
    public DateTimePickDialogUtil(Context context) {
    }
}
