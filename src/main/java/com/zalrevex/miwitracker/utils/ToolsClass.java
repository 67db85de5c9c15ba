package com.zalrevex.miwitracker.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalrevex.miwitracker.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Language, time zone, date and display helpers.
 */
public class ToolsClass {
    /**
     * Locale.US keeps the digits ASCII whatever the device language. Dates parse to local midnight
     * in the default time zone.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** The device language with its country, e.g. "zh-CN". */
    public static String GetLanguage() {
        return AppKit.GetLanguageCountry();
    }

    /** The current offset of the device time zone from UTC in hours, e.g. 8.0 east of Greenwich. */
    public static double GetTimeZone() {
        // The offset is taken for the current instant, so daylight saving is included. Dividing by
        // a double keeps half-hour zones: 19800000 ms gives 5.5.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
    }

    /** Opens this app's page in the system settings. */
    public static void goToSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public String getVersionName(Context context) {
        try {
            // An empty string stands for a package the manager cannot find.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens the SMS app with the message ready to send to phone. */
    public void sendSmsWithBody(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /** Monday of the week holding the "yyyy-MM-dd" date. */
    public static Date getFirstDayOfWeek(String date) {
        Calendar c = calendar(date);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (d + 5) % 7 is the number of days
        // since Monday. Monday 2 gives 0, Saturday 7 gives 5 and Sunday 1 gives 6, so Sunday
        // closes the week before it.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c.getTime();
    }

    /** Sunday of the week holding the "yyyy-MM-dd" date. */
    public static Date getLastDayOfWeek(String date) {
        Calendar c = Calendar.getInstance();
        // Counting from the Monday keeps the Sunday on or after the date. A Sunday-first Calendar
        // week would put it before.
        c.setTime(getFirstDayOfWeek(date));
        c.add(Calendar.DAY_OF_MONTH, 6);
        return c.getTime();
    }

    public static Date getFirstDayOfMonth(String date) {
        Calendar c = calendar(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getLastDayOfMonth(String date) {
        Calendar c = calendar(date);
        // getActualMaximum follows month length and leap years, e.g. 29 for February 2024.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    private static Calendar calendar(String date) {
        Calendar c = Calendar.getInstance();
        try {
            // Unparseable text becomes an IllegalArgumentException that carries the text.
            c.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        return c;
    }

    /** Minutes as "H:M", e.g. 450 gives "7:30". */
    public static String getHM(int minutes) {
        // Neither part is padded, so 65 gives "1:5" and 600 gives "10:0".
        return minutes / 60 + ":" + minutes % 60;
    }

    /** Seconds as "HH:mm:ss", e.g. 30615 gives "08:30:15". */
    public static String getHMS(int seconds) {
        // 30615 s: 30615 / 3600 = 8 h, 1815 / 60 = 30 min, 30615 % 60 = 15 s. Hours above 99 print
        // wider than two digits.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** A device time "yyyy-MM-dd HH:mm:ss" in UTC as the same form in local time; other text is returned as it is. */
    public static String getStringToCal(String deviceUtcTime) {
        SimpleDateFormat utc = new SimpleDateFormat(DATE_TIME, Locale.US);
        // Parsed as UTC and formatted in the default zone, so in UTC+8 "2024-01-01 23:00:00"
        // becomes "2024-01-02 07:00:00".
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.US).format(utc.parse(deviceUtcTime));
        } catch (ParseException e) {
            return deviceUtcTime;
        }
    }

    /** A local "yyyy-MM-dd HH:mm:ss" time shortened to "MM/dd HH:mm"; other text is returned as it is. */
    public static String getDateTime(String time) {
        try {
            // "2024-03-05 14:07:09" gives "03/05 14:07". Seconds and year are dropped.
            return new SimpleDateFormat("MM/dd HH:mm", Locale.US).format(new SimpleDateFormat(DATE_TIME, Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** Measures, lays out and draws a view that was never attached. */
    public static Bitmap getBitmapFromView(View view) {
        // UNSPECIFIED lets the view take the size it wants. The bitmap uses that size, and a view
        // measuring 0 wide or high makes createBitmap throw.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The text in the given colour resource at the given relative size. */
    public static CharSequence changTVColorSize(String text, int colorRes, float relativeSize) {
        SpannableString spannable = new SpannableString(text);
        // Both spans cover the whole text. The colour resolves through the application context,
        // not an activity theme.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), colorRes)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(relativeSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
