/*
 * Request to send a verification code to LoginName; codeType starts at 1 unless the caller sets
 * it.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class SendCodeForEmailRequestModel {
    /**
     * 忘记密码=1
     * 注册=0
     */
    public int codeType=1;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public String LoginName;
}
