package com.zalrevex.miwitracker;

import com.zalrevex.miwitracker.model.DeviceListModel;

/**
 * App-wide settings and the state kept in memory while the app runs.
 */
public class Constant {
    /** True sends requests to Api.API_TEST_URL, false to Api.API_BASE_URL. */
    public static boolean IS_TEST_API = false;
    /** Map type sent to the server; the app shows AMap unless the user picks Google. */
    public static String MapType = "AMap";
    /** Last device list from the server, set by DeviceListUtil. */
    public static DeviceListModel deviceListModel;

    /**
     * Token starts empty rather than null, so reads before sign-in still get a string.
     */
    public static class User {
        /** In-memory copy of the "Access_Token" preference. */
        public static String Token = "";
    }
}
