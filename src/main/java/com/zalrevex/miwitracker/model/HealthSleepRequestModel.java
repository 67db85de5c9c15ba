/*
 * Sleep data request with token, device id and start and end time strings; offset, language and
 * app id are read when the object is created.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class HealthSleepRequestModel {

    public String Token;
    public int DeviceId;
    /**
     * StartTime : string
     * EndTime : string
     * TimeOffset : 0
     * Language : string
     * AppId : string
     */

    public String StartTime;
    public String EndTime;
    public double TimeOffset= ToolsClass.GetTimeZone();
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";
}
