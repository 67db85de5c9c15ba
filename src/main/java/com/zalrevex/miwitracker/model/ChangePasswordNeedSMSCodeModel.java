/*
 * Password reset payload with login name, zone, SMS code and new password; language and app id are
 * filled when the object is created.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class ChangePasswordNeedSMSCodeModel {
    /**
     * LoginName : string
     * Zone : zh-CN
     * SMSCode : fafafdaf
     * NewPass : fdfafda
     */

    public String LoginName;
    public String Zone;
    public String SMSCode;
    public String NewPass;

    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
}
