package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Health snapshot; the sleep totals, energy, distance and temperature are floats, the counts ints.
 */
public class HealthInfoModle extends BaseModel  implements Serializable{
    /**
     * DeviceId : 1340255
     * BloodMin : 65
     * HeartRate : 86
     * TargetStep : 0
     * SerialNumber : string
     * Temperature : 36.5
     * Note :
     * SleepAll : 8.45
     * TargetDistance : 0
     * Step : 6352
     * RespiratoryRate : 26
     * Distance : 0
     * State : 1
     * DeepSleep : 3.05
     * Energy : 0
     * TargetCalorie : 0
     * BloodOxygen : 101
     * BloodMax : 104
     * LightSleep : 8.45
     */
// 体征配置

    public String Note= "";
    /**
     * -1 until a response sets State; DeviceId likewise defaults to -1.
     */
    public int State= -1;
    public int DeviceId= -1;
    public String SerialNumber= "";

    /**
     * Float, so 8.45 in the sample keeps its fraction.
     */
    public float SleepAll;

    public int BloodMax;
    public int BloodMin;
    public int RespiratoryRate;
    public int TargetDistance;
    public int HeartRate;
    public float Energy;
    public float Temperature;
    public int TargetStep;
    public float LightSleep;
    public float Distance;
    public int BloodOxygen;
    public int Step;
    public int TargetCalorie;
    public float DeepSleep;

    /** 计步详情 start */
    public String HealthStepTime= "";
    /** 计步详情 end */
    /** 运动详情 start */
    public int SportType = 0;
    public String SportTypeTime= "";
    public float SportTypeCalorie = 0; //【float】	卡路里
    /**
     * Per its own notes, distance is in kilometres and duration in seconds.
     */
    public float SportTypeDistance = 0; //【float】	运动距离(千米)
    public int SportTypeDuration = 0; //【int】	运动时长(秒)
    /** 运动详情 end */

    /** 心率详情 start */
    public String HealthHeartTime= "";
    /** 心率详情 end */

    /** 呼吸详情 start */
    public String RespiratoryRateTime= "";
    /**
     * Starts empty, so iteration works when the response has no PPG data.
     */
    public List<PpgBean> Ppg = new ArrayList<>(); //【List<PpgBean>】 健康PPG算法数据
    /** 呼吸详情 end */


    /** 血压详情 start */
    public String HealthBloodTime= "";
    /** 血压详情 end */

    /** 血氧详情 start */
    public String BloodOxygenTime= "";
    /** 血氧详情 end */

    /** 体温详情 start */
    public String HealthTempTime= "";
    /** 体温详情 end */
    /** 睡眠详情 start */
    public int Roll = 0; //【int】		//Roll数据－睡眠数据最大丰高度值
    /**
     * Quality is a string here, while HeartrateAndBloodModel keeps it as an int.
     */
    public String Quality= ""; //	【String】		睡眠等级
    public String HealthSleepTime= "";
    /** 睡眠详情 end */


    public static class PpgBean  implements Serializable {

        public String DataType= ""; // 【String】		数据类型（ Br:呼吸率的数据 St:压力的数据） 睡眠疲劳的pg_sleep跟Date，min_sleep，max_sleep没有关系
        public String Desc= ""; // 【String】		//描述（目前这个参数启用,但是没有记录值）
        public int    Score; //	【int】				//压力评分或者呼吸评分的值
        public String LastTime= "";
    }
}
