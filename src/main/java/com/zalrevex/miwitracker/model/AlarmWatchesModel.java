package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * Alarm reminder: time, weekdays (one character per day) and switch.
 * Every field is a string, sent as JSON in the command value; MainSwitch is "0" or "1".
 */
public class AlarmWatchesModel implements Serializable {
    public String Time = "";
    public String Weeks = "";
    /**
     * Starts at "0", so a new alarm is off until switched on.
     */
    public String MainSwitch = "0";
}
