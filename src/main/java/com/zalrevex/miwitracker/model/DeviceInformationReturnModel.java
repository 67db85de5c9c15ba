/*
 * Device information response wrapping one DeviceInformationModel; State starts at -1, with
 * language and app id preset.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

import java.io.Serializable;

public class DeviceInformationReturnModel extends BaseModel implements Serializable {

    /**
     * Built eagerly, so Item is non-null on a fresh instance.
     */
    public DeviceInformationModel Item = new DeviceInformationModel();
    /**
     * State : -1
     * Language : null
     * AppId : null
     */

    public int State = -1;
    public String Language= AppKit.GetLanguageCountry();
    public String AppId= "554";
}
