package com.zalrevex.miwitracker.model;

/**
 * The signed-in user's account.
 */
public class UserInfoReturnModel extends BaseModel {
    /**
     * Built up front, so a reply without UserInfo reads defaults rather than null.
     */
    public UserInfoModel UserInfo = new UserInfoModel();
}
