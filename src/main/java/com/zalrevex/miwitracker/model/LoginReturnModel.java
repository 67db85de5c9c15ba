package com.zalrevex.miwitracker.model;

/**
 * Answer to a login: the access token for later calls and the user's account.
 */
public class LoginReturnModel {
    public int State;
    public String Message = "";
    public String AccessToken = "";
    /**
     * Built up front, so a failed login that has no Item reads defaults rather than null.
     */
    public UserInfoModel Item = new UserInfoModel();
}
