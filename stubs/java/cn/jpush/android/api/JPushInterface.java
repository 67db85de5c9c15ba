// Plain stand-in for the JPush SDK's JPushInterface (push service not available here): init gives this
// install a registration id kept in memory; stopPush has nothing to stop; notifications are cleared for real.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

public class JPushInterface {
    private static String registrationId;

    public static void init(Context context) {
        if (registrationId == null)
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
    }

    /** The id given by init, or "" before init. */
    public static String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    /**
     * Empty here, so push keeps no state to stop; in JPush this stops the push service.
     */
    public static void stopPush(Context context) {
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
