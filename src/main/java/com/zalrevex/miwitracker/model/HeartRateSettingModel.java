package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * Heart rate alarm limits.
 * Every field is a string, sent as JSON in the command value; MainSwitch is "0" or "1".
 */
public class HeartRateSettingModel implements Serializable {
    /**
     * Both are numbers held as text; they start empty and go out that way until set.
     */
    public String Min = "";
    public String Max = "";
    public String MainSwitch = "0";
}
