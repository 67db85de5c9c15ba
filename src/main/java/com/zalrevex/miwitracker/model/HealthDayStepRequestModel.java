package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * TimeOffset goes out as a string, so the offset is concatenated with "" when built.
 */
public class HealthDayStepRequestModel {

	/**
	 * Imei :
	 * TimeOffset : 0
	 * Date : string
	 * Token : string
	 * Language: zh-CN
	 * AppId: 554
	 **/

	public String Imei = "";
	/**
	 * A whole-hour offset of 8.0 becomes the string "8.0".
	 */
	public String TimeOffset = ToolsClass.GetTimeZone() + "";
	public String Date;
	public String Token = "";
	public String Language = ToolsClass.GetLanguage();
	public String AppId = "554";
}
