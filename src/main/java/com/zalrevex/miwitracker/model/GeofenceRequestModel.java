/*
 * Fence request wrapping a new GeoFenceModel, so Item is non-null, with map type from Constant
 * plus language and app id.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;

/**
 * 围栏请求参数
 */
public class GeofenceRequestModel {
    public GeoFenceModel Item=new GeoFenceModel();
    public String MapType = Constant.MapType;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";

}
