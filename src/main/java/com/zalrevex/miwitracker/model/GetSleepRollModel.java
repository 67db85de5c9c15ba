/*
 * Request for one device's readings between two time strings; Type defaults to 0, and offset,
 * language and app id are filled at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class GetSleepRollModel {
	public int DeviceId;
	public String StartTime;
	public String EndTime;
	public int Type = 0;//	Type参数  0 代表翻身次数 1 代表心率 2 代表血压   3 代表呼吸
	public double TimeOffset = ToolsClass.GetTimeZone();//时差
	public String Language =  AppKit.GetLanguageCountry();
	public String AppId =  "554";

}
