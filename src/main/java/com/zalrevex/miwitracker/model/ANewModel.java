/*
 * Request payload with token and IMEI, a fixed TimeOffset of 8 rather than the device zone, plus
 * language and keys.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class ANewModel {
    public String Token;
    public String IMEI;
    public int TimeOffset = 8;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public String AuthKey=  "YOUR_AUTH_KEY";
}
