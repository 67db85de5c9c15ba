package com.zalrevex.miwitracker.model;

/**
 * Answer to CheckDeviceModel; NeedPhone tells whether a phone number is needed to finish the bind.
 */
public class CheckDeviceResultModel extends BaseModel {
    /**
     * SN : 111222333
     * State : 1
     * Message :
     * DeviceType : 1
     * Model : 11
     * ModelName : T7
     * NeedPhone : true
     * DeviceId : 1
     */

    public String SN;
    public int State;
    public String Message;
    public int DeviceType;
    public int Model;
    public String ModelName;
    public boolean NeedPhone;
    public int DeviceId;
}
