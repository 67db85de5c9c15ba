/*
 * Device list response: a message, an exception count, an unread message count, a state and a list
 * of device entries. Each ItemsBean holds one device's position, status, sale service, activation
 * and feature fields, and nests third-party video entries, a fence config and a health config of
 * per-reading flags. Two helpers scan ThirdVideoList for the first entry whose ThirdType is 3: one
 * says whether it exists, the other returns its ClientId. Every class here is Serializable, so a
 * whole list with its nested beans can be serialized together.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceListModel extends BaseModel  implements Serializable {
    /**
     * Message :
     * ExceptionCount : 0
     * MessageCount : 0
     * Items : [{"Id":1,"Name":"1222","NickName":"12","LastCommunication":"2019-10-28T04 ":58:2:12Z","Icon":"","Avatar":"","Sim":"Sim","Latitude":30.764466999999997,"Longitude":114.16315799999999,"Speed":0.0,"Course":0.0,"Status":0,"Signal":-81,"PositionType":3,"DeviceType":1,"Radius":300,"Satellite":12,"AfterSaleService":"123","SaleServiceInfo":"","SaleServiceName":"","Steps":0,"MainPhone":"","ExpireDate":"2023-10-17T00:03:35+08:00","IsActivation":1,"IsMonitor":true,"IsNetCall":true,"Wear":true,"Type":"T5","TimeZone":0,"PpgDeviceBind":0,"WechatType":0,"Battery":80,"Functions":",1,2,3,4,5,6,0,19,7,8,9,10,","IllegalSim":false}]
     * State : 1
     */

    public String Message= "";
    public int ExceptionCount;
    /**
     * 消息列表身上的未读消息数量
     */
    public int MessageCount;
    public int State;
    /**
     * Starts as an empty list, so a new instance has no null Items and a device count of 0.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    /**
     * One device entry. Fields beyond the sample above, such as OLat, OLng or DeviceParams, keep
     * Java defaults of 0, false or null unless set; WearerState and VideoMode have their own
     * defaults.
     */
    public static class ItemsBean implements Serializable {
        /**
         * Id : 1
         * Name : 1222
         * NickName : 12
         * LastCommunication : 2019-10-28T04 :58:2:12Z
         * Icon :
         * Avatar :
         * Sim : Sim
         * Latitude : 30.764466999999997
         * Longitude : 114.16315799999999
         * Speed : 0.0
         * Course : 0.0
         * Status : 0
         * Signal : -81
         * PositionType : 3
         * DeviceType : 1
         * Radius : 300
         * Satellite : 12
         * AfterSaleService : 123
         * SaleServiceInfo :
         * SaleServiceName :
         * Steps : 0
         * MainPhone :
         * ExpireDate : 2023-10-17T00:03:35+08:00
         * IsActivation : 1
         * IsMonitor : true
         * IsNetCall : true
         * Wear : true
         * Type : T5
         * TimeZone : 0
         * PpgDeviceBind : 0
         * WechatType : 0
         * Battery : 80
         * Functions : ,1,2,3,4,5,6,0,19,7,8,9,10,
         * IllegalSim : false
         */

        public double OLat;
        public double OLng;
        public int PpgDeviceBind = 0;
        public String PpgShowUrl;
        public String PpgUserToken;
        public int Id;
        public String DeviceUtcTime;
        public String Name;
        public String NickName;
        public String SerialNumber;
        public String LastCommunication;
        public String Icon;
        public String Avatar;
        public String Sim;
        public String IMSI;
        public double Latitude;
        public double Longitude;
        public double Speed;
        public double Course;
        public int Status;
        public int Signal;
        public int PositionType;
        public int DeviceType;
        public int Radius;
        public int MarkerColor;
        public int Satellite;
        public String AfterSaleService;
        public String SaleServiceInfo;
        public String SaleServiceName;
        public String SaleServicePhone;
        public int Steps;
        public String MainPhone;
        public String ExpireDate;
        public String KSoftVersion;
        public int UserGroupId; //【int】	用户分组Id
        public int TypeValue; //	【int】	机型标识值 [参考DeviceFlagEnums中的类]
        public int IsActivation;
        public boolean IsMonitor;
        public boolean IsNetCall;
        public boolean Wear;
        public String Type;
        public String Protocol;
        public int WechatType;
        public int Battery;
        /**
         * In the sample the list is wrapped in commas, e.g. ",1,2,3,4,5,6,0,19,7,8,9,10,", so the
         * text ",1," matches code 1 once and is not found inside ",10," or ",19,".
         */
        public String Functions;
        public boolean IllegalSim;
        public String DeviceParams;
        public int WearerState=-1; // 佩戴状态，缺省是-1

        /**
         * May be null or empty; both helpers below treat either case as having no type 3 entry.
         */
        public List<ThirdPartyBean> ThirdVideoList;

        public boolean NewVer; //【bool】	是否存在新版本
        public boolean SimChange; //	【bool】	更换SIM卡
        public boolean QuickListen; //	【bool】		 快速监听
        public int VideoMode=1; //	【int】	 监听模式  单向，双向，视讯
        public int Model; //	 型号代号

        public String HomeFx; //	家的方向
        public int Openlamp;
        public int OriginalUserId; //	【int】		原始主号
        public int VaildateDays; //	【int】		剩余天数
        public String ActiveDate; //	【DateTime】		激活时间
        public FenceConfigBean FenceConfig;
        public HealthConfigBean HealthConfig;
        public int NewVoiceCount; //	【int】	未读语音消息数量
        public int WatchUserCount; //	【int】	关注者数量
        public boolean IsShared; //	【bool】	是否被分享
        /**
         * ThirdType defaults to -1, so a bean not filled from data never matches the type 3
         * checked below; ClientId defaults to an empty string, not null.
         */
        public static class ThirdPartyBean implements Serializable {
            public int ThirdType=-1; //参考ThirdVideoConfigModel
            public String ClientId=""; //远程唯一标识
        }

        /**
         * AlarmType is a comma-separated string, e.g. "1,2,3" in the sample; Maximum is 10 there.
         */
        public static class FenceConfigBean implements Serializable {
            /**
             * IsNeedSwitch : true
             * Maximum : 10
             * AlarmType : 1,2,3
             * Period : true
             */

            public boolean IsNeedSwitch;
            public int Maximum;
            public String AlarmType;
            public boolean Period;
        }

        /**
         * One boolean per reading kind; each defaults to false, matching the sample.
         */
        public static class HealthConfigBean implements Serializable {

            /**
             * HeartRate : false
             * BloodPressure : false
             * BloodOxygen : false
             * Breath : false
             * Step : false
             * Sleep : false
             * Sports : false
             * Tired : false
             * Pressure : false
             * BloodSugar : false
             * Energy : false
             * Depressed : false
             */

            public boolean HeartRate;
            public boolean BloodPressure;
            public boolean BloodOxygen;
            public boolean Breath;
            public boolean Step;
            public boolean Sleep;
            public boolean Sports;
            public boolean Tired;
            public boolean Pressure;
            public boolean BloodSugar;
            public boolean Energy;
            public boolean Depressed;

        }

        /**
         * Returns true at the first entry with ThirdType 3, false for a null or empty list or
         * after a full pass. Example: types [-1, 3] return true at index 1; [1, 2] end the loop
         * and return false.
         */
        public boolean ryVCallSupport() {
            if( ThirdVideoList==null || ThirdVideoList.isEmpty()){
                return false;
            }
            for(int i=0; i<ThirdVideoList.size();i++) {

                if (ThirdVideoList.get(i).ThirdType == 3) {
                    return true;
                }
            }
            return false;
        }
        //融云id方便点，所以单独定义了
        public String getRyClientId() {
            if( ThirdVideoList==null || ThirdVideoList.isEmpty()){
                return null;
            }
            for(int i=0; i<ThirdVideoList.size();i++) {
                ItemsBean.ThirdPartyBean bean = ThirdVideoList.get(i);
                if (bean.ThirdType == 3) {
                    return bean.ClientId;
                }
            }
            return null;
        }

        /**以下为状态变量，和服务端无关*/

        public boolean isSelect =false; //选中
    }
}
