package com.zalrevex.miwitracker.utils;

import android.content.Context;

import com.zalrevex.miwitracker.R;

import java.text.DateFormatSymbols;

/**
 * Maps device values to the icons and texts that show them.
 */
public class CaseData {

    /** Battery icon for a charge in percent, in four steps. */
    public int returnBattryIconID_Home(int battery) {
        // Edges fall to the lower step: 25 gives battery_1, 26 gives battery_2 and 100 gives
        // battery_4. Values below 0 still give battery_1.
        if (battery <= 25) return R.mipmap.battery_1;
        if (battery <= 50) return R.mipmap.battery_2;
        if (battery <= 75) return R.mipmap.battery_3;
        return R.mipmap.battery_4;
    }

    /** Name of the way the device found its position: 1 satellites, 3 WIFI, otherwise base stations. */
    public int returnLocationType(int positionType) {
        if (positionType == 1) return R.string.App_LocationGPS;
        if (positionType == 3) return R.string.App_LocationWIFI;
        return R.string.App_LocationLBS;
    }

    /** The short names of the days set to '1' in a seven-character mask that starts on Monday. */
    public String getWeekStr(String weeks, Context context) {
        String[] names = DateFormatSymbols.getInstance(context.getResources().getConfiguration().locale).getShortWeekdays();
        StringBuilder text = new StringBuilder();
        // Characters past the seventh are ignored, and a shorter mask names only the days it
        // covers.
        for (int i = 0; i < weeks.length() && i < 7; i++) {
            if (weeks.charAt(i) == '1') {
                if (text.length() > 0) text.append(' ');
                // getShortWeekdays runs from 1 (Sunday) to 7 (Saturday), and the mask starts on
                // Monday. So i = 0 maps to 2 (Monday) and i = 6 to 1 (Sunday).
                text.append(names[(i + 1) % 7 + 1]);
            }
        }
        return text.toString();
    }
}
