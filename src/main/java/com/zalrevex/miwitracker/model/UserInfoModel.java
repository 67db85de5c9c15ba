/*
 * User profile fields for one account. UserId, DeviceCount and ThirdType start at -1, so an unset
 * value can be told apart from 0, and the string fields start null except Language and AppId.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class UserInfoModel {
    public String Language = AppKit.GetLanguageCountry();
    public int UserId = -1;
    public String AppId = "554";
    public String Username;
    public String Avatar;
    public String Gender;
    public String CodeUrl;
    public String Timezone;
    public String CellPhone;
    public String Email;
    public int DeviceCount = -1;
    public String ThirdID;
    public String LoginName;
    public int ThirdType = -1;
}
