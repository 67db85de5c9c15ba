package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Asks whether SerialNumber can be bound for UserId.
 */
public class CheckDeviceModel {
    /**
     * UserId : 0
     * SerialNumber : null
     * Language : null
     * AppId : null
     */

    public int UserId;
    public String SerialNumber;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
}
