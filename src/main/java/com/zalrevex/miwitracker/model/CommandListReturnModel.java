package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The commands a watch offers, each with its current value.
 */
public class CommandListReturnModel {
    public int State;
    /**
     * Starts empty, so a reply without Items iterates as an empty list.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    public static class ItemsBean {
        public String Code;
        public String Name;
        /**
         * Starts empty: entries built in the app, such as 427123, are read like server entries.
         */
        public String CmdValue = "";
        /**
         * 1 health, 2 other, anything else a setting.
         */
        public int SMSType;
        /**
         * Starts empty like CmdValue, so a missing field never reads as null.
         */
        public String SMSContent = "";
    }
}
