/*
 * Health info request for one device; DeviceId stays -1 until set, and offset comes from
 * GetTimeZone at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

public class HealthInfoRequestModel {

	/**
	 * DeviceId : -1
	 * Language : zh-CN
	 * AppId : 554
	 * TimeOffset :
	 */

	public int DeviceId = -1;
	public String Language = ToolsClass.GetLanguage();
	public String AppId = "554";
	public double TimeOffset = ToolsClass.GetTimeZone();

	@Override
	public String toString() {
		return "HealthInfoRequestModel{" +
				"DeviceId=" + DeviceId +
				", Language='" + Language + '\'' +
				", AppId='" + AppId + '\'' +
				", TimeOffset=" + TimeOffset +
				'}';
	}
}
