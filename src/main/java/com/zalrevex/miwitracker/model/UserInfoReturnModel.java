package com.zalrevex.miwitracker.model;

/**
 * The signed-in user's account.
 */
public class UserInfoReturnModel extends BaseModel {
    public int State;
    public String Message = "";
    public UserInfoModel UserInfo = new UserInfoModel();
}
