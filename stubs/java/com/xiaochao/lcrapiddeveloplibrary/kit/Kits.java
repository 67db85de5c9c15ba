// Stub replacing the lcrapiddeveloplibrary Kits helpers: the app's version name.
package com.xiaochao.lcrapiddeveloplibrary.kit;

import android.content.Context;
import android.content.pm.PackageManager;

public class Kits {
    public static class Package {
        public static String getVersionName(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
