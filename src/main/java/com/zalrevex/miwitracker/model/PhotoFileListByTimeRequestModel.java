/*
 * Paged request for a photo file list, keyed by Imei, UserId, Type and Token. Bean-style getters
 * and setters read and write the same public fields, so either path sees the same value. Paging
 * starts on page 1 with five items.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.utils.AppKit;

public class PhotoFileListByTimeRequestModel {
    public String Imei;
    public String MapType = Constant.MapType;
    /**
     * Five items per page unless setPageSize replaces it.
     */
    public int PageSize = 5;
    /**
     * Pages count from 1, so a new instance asks for the first page without any setter call.
     */
    public int PageNo = 1;
    public int UserId;
    public int Type;
    public String Token;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "554";

    /**
     * Each getter and setter below only reads or assigns its matching public field, with no
     * checks.
     */
    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getMapType() {
        return MapType;
    }

    public void setMapType(String mapType) {
        MapType = mapType;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageNo() {
        return PageNo;
    }

    /**
     * No range check is made, so 0 or a negative number is stored as given.
     */
    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }
}
