package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions a watch reported in the asked span, oldest first.
 */
public class HistoryReturnModel {
    public int State;
    public String Message = "";
    /**
     * Oldest first, so the last item is the latest position; the list is empty, not null, when
     * Items is missing.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    public static class ItemsBean {
        public double Latitude;
        public double Longitude;
    }
}
