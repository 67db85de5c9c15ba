/*
 * Push settings sent to the server. Push, sound and vibration all start enabled, and AllDayPush is
 * true, with an 08:00–22:00 window held as plain HH:mm strings.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class SavePushSettingModel {
    public boolean IsPush = true;//开关
    public boolean Sound = true;//声音
    public boolean Shock = true;//震动
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public String Token;
    public int LoginType;
    public int Client;//1:android ; 2:iphone
    public int Id;
    public boolean AllDayPush = true;
    public String StartTime = "08:00";// 8:00
    public String EndTime = "22:00";// 22:00

}
