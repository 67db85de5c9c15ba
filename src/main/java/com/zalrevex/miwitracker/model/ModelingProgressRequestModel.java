/*
 * Plain request object for a progress query, carrying an id that starts at 6 plus device ids;
 * language and time offset are read once when each instance is built.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class ModelingProgressRequestModel {
    /**
     * 4:第一圈
     * 5:第二圈
     * 6：第二圈正在进行，做收尾动作
     */
    public int id=6;
    public String language= AppKit.GetLanguageCountry();
    public int did;
    public int duid;
    public String appId="554";
    public double timeOffset= ToolsClass.GetTimeZone();
}
