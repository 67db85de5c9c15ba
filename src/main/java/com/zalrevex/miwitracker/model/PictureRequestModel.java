/*
 * Request fields for fetching pictures of one Imei with a Token, paged by DayPerPage from MinDate,
 * with Type choosing the device kind.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class PictureRequestModel {
    //手表：1，校车=2
    public int Type;
    public int DayPerPage;
    public String Imei;
    public String Token;
    public String MinDate;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";
    public int UserId;

}
