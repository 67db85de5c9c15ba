/*
 * Chat log delete payload naming token, IMEI, user, a DelTime string and chat type; language and
 * app id are preset.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class DelChatLogModel {
    public String Token;
    public String Imei;
    public int UserId;
    /**
     * DelTime : string
     * ChatType : 0
     * Language : null
     * AppId : null
     */

    public String DelTime;
    public int ChatType;
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";
}
