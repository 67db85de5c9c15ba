/*
 * Fence list request for one device; MapType copies Constant.MapType when the object is built.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;

/**
 * 地理围栏列表
 */
public class GeofenceListRequestModel {
    public int DeviceId;
    public String MapType = Constant.MapType;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";

}
