/*
 * Request fields naming one device by DeviceId, with the user's Token and language set at
 * construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class TrunkModel {
    public int DeviceId;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public String Token;
}
