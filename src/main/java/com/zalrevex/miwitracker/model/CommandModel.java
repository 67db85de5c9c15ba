package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * Up to three rows of type, switch and time span parsed from a command value.
 */
public class CommandModel implements Serializable {
    public String name = "";
    /**
     * Rows the value does not fill keep empty strings and switch 0, so a shorter value leaves no
     * nulls.
     */
    public String item1Type1 = "";
    public String item1Type2 = "";
    public int item1Switch1;
    public String item1Time1 = "";
    public String item1Time2 = "";
    public String item2Type1 = "";
    public int item2Switch1;
    public String item2Time1 = "";
    public String item2Time2 = "";
    public String item3Type1 = "";
    public int item3Switch1;
    public String item3Time1 = "";
    public String item3Time2 = "";
}
