/*
 * Command request for one device: CmdCode and Params name the command, DeviceModel names the
 * hardware, and IsNewCmdFormat stays -1 until the caller sets it.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class SendCommandModel {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public String CmdCode;
    public int IsNewCmdFormat = -1;
    /**
     * 1. GTS08A_R01
     * 2. MT10_R01
     * 3. XZR01_R01
     */
    public String DeviceModel;
    public int DeviceId;
    public String Params;
    public int UserId;
}
