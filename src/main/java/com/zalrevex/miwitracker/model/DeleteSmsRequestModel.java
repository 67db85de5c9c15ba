package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * Strings start empty so they are always present; TimeOffset is a boxed Double.
 */
public class DeleteSmsRequestModel {
    /**
     * Ids : string
     * PhoneNum : string
     * Language : zh-CN
     * AppId : string
     * TimeOffset : 0
     */

    public String Ids= "";
    /**
     * 对方手机号码
     */
    public String PhoneNum= "";
    public String AppId= "554";
    public String Language= AppKit.GetLanguageCountry();
    /**
     * Boxed Double is filled at construction, so it is not null unless a caller clears it.
     */
    public Double TimeOffset= ToolsClass.GetTimeZone();

}
