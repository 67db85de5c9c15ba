/*
 * Registration request that can carry either direct credentials (login name, password, email,
 * zone, code) or a third-party identity (ThirdID, ThirdType, ThirdName, ThirdImg). Every field
 * starts null or 0 except Language and AppId.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class RegisterRequestModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public String LoginName;
    public String Password;
    public String Contact;
    public String ContactPhone;
    /**
     * The meaning of ThirdID depends on ThirdType below: for example, type 2 pairs it with a
     * weChat openid.
     */
    public String ThirdID;

    /**
     * 1:android qq:zone
     * 2:android weChat:openid
     * 3:iphone:userid | 4:iphone:can not obtain,use code
     */
    public int ThirdType;
    public String ThirdName;

    /**
     * 允许为空
     */
    public String ThirdImg;

    /**
     * 邮箱
     */
    public String Email;

    /**
     * 国家码
     */
    public String Zone;

    /**
     * 验证码
     */
    public String SMSCode;

    public String Username;

    public String SerialNumber;

}
