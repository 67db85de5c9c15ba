package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * Sedentary reminder: time span, interval in minutes, weekdays and switch.
 * Every field is a string, sent as JSON in the command value; MainSwitch is "0" or "1".
 */
public class SedentaryModel implements Serializable {
    public String StartTime = "";
    public String EndTime = "";
    public String Interval = "";
    /**
     * Starts empty, so no weekday is set until one is picked.
     */
    public String Weeks = "";
    public String MainSwitch = "0";
}
