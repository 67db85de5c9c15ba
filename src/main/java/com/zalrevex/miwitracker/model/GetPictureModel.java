package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * MinDate follows the sample form "2012-07-19 08:00"; DayPerPage sets the page size in days.
 */
public class GetPictureModel {
    /**
     * UserId : 0
     * Imei : string
     * MinDate : 2012-07-19 08:00
     * DayPerPage : 0
     * Token : string
     * Language : null
     * AppId : null
     */

    public int UserId;
    public String Imei;
    public String MinDate;
    public int DayPerPage;
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
}
