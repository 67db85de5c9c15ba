/*
 * Paged message list request: page 1 of 10 by default, an optional phone filter, a keyword,
 * language, app id and time offset.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * 异常信息列表
 */
public class MessageListRequestModel {
    /**
     * Page : 1
     * PageSize : 10
     * KeyWord : string
     * Language : null
     * AppId : null
     */

    public int Page = 1;
    public int PageSize = 10;
    public String FromPhoneNum = "";//通过Phone过滤
    /**
     * Starts as Constant.MapType, not empty, so an unset keyword still holds the map type value.
     */
    public String KeyWord = Constant.MapType;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public double TimeOffset = ToolsClass.GetTimeZone();
}
