package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * UserId, DeviceId and NewUserId default to 0 when not set.
 */
public class ChangeMasterUserModel {
    /**
     * UserId : 0
     * DeviceId : null
     * NewUserId : 0
     * ChangeType : -1
     * AppId : null
     * Language : null
     */

    public int UserId;
    public int DeviceId;
    public int NewUserId;
    /**
     * Stays -1 unless the caller picks a change type.
     */
    public int ChangeType = -1;
    public String AppId = "554";
    public String Language = AppKit.GetLanguageCountry();
}
