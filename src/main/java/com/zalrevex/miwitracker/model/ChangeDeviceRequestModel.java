/*
 * Payload naming a user, an IMEI and the old device id; language, time offset and app id are
 * filled at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class ChangeDeviceRequestModel {
    public int UserId;
    public String Imei;
    public int OldDeviceId;
    public String Language = AppKit.GetLanguageCountry();
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "554";
}
