/*
 * Fields for removing a share; UserGroupId defaults to 0, and Language comes from
 * ToolsClass.GetLanguage, unlike most sibling models.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

public class RemoveShareModel {
    public int UserId;
    public String Token;
    public int DeviceId;
    public int UserGroupId = 0;
    public String Language = ToolsClass.GetLanguage();
    public String AppId = "554";
}
