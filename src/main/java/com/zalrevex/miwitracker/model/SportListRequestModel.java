/*
 * Paged sport list query for one imei and one day, starting at page 1 with ten items; Language and
 * TimeOffset are read at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class SportListRequestModel {
    public int pageIndex = 1;
    public int pageSize = 10;
    public String imei = "";
    /**
     * "day": "2023-1-18",
     */
    public String day = "2023-06-06";
    /**
     * "Language": "zh-CN",
     * "AppId": "554",
     * "TimeOffset": 8
     */
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public double TimeOffset = ToolsClass.GetTimeZone();
}
