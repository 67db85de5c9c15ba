/*
 * Request setting one fence of a device on or off through InUse, with token, language,
 * construction-time offset and app id.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class FenceStatusChangeModel {

    public  int DeviceId;
    public  int FenceId;
    public  boolean InUse;
    public  String Token;
    public String Language = AppKit.GetLanguageCountry();
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "554";

}
