/*
 * Version-check payload; the constructor fills app id and ToolsClass's language, while VersionNo
 * stays empty until the caller sets it.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * 检查更新
 */
public class CheckVersionRequestModel {

    public String AppId;
    public String Language;
    public String VersionNo = "";

    public CheckVersionRequestModel() {
        AppId = "554";
        Language = ToolsClass.GetLanguage();
    }
}
