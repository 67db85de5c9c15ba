/*
 * Request holding only the current language string and the fixed app id.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * 获取语言和时区
 */
public class LanguageTimeZoneRequestModel extends BaseModel {

    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";

}
