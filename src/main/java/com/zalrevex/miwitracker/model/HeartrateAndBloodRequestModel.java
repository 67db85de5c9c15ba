package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 *  心率，血压，血氧
 */
public class HeartrateAndBloodRequestModel {
    /**
     * Token : string
     * Imei : string
     * TypeId : -1
     * Start : string
     * End : string
     * TimeOffset : 0
     * Language : null
     * AppId : null
     */

    public String Token;
    public String Imei;
    /**
     * -1 unless a type is chosen.
     */
    public int TypeId = -1;
    public String Start;
    public String End;
    /**
     * Boxed Double set at construction.
     */
    public Double TimeOffset= ToolsClass.GetTimeZone();
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";

}
