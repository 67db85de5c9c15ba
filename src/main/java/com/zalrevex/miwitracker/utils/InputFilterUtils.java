package com.zalrevex.miwitracker.utils;

import android.util.Patterns;

/**
 * Checks on text the user types.
 */
public class InputFilterUtils {

    public static boolean isEmailFormat(String text) {
        // The whole text must be one address, so surrounding spaces fail. A null text throws.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
