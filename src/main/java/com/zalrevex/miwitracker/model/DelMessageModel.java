/*
 * Message delete payload; Ids holds a comma-separated id list such as "1,2", with type id, token,
 * language and app id.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class DelMessageModel extends BaseModel {
    /**
     * TypeId : 0
     * Ids : 1,2
     * Token : null
     * AppId : null
     */

    public String Ids;
    public String Token;
    public int TypeId;
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";
}
