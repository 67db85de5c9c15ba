package com.zalrevex.miwitracker.net;

import com.zalrevex.miwitracker.Constant;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

/**
 * 请求url配置
 */
public class Api {
    /**
     * 外网
     */
    public static final String API_BASE_URL = "https://api3.service.example/api/";
    /////测试api地址
    public static final String API_LOG_BASE_URL = "http://testapi.hive.example/api/";

    public static final String API_TEST_URL = "https://api4.service.example/api/";
    private static GankService gankService = null;

    /**
     * Returns a service for the test or production base URL chosen by Constant.IS_TEST_API.
     */
    public static synchronized GankService getGankService() {
        // the service is rebuilt on every call, under the class lock, so that no other caller
        // clears it before it is returned
        gankService = null;
        if (gankService == null) {
            synchronized (Api.class) {
                if (gankService == null) {
                    if (Constant.IS_TEST_API) {
                        gankService = XApi.getInstance().getRetrofit(getBaseUrl(API_TEST_URL), true).create(GankService.class);
                    }else {
                        gankService = XApi.getInstance().getRetrofit(getBaseUrl(API_BASE_URL), true).create(GankService.class);
                    }
                }
            }
        }
        return gankService;
    }

    /**
     * The base URL of every call: the system property miwitracker.api.url when it is set (read on
     * each call), else the test or production URL chosen by Constant.IS_TEST_API.
     */
    public static String getBaseUrl() {
        return getBaseUrl(Constant.IS_TEST_API ? API_TEST_URL : API_BASE_URL);
    }

    private static String getBaseUrl(String codeUrl) {
        return System.getProperty("miwitracker.api.url", codeUrl);
    }
}
