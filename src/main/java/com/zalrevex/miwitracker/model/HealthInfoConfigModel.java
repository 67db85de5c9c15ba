/*
 * Health config for one device: max and min heart-rate and two blood value pairs, all 0 by
 * default, plus message and state fields.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class HealthInfoConfigModel {
	/**
	 * Starts at -1, so an unset device stays distinct from id 0.
	 */
	public int DeviceId = -1;
	/**
	 * Language : zh-CN
	 * TimeOffset : 0
	 * AppId : 554
	 */

	public String Language = AppKit.GetLanguageCountry();
	public double TimeOffset = ToolsClass.GetTimeZone();
	public String AppId = "554";
	public int MaxBlood = 0;
	public int MaxBloodTwo = 0;
	public int MaxHeartRate = 0;
	public int MinHeartRate = 0;
	public int MinBlood = 0;
	public int MinBloodTwo = 0;
	public String Message = "";
	public double State =  0;

}
