/*
 * Fields for uploading a voice message to a chat, identified by SerialNumber, IdentityID and
 * UserId, with ChatType and ContentType choosing the chat and voice kind. The only method is
 * toString, which lists every field.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class VoiceUploadModel {
    public String SerialNumber = "";
    /**
     * A field named Long obscures java.lang.Long in expressions inside this class, so a call such
     * as Long.valueOf here would resolve to this int field; write java.lang.Long in full.
     */
    public int Long;
    public String VoiceTime = "";
    public String Command = "";

    /**
     * “手机聊天软件标志”+”用户ID”+”聊天对象类型”
     * 手机聊天软件标志：APP填APP；微信小程序填WECHAT.SMALL；微信公众号填WECHAT.OA
     * 用户ID：微信公众号填微信用户openid, 微信小程序填微信用户unionid， APP填用户ID
     * 聊天对象类型：01- 人到人,02- 人到群（群ID），03- 人到群（设备ID）,
     * 04- 群到群（群ID）, 05- 群到群（设备ID）, 06- 人到人[我说数字进去得到它的ID，发给它]
     */
    public String IdentityID="";
    public int UserId;
    /**
     * 1：单聊
     * <p>
     * 2：群聊
     */
    public int ChatType;
    /**
     * 语音类型
     * 0：普通语音
     * <p>
     * 1:表达不爽语音
     * <p>
     * 2：讲故事语音
     */
    public int ContentType;
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";

    @Override
    public String toString() {
        // Prints every field, but puts a fixed label in place of Command's value, so the log line
        // stays short however long Command is; Token is printed as is.
        return "VoiceUploadModel{" +
                "SerialNumber='" + SerialNumber + '\'' +
                ", Long=" + Long +
                ", VoiceTime='" + VoiceTime + '\'' +
                ", Command='太长不给你看'" +
                ", IdentityID='" + IdentityID + '\'' +
                ", UserId=" + UserId +
                ", ChatType=" + ChatType +
                ", ContentType=" + ContentType +
                ", Token='" + Token + '\'' +
                ", Language='" + Language + '\'' +
                ", AppId='" + AppId + '\'' +
                '}';
    }
}
