package com.zalrevex.miwitracker.model;

/**
 * Day report of health Type for DeviceId from Begin to End ("yyyy-MM-dd").
 */
public class DayReportRequestModel {
    public int DeviceId;
    /**
     * Begin and End are sent as given; nothing here checks the date format.
     */
    public String Begin;
    public String End;
    public int Type;
}
