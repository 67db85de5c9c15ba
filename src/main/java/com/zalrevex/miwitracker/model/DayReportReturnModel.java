/*
 * Day report response extending BaseModel: a state code, a message and a list of per-day entries.
 * Each entry holds a date string, total, deep and light sleep ints, float max, min and average
 * readings, and an int quality score; every class is Serializable.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayReportReturnModel extends BaseModel  implements Serializable{
    /**
     * Item : [{"Datetime":"2020-07-31","TotalSleep":0,"DeepSleep":0,"LightSleep":0,"Max":0,"Min":0,"Avg":0,"Quality":0}]
     * State : 1
     * Message :
     */

    public int State;
    public String Message= "";
    /**
     * Starts as an empty list, so a newly built instance can be looped over with no null check.
     */
    public List<ItemsBean> Item = new ArrayList<>();


    /**
     * One day's figures; Max, Min, Avg and Quality start at 0 while the sleep ints get Java's
     * default 0.
     */
    public static class ItemsBean implements Serializable {
        /**
         * Datetime : 2020-07-31
         * TotalSleep : 0
         * DeepSleep : 0
         * LightSleep : 0
         * Max : 0
         * Min : 0
         * Avg : 0
         * Quality : 0
         */

        public String Datetime;
        public int TotalSleep;
        public int DeepSleep;
        public int LightSleep;
        public float Max= 0;
        public float Min= 0;
        public float Avg= 0;
        public int Quality= 0;
    }
}
