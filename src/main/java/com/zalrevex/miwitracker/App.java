package com.zalrevex.miwitracker;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: keeps the one instance and its context for code that has no Context of its own.
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance and getContext already work for the library inits below and
        // for everything after.
        instance = this;
        Utils.init(this);
        JPushInterface.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before onCreate has run.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * Stops push delivery when the user signs out or the account goes away.
     */
    public void stopJPush() {
        JPushInterface.stopPush(this);
    }
}
