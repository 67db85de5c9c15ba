package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * One temperature measuring time and its switch.
 * Every field is a string, sent as JSON in the command value; MainSwitch is "0" or "1".
 */
public class TemperatureModel implements Serializable {
    public String Time = "";
    /**
     * Starts at "0", so a new entry is off until switched on.
     */
    public String MainSwitch = "0";
}
