package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * TimeOffset is sent as a string; StartDate and EndDate follow the sample "2020-07-31 00:00:00".
 */
public class HealthStepRequestModel {

	/**
	 * Imei :
	 * TimeOffset : 0
	 * Date : string
	 * Token : string
	 * Language: zh-CN
	 * AppId: 554
	 * StartDate : "2020-07-31 00:00:00",
	 * EndDate : "2020-07-31 23:59:59",
	 **/

	public String Imei = "";
	public String TimeOffset = ToolsClass.GetTimeZone() + "";
	public String Date;
	public String Token = "";
	public String Language = ToolsClass.GetLanguage();
	public String AppId = "554";

	/**
	 * Start empty so the fields are present even when only Date is used.
	 */
	public String StartDate = "";
	public String EndDate = "";
}
