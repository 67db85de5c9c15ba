package com.zalrevex.miwitracker.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Language tags for requests, image encoding and a plain activity start.
 */
public class AppKit {

    /** The device language with its country, e.g. "zh-CN"; the bare language when there is no country. */
    public static String GetLanguageCountry() {
        Locale locale = Locale.getDefault();
        // English with no region gives "en", and with region US gives "en-US".
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    /** The bare device language, e.g. "zh". */
    public static String GetLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The bitmap as JPEG, Base64 encoded on one line. */
    public static String bitMaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 of 100. JPEG keeps no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // DEFAULT would break the text every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static void startNewAcyivity(Context context, Class<?> cls) {
        // The context must be able to start an activity. An application context would also need
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, cls));
    }
}
