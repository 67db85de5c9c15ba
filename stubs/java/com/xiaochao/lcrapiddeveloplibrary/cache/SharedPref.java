// Stub replacing the lcrapiddeveloplibrary SharedPref: typed access to the app's Android SharedPreferences.
package com.xiaochao.lcrapiddeveloplibrary.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

public class SharedPref {
    private static final String NAME = "shared_pref";
    /** Keys customClear keeps: the account name, password and first-run flag the login screen reads. */
    private static final List<String> KEPT_ON_SIGN_OUT = Arrays.asList("LoginName", "pwd", "FirstApp");
    private final SharedPreferences sp;

    private SharedPref(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    /** Sign-out: drops the session, user and device data, keeping only KEPT_ON_SIGN_OUT. */
    public void customClear() {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : sp.getAll().keySet()) {
            if (!KEPT_ON_SIGN_OUT.contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
