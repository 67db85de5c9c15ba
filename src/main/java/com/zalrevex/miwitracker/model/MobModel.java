package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * 邮箱，手机号 验证码请求参数
 */
public class MobModel extends BaseModel {
    /**
     * Phone : string
     * Zone : string
     * Language : null
     * AppId : null
     */

    //	如果获取国际短信验证码，则该属性为短信想要发送的目标手机号，格式：区号+手机号码
    public String Phone = "";
    //	sms国际手机号码区号
    public String Zone = "";

    public String AppId = "554";
    public String Language = AppKit.GetLanguageCountry();

    /**
     * Read at construction, like Language.
     */
    public double TimeOffset = ToolsClass.GetTimeZone();
}
