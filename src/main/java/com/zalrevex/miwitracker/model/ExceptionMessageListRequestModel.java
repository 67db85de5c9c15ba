/*
 * Paged request for device exception messages: token, 20 per page and page 1 by default, device
 * and type ids, a user id and string filters.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * 设备异常信息列表
 */
public class ExceptionMessageListRequestModel {
    /**
     * PageCount : 20
     * PageNo : 1
     * Id : 1
     * TypeID : 1
     * DataCode : -1
     * Exclude : -1
     * UserID : 1
     *
     */

    public String Token; //验证登陆Token
    public int PageCount=20;
    public int PageNo=1;
    public int Id;
    public int TypeID;
    public String DataCode; //报警数据
    /**
     * DataCode and Exclude are strings though the sample shows -1, so such a value has to be set
     * as the text "-1".
     */
    public String Exclude;
    public int UserID;
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";
}
