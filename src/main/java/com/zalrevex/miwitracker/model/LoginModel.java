package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

/**
 * Holds both LoginName and Name and both Pass and Password; all start empty so none is null.
 */
public class LoginModel extends BaseModel {
	/**
	 * Name : string
	 * Pass : string
	 * AppId : string
	 * Language : zh-CN
	 * LoginType : 0
	 */

	public String LoginName = "";
	public String Name = "";
	public String Pass = "";
	public String Password = "";

	public String AppId = "554";
	public String Language = AppKit.GetLanguageCountry();
	public int LoginType;
	public String RegId = "";
    public String UserId = "";
    /**
     * Per its own note, UserID and ThirdID are kept for testing beside UserId and ThirdId.
     */
    public String UserID = "";//保存测试用
    public String ThirdId = "";
    public String ThirdID = "";//保存测试用
    /**
     * Per its own note, 1 means WeChat, 2 a pg network callback and -1 none; default is 1.
     */
    public int ThirdType = 1; //1:微信，2：pg配网回调， -1 : 无

}
