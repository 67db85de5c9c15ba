/*
 * Holds the fields of a code-based login request as strings; only phone and smsCode start out
 * null, and every other field has a fixed default.
 */
package com.zalrevex.miwitracker.model;

public class NewLoginRequestModel {
    public String charset="UTF-8";
    public String req_source="ANDROID";
    public String version="1";
    public String channel_code="70000016";
    public String service="yctb.smsLogin.get.userInfo";
    public String attach="";
    public String phone;
    public String sign_type="MD5";
    public String smsCode;
    public String timestamp="";
    public String AppId="554";
    public String RegId="";
}
