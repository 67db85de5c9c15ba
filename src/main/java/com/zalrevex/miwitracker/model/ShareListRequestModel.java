/*
 * Asks for a device's share list by DeviceId, which stays -1 until set, and Token.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class ShareListRequestModel {
    public int DeviceId = -1;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public String Token;

}
