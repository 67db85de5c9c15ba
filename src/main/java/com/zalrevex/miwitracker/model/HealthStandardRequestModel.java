/*
 * Request extending BaseModel with only language, time offset and app id; TimeOffset is a boxed
 * Double from GetTimeZone.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class HealthStandardRequestModel extends BaseModel{

    /**
     * Language : zh-CN
     * TimeOffset : -8
     * AppId : 554
     */

    public String Language= AppKit.GetLanguageCountry();
    public Double TimeOffset= ToolsClass.GetTimeZone();
    public String AppId= "554";

}
