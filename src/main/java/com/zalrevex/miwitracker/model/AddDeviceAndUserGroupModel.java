package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Language and AppId are filled at construction; callers set only the ids and relation fields.
 */
public class AddDeviceAndUserGroupModel {
    /**
     * UserId : 0
     * DeviceId : 0
     * Info : string
     * RelationName : string
     * RelationPhone : string
     * Language : en
     * AppId : string
     */

    public int UserId;
    public int DeviceId;
    public String Info;
    public String RelationName;
    public String RelationPhone;
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";
}
