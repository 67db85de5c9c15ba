/*
 * Chat send payload: device serial number, text content, chat type code and token, with language,
 * time offset and app id filled per instance.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

public class ChatTextModel  {
   
    public  String SerialNumber; //【String】	设备SN [若是群聊，该字段为群的串号，若是私聊，该字段为空]
    public  String Content; //【String】	发送内容 [会自动添加前后引号，因此需要循环替换掉双引号]
    public  int ChatType; //	【int】聊天类型 [1为普通聊天消息，2为SOS报警消息（同RegNotifyId=6），3地址消息包括（实时定位，设备定位，历史轨迹，地理围栏），4运动消息，5提醒消息（同RegNotifyId=0），6信号消息包括（WIFI，基站，卫星，设备超时）],7APP分享消息，8自动同步,9聊天语音 注：LBS地址位置信息消息有两种：1秒钟定位数据和2分钟定位数据
    public  String Token;
    public String Language = AppKit.GetLanguageCountry();
    /**
     * Read once from ToolsClass.GetTimeZone when the object is built, so an instance kept across a
     * zone change still holds the old offset.
     */
    public double TimeOffset = ToolsClass.GetTimeZone();
    public String AppId = "554";

    public ChatTextModel() {
    }
}
