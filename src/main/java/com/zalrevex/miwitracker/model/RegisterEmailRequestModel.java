/*
 * Fields for a code-based register or login, covering login name, passwords, SMS code and zone.
 * codeType chooses between the two flows, and time offset and language are set at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class RegisterEmailRequestModel {
    public String NewPass;
    public String Password;

    /**
     * 默认+86
     */
    public String Zone = "+86";

    public String SMSCode;
    public String LoginName;
    public double TimeOffset = ToolsClass.GetTimeZone();

    /**
     * 0：注册
     * 1:  登录
     */
    public int codeType;

    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public String Username;
}
