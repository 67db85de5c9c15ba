package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a day's sport sessions: type (0 indoor), start time, calories, kilometres and
 * seconds.
 */
public class SportListReturnModel {
    public List<ItemsBean> Items = new ArrayList<>();

    public static class ItemsBean {
        public int SportType;
        public String SportTypeTime = "";
        public float SportTypeCalorie;
        public float SportTypeDistance;
        /**
         * Whole seconds: 1800 is a 30-minute session. Distance is in kilometres, so 2.5 means 2.5
         * km.
         */
        public int SportTypeDuration;
    }
}
