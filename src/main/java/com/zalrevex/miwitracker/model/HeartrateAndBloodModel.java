package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * SleepItems, Item and Items all start non-null; a response fills one or more of them.
 */
public class HeartrateAndBloodModel extends BaseModel {

	public ItemsBean SleepItems = new ItemsBean();
	public List<ItemsBean> Item = new ArrayList<>();
	public List<ItemsBean> Items = new ArrayList<>();
	public int State;


	/**
	 * One measurement point; blood, heart, sleep and step values share this shape.
	 */
	public static class ItemsBean {
		/**
		 * Datetime : 2020-04-24 00:00:00
		 * Shrink : 64
         * Diastolic
		 * Score : 74
		 * Steps : 33
		 * Heartbeat : 76
		 * TotalSleep : 0
		 * DeepSleep : 0
		 * LightSleep : 0
		 * Quality : 88
		 */


		//异同 测量时间
		public String Datetime = "";
		/**
		 * Both strings start empty, so formatting them never meets null.
		 */
		public String LastUpdate = "";


		/**
		 * Shrink and Diastolic are the two blood pressure readings, whole numbers.
		 */
		public int Shrink;
		public int Diastolic;
		public int Score;
		public int Steps;
		public int Heartbeat;
		public int TotalSleep;
		public int DeepSleep;
		public int LightSleep;
		public int Quality = 0;

		public int BloodSugar; //【int】	血糖
		public int RespiratoryRate; //【int】	呼吸率
		public float Temperature; //【float】	体温
		public String Start; //	【DateTime】	开始时间
		public String End; //	【DateTime】	结束时间
	}

}
