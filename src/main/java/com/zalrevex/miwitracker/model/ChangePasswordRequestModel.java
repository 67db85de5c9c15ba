/*
 * Password change payload keyed by Id, login type and token, carrying an SMS code, a new password
 * and language and app id defaults.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class ChangePasswordRequestModel {

    /**
     * Id : 0
     * LoginType : 0
     * Token : string
     * SMSCode : string
     * NewPass : string
     */

    public int Id;
    public int LoginType;
    public String Token;
    public String SMSCode;
    public String NewPass;
    /**
     * OldPass is absent from the field sample above but sits beside NewPass in the same object.
     */
    public String OldPass;

    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";
}
