/*
 * Sets a new RelationName for one user and device pair; both ids stay -1 until assigned.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class UpdateRelationNameModel {
    public int UserId = -1;
    public int DeviceId = -1;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public String RelationName;
    public String Token;
}
