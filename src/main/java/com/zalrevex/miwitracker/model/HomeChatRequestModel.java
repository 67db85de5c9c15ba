package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Defaults ask for page 1 of 10 entries with ChatType -1.
 */
public class HomeChatRequestModel {
    /**
     * ChatType : -1
     * pageCount : 10
     * GetTop : true
     * pageNo : 1
     * Imei : string
     * UserId : 0
     * Start : string
     * End : string
     * FileType : 0
     * Language : null
     * AppId : null
     */

    public int pageCount = 10;
    /**
     * ChatType : -1 聊天类型 [1为普通聊天消息，2为SOS报警消息（同RegNotifyId=6），3地址消息包括（实时定位，设备定位，历史轨迹，地理围栏），4运动消息，5提醒消息（同RegNotifyId=0），6信号消息包括（WIFI，基站，卫星，设备超时）], 7APP分享消息，8自动同步,9聊天语音 注：LBS地址位置信息 消息有两种：1秒钟定位数据和2分钟定位数据
     *  10：消息许愿墙 11 设备离线消息 12 静电提醒 13 温度报警
     *  14：跌倒
     */

    public boolean GetTop;
    public int pageNo = 1;
    public String Imei;
    public int FileType;
    public String Start;
    public String End;
    public int UserId;
    /**
     * -1 is the value the sample shows; the other types are listed in the note above.
     */
    public int ChatType = -1;
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";

}
