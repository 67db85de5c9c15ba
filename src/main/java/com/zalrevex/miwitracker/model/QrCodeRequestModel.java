/*
 * QR-code request fields; DeviceId stays -1 until set, and Language comes from AppKit.GetLanguage
 * rather than the country-qualified call most sibling models use.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class QrCodeRequestModel {
    public int DeviceId = -1;
    public double Timeoffset = ToolsClass.GetTimeZone();
    public String AppId = "554";
    public String Language = AppKit.GetLanguage();
    public String SerialNumber = "";
}
