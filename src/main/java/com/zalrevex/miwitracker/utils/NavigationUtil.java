/*
 * Both entry points build an app navigation URI and a web fallback for the same point, then hand
 * them to navigate. navigate uses the app URI only when an activity in that package resolves it;
 * otherwise it opens the web address instead.
 */
package com.zalrevex.miwitracker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts turn-by-turn navigation to a point in the installed map app, or in its web page when the
 * app is missing.
 */
public class NavigationUtil {

    /**
     * The app URI passes lat and lon as separate parameters, while the web URL puts longitude
     * first, as to=lng,lat.
     */
    public static void goToGaode(Context context, double lat, double lng) {
        navigate(context, "com.autonavi.minimap",
                "androidamap://navi?sourceApplication=" + context.getPackageName() + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2",
                "https://uri.amap.com/navigation?to=" + lng + "," + lat + "&mode=car");
    }

    public static void startNaviGoogle(Context context, double lat, double lng) {
        // Both URIs put latitude first, e.g. q=22.5,113.9 and destination=22.5,113.9.
        navigate(context, "com.google.android.apps.maps",
                "google.navigation:q=" + lat + "," + lng,
                "https://www.google.com/maps/dir/?api=1&destination=" + lat + "," + lng);
    }

    private static void navigate(Context context, String pkg, String appUri, String webUrl) {
        // setPackage limits the intent to the named app, so resolveActivity returns null when that
        // app is not installed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)).setPackage(pkg);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            // The web fallback has no package set, so any app that handles the https URL may open
            // it.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        context.startActivity(intent);
    }
}
