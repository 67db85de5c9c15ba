/*
 * Serializable schedule slot: start and end time strings, a weeks string and a switch; strings
 * default empty, MainSwitch to "0".
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class ClassTimeModel implements Serializable {
    /**
     * StartTime : 10:00
     * EndTime : 24:00
     * Weeks : 0000000
     * MainSwitch : 0
     */

    public String StartTime= "";
    public String EndTime= "";
    public String Weeks= "";
    public String MainSwitch= "0";
}
