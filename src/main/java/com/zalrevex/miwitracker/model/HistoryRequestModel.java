package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * All ints default to 0; MapType has no default and must be set by the caller.
 */
public class HistoryRequestModel {
    /**
     * DeviceId : 0
     * StartTime : string
     * EndTime : string
     * ShowLbs : 0
     * ShowWifi : 0
     * PositionType : 0
     * SelectCount : 0
     * MapType : string
     * AppId : string
     * Language : string
     */

    public int DeviceId;
    public String StartTime;
    public String EndTime;
    public int ShowLbs;
    public int ShowWifi;
    public int PositionType;
    public int SelectCount;
    /**
     * Unlike the geofence models, not taken from Constant.MapType.
     */
    public String MapType;
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";
}
