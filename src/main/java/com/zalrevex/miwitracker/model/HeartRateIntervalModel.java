package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * Heart rate measuring interval in minutes within a time span.
 * Every field is a string, sent as JSON in the command value; MainSwitch is "0" or "1".
 */
public class HeartRateIntervalModel implements Serializable {
    public String StartTime = "";
    public String EndTime = "";
    /**
     * Starts empty, so an unset interval goes out as an empty string.
     */
    public String Interval = "";
    public String MainSwitch = "0";
}
