/*
 * File delete payload whose FileIds is a comma-separated string such as "1,2", plus token,
 * language and fixed app id.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class DeleteFileByIdsModel {
    /**
     * FileIds : 1,2
     * Token : null
     * AppId : null
     */

    public String FileIds;
    public String Token;
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";
}
