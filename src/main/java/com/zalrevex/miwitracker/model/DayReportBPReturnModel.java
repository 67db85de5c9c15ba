package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Blood pressure per day: Min holds the diastolic range, Max the systolic (Shrink) range.
 */
public class DayReportBPReturnModel {
    public List<ItemBean> Item = new ArrayList<>();

    public static class ItemBean {
        public String Datetime;
        /**
         * Both are built up front, so an item missing either reads zeros instead of null.
         */
        public MinBean Min = new MinBean();
        public MaxBean Max = new MaxBean();
    }

    public static class MinBean {
        public float DiastolicMin;
        public float DiastolicMax;
    }

    public static class MaxBean {
        public float ShrinkMin;
        public float ShrinkMax;
    }
}
