/*
 * Request fields that name one device and one user, both 0 until set; time offset, map type and
 * language are taken from app-wide values at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class PersonTrackingRequestModel {
    public int DeviceId;
    public int UserId;

    public double TimeOffset = ToolsClass.GetTimeZone();
    public String MapType = Constant.MapType;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
}
