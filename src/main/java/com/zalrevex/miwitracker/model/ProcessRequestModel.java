/*
 * Carries a request id and a type id, plus language and app id set at construction.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class ProcessRequestModel {
    public int RequestId;
    public int TypeId;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
}
