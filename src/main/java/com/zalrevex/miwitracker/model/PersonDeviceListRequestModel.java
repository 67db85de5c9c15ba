/*
 * Request fields for listing a user's devices; UserId stays 0 until the caller sets it, and map
 * type, time offset and language are filled in at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class PersonDeviceListRequestModel {
    public String MapType = Constant.MapType;
    public int UserId;
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
}
