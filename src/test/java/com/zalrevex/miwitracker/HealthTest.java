/*
 * Drives the watch health screens under Robolectric. Each test reports readings for one watch
 * serial through TrackerService.report, signs in, and fetches the health snapshot the way the home
 * screen does. It then launches a screen as its caller would and checks the texts, chart entries
 * and chart markers the screen builds. snapshot and launch store the signed-in MainActivity in
 * main, and open launches from it, so one of them must run before open. Screens fill in after
 * asynchronous requests, so checks wait through TestSupport.waitFor, and each tap is followed by
 * TestSupport.settle.
 */
package com.zalrevex.miwitracker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthInfoRequestModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.HealthH18Activity;
import com.zalrevex.miwitracker.ui.activity.HealthSleepActivity;
import com.zalrevex.miwitracker.ui.activity.HealthStepActivity;
import com.zalrevex.miwitracker.ui.activity.HealthStepH18Activity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.SportListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import okhttp3.Call;
import trackerservice.TrackerService;

import static com.zalrevex.miwitracker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The health screens, started as HomeFragmentH12 and HealthFragment start them, for a signed-in
 * user whose watch reported its figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class HealthTest {
    @Rule
    public final TestRule cleanup = TestSupport.cleanup();

    /**
     * Every report and sign-in in one test uses this serial from TestSupport.unique, so a test
     * only sees the readings it reported itself.
     */
    private final String serial = TestSupport.unique("86");
    /**
     * Read once per test, so every reported time, picked date and expected title in that test is
     * built from the same day.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Set by snapshot or launch. open starts its screen from this activity, so calling open before
     * either of them would launch from null.
     */
    private MainActivity main;

    @Test
    public void heartRateByDayWeekMonthAndPickedDay() {
        LocalDate yearAgo = today.minusYears(1);
        health(yearAgo + " 08:00:00", "'HeartRate':60");
        health(today + " 08:00:00", "'HeartRate':70");
        health(today + " 09:00:00", "'HeartRate':90");
        HealthH18Activity hr = open(HealthH18Activity.HEART_RATE, snapshot());
        TestSupport.waitFor(() -> text(hr, R.id.healthValue1).equals("80 次/分"));
        assertEquals("90 次/分|70 次/分|90 次/分", text(hr, R.id.healthValue2) + "|" + text(hr, R.id.healthValue3) + "|" + text(hr, R.id.newsValueText));
        // The day chart: seconds since midnight against beats, and the marker of a tapped point.
        LineChart day = hr.findViewById(R.id.dayLineChart);
        // The first entry is the 08:00 reading, so its x is 8 × 3600 = 28800 seconds after
        // midnight and its y is 70.
        Entry first = day.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals(8 * 3600f, first.getX(), 0);
        assertEquals(70f, first.getY(), 0);
        // Highlighting x = 28800 on data set 0 makes the chart fill its marker, which marker()
        // then reads: the value, the heart-rate unit and the reading's time.
        day.highlightValue(8 * 3600f, 0);
        assertEquals("70 " + hr.getString(R.string.App_HeartrateUnit) + "\n08:00:00", marker(day));

        // In the week view the range is still 70-90 because the year-old reading lies outside the
        // week.
        click(hr, R.id.weekRadioButton);
        TestSupport.waitFor(() -> text(hr, R.id.healthText1).equals(today + "日心率范围"));
        assertEquals("70-90 次/分", text(hr, R.id.healthValue1));
        click(hr, R.id.monthRadioButton);
        // substring(5, 7) of the ISO date yyyy-MM-dd is the two-digit month, so a date of
        // 2024-05-17 makes the wait look for a title ending in "05" plus the month word.
        TestSupport.waitFor(() -> text(hr, R.id.timeValueText).endsWith(today.toString().substring(5, 7) + hr.getString(R.string.App_Month)));
        assertEquals("70-90 次/分", text(hr, R.id.healthValue1));

        // The calendar picks a date for the day view, so the view is switched back to day first.
        // The picked day holds only the 60 reading, so 60 is also its average.
        click(hr, R.id.dayRadioButton);
        click(hr, R.id.calendarImage);
        pick(yearAgo);
        // A plain wait is enough here, because the header can only become 60 once the picked day's
        // readings are shown.
        TestSupport.waitFor(() -> text(hr, R.id.healthValue1).equals("60 次/分"));
    }

    @Test
    public void readingsAfterTheSnapshotReachTheHeader() {
        // The day's readings come newest first; the 09:00 ones came after the snapshot.
        health(today + " 08:00:00", "'HeartRate':70,'BloodOxygen':96");
        HealthInfoModle model = snapshot();
        health(today + " 09:00:00", "'HeartRate':90,'BloodOxygen':98");
        HealthH18Activity hr = open(HealthH18Activity.HEART_RATE, model);
        TestSupport.waitFor(() -> text(hr, R.id.healthValue1).equals("80 次/分"));
        assertEquals("90 次/分", text(hr, R.id.newsValueText));
        // The same snapshot opens the blood-oxygen screen. (96+98)/2 = 97 is expected as the
        // average, and 98 as the newest value.
        HealthH18Activity spo2 = open(HealthH18Activity.BLOOD_OXYGEN, model);
        TestSupport.waitFor(() -> text(spo2, R.id.healthValue1).equals("97 %"));
        assertEquals("98 %", text(spo2, R.id.newsValueText));
    }

    @Test
    public void readingsWithoutAnEarlierMeasurement() {
        HealthInfoModle model = snapshot();
        health(today + " 08:00:00", "'HeartRate':70");
        health(today + " 09:00:00", "'HeartRate':90");
        HealthH18Activity hr = open(HealthH18Activity.HEART_RATE, model);
        TestSupport.waitFor(() -> text(hr, R.id.healthValue1).equals("80 次/分"));
        assertEquals("90 次/分|70 次/分|90 次/分", text(hr, R.id.healthValue2) + "|" + text(hr, R.id.healthValue3) + "|" + text(hr, R.id.newsValueText));
    }

    @Test
    public void bloodPressureByDayAndWeek() {
        health(today + " 08:00:00", "'Shrink':120,'Diastolic':80");
        health(today + " 09:00:00", "'Shrink':110,'Diastolic':70");
        HealthH18Activity bp = open(HealthH18Activity.BLOOD_PRESSURE, snapshot());
        TestSupport.waitFor(() -> text(bp, R.id.healthValue1).equals("110-120"));
        assertEquals("70-80", text(bp, R.id.healthValue2));
        assertEquals("110/70 " + bp.getString(R.string.App_BPUnit), text(bp, R.id.newsValueText));
        // The day chart has two data sets, one for each pressure.
        assertEquals(2, ((LineChart) bp.findViewById(R.id.dayLineChart)).getData().getDataSetCount());
        click(bp, R.id.weekRadioButton);
        TestSupport.waitFor(() -> text(bp, R.id.healthTimeRangText).equals(today + "日血压范围"));
        // Both readings are from today, so the week view gives the same two ranges.
        assertEquals("110-120|70-80", text(bp, R.id.healthValue1) + "|" + text(bp, R.id.healthValue2));
    }

    @Test
    public void bloodOxygenBarsByDayAndRangeByWeek() {
        health(today + " 08:00:00", "'BloodOxygen':96");
        health(today + " 09:00:00", "'BloodOxygen':98");
        HealthH18Activity spo2 = open(HealthH18Activity.BLOOD_OXYGEN, snapshot());
        TestSupport.waitFor(() -> text(spo2, R.id.healthValue1).equals("97 %"));
        assertEquals("96-98 %", text(spo2, R.id.healthValue2));
        BarChart bars = spo2.findViewById(R.id.barChart);
        assertEquals(View.VISIBLE, bars.getVisibility());
        assertEquals(98f, bars.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        click(spo2, R.id.weekRadioButton);
        TestSupport.waitFor(() -> text(spo2, R.id.healthText1).equals(today + "日血氧范围"));
        assertEquals("96-98 %", text(spo2, R.id.healthValue1));
        assertEquals(View.VISIBLE, spo2.findViewById(R.id.wmLineChart).getVisibility());
    }

    @Test
    public void temperatureByDayAndMonth() {
        health(today + " 08:00:00", "'Temperature':36.2");
        health(today + " 09:00:00", "'Temperature':37.4");
        HealthH18Activity temp = open(HealthH18Activity.TEMPERATURE, snapshot());
        TestSupport.waitFor(() -> text(temp, R.id.healthValue2).equals("37 ℃"));
        assertEquals("36 ℃|36 ℃|37.4 ℃", text(temp, R.id.healthValue1) + "|" + text(temp, R.id.healthValue3) + "|" + text(temp, R.id.newsValueText));
        click(temp, R.id.monthRadioButton);
        TestSupport.waitFor(() -> text(temp, R.id.healthText1).equals(today + "日体温范围"));
        assertEquals("36-37 ℃", text(temp, R.id.healthValue1));
    }

    @Test
    public void sleepOfTheDayAndWeekBars() {
        report("'kind':'sleep','Start':'" + today.minusDays(1) + " 22:30:00','End':'" + today + " 06:30:00','DeepSleep':180,'LightSleep':300,'Quality':1");
        HealthH18Activity sleep = open(HealthH18Activity.SLEEP, snapshot());
        TestSupport.waitFor(() -> text(sleep, R.id.sleepTimeAll).equals("8h0min"));
        assertEquals("3h0min|5h0min|" + today + " 06:30:00", text(sleep, R.id.sleepTimeDeep) + "|" + text(sleep, R.id.sleepTimeLight) + "|" + text(sleep, R.id.sleepEndText));
        assertEquals("睡眠良好", text(sleep, R.id.sleepAboutTitle1));
        click(sleep, R.id.weekRadioButton);
        BarChart bars = sleep.findViewById(R.id.barChart);
        TestSupport.waitFor(() -> bars.getVisibility() == View.VISIBLE && bars.getData() != null);
        // Monday first: today's bar holds the night's 480 minutes.
        float x = today.getDayOfWeek().getValue() - 1;
        assertEquals(480f, bars.getData().getDataSetByIndex(0).getEntryForIndex((int) x).getY(), 0);
        // The total-sleep bar's marker lists the date, the total and the deep-sleep time, each on
        // its own line.
        bars.highlightValue(x, 0);
        assertEquals(today + "\n8h0min\n3h0min", marker(bars));
        // The night's deep-sleep bar shows its minutes.
        bars.highlightValue(x, 1);
        assertEquals("3h0min", marker(bars));
        assertEquals("睡眠良好", text(sleep, R.id.sleepAboutTitle1));
    }

    @Test
    public void measureNowSendsTheCommandAndShowsTheNewReading() {
        health(today.minusDays(1) + " 20:00:00", "'HeartRate':70");
        HealthH18Activity hr = open(HealthH18Activity.HEART_RATE, snapshot());
        TestSupport.waitFor(() -> hud().contains(hr.getString(R.string.App_NoData)));
        assertEquals("70 次/分", text(hr, R.id.newsValueText));
        // toolbar_right sends the measure command. The report below, which has no time, stands for
        // the watch's answer. After the answer, the button is expected to show its start label
        // again.
        hr.findViewById(R.id.toolbar_right).performClick();
        // The watch measures on the command.
        report("'kind':'health','HeartRate':75");
        TestSupport.waitFor(() -> text(hr, R.id.newsValueText).equals("75 次/分"));
        assertEquals("开始测量", text(hr, R.id.toolbar_right));
    }

    @Test
    public void everyMeasurementPollsAnew() {
        health(today.minusDays(1) + " 20:00:00", "'HeartRate':70");
        HealthH18Activity hr = open(HealthH18Activity.HEART_RATE, snapshot());
        TestSupport.waitFor(() -> hud().contains(hr.getString(R.string.App_NoData)));
        // Each measurement is answered at its first fetch, the twelfth as the first.
        for (int i = 1; i <= 12; i++) {
            hr.findViewById(R.id.toolbar_right).performClick();
            // For i from 1 to 12 the seconds run from 11 to 22, so the time keeps its HH:mm:ss
            // form. The heart rate runs from 71 to 82, so each round expects a different value.
            health(today + " 08:00:" + (10 + i), "'HeartRate':" + (70 + i));
            String shown = (70 + i) + " 次/分";
            TestSupport.waitFor(() -> text(hr, R.id.newsValueText).equals(shown));
        }
    }

    @Test
    public void measureOnAnOfflineWatchIsRefused() {
        HealthH18Activity hr = open(HealthH18Activity.BLOOD_OXYGEN, snapshot());
        TestSupport.waitFor(() -> hud().contains(hr.getString(R.string.App_NoData)));
        report("'kind':'watch','Status':0");
        click(hr, R.id.toolbar_right);
        TestSupport.waitFor(() -> hud().contains("Device offline"));
        TestSupport.settle();
        assertEquals("开始测量", text(hr, R.id.toolbar_right));
    }

    @Test
    public void noReadingsInTheSpan() {
        HealthH18Activity hr = open(HealthH18Activity.HEART_RATE, snapshot());
        TestSupport.waitFor(() -> hud().contains(hr.getString(R.string.App_NoData)));
        assertEquals("-- 次/分", text(hr, R.id.healthValue1));
        click(hr, R.id.weekRadioButton);
        TestSupport.waitFor(() -> text(hr, R.id.healthText1).equals("--日心率范围"));
        assertEquals("-- 次/分", text(hr, R.id.healthValue1));
    }

    @Test
    public void failedRequestShowsTheNetworkError() {
        // The snapshot is taken while the service can still be reached, so sign-in and the
        // snapshot both succeed before the address changes.
        HealthInfoModle model = snapshot();
        // The service cannot be reached.
        System.setProperty("miwitracker.api.url", "http://127.0.0.1:1/api/");
        try {
            HealthH18Activity hr = open(HealthH18Activity.HEART_RATE, model);
            TestSupport.waitFor(() -> hud().contains(hr.getString(R.string.App_Tips_NetWorkFailed)));
        } finally {
            // TestSupport.service() runs in finally whether or not the wait succeeds, so the
            // service address is set again for what follows.
            TestSupport.service();
        }
    }

    @Test
    public void stepsAgainstTargetsWithTodaysBars() {
        health(today + " 08:00:00", "'Step':3000");
        health(today + " 10:00:00", "'Step':6000,'TargetStep':10000,'Distance':4200,'TargetDistance':6500,'Calorie':210,'TargetCalorie':400");
        HealthInfoModle model = snapshot();
        // This screen takes its snapshot under the key "Model". open instead uses "HealthModel"
        // together with "Mark".
        Router.newIntent(main).putSerializable("Model", model).to(HealthStepH18Activity.class).launch();
        HealthStepH18Activity steps = TestSupport.next(main);
        assertEquals("6000/10000 steps|4.20/6.50 km|210/400 kcal", text(steps, R.id.stepText) + "|" + text(steps, R.id.distanceText) + "|" + text(steps, R.id.calorieText));
        BarChart bars = steps.findViewById(R.id.barChart);
        TestSupport.waitFor(() -> bars.getData() != null);
        // Entry 1 is the 10:00 reading of 6000. The x-axis formatter turns index 0 into the first
        // reading's time, 08:00.
        assertEquals(6000f, bars.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        assertEquals("08:00", bars.getXAxis().getValueFormatter().getFormattedValue(0));
    }

    @Test
    public void stepsOfAPickedDay() {
        health(today + " 09:00:00", "'Step':5000");
        HealthStepActivity steps = launch(HealthStepActivity.class);
        TestSupport.waitFor(() -> text(steps, R.id.stepText).equals("5000 steps"));
        click(steps, R.id.dateText);
        pick(today.minusDays(1));
        TestSupport.waitFor(() -> text(steps, R.id.stepText).equals(steps.getString(R.string.App_NoData)));
        assertEquals(today.minusDays(1).toString(), text(steps, R.id.dateText));
    }

    @Test
    public void sleepOfAPickedDay() {
        report("'kind':'sleep','Start':'" + today + " 01:00:00','End':'" + today + " 07:30:00','DeepSleep':120,'LightSleep':270,'Quality':2");
        HealthSleepActivity sleep = launch(HealthSleepActivity.class);
        TestSupport.waitFor(() -> text(sleep, R.id.sleepTimeAll).equals("6h30min"));
        assertEquals("2h0min|4h30min|Not enough sleep", text(sleep, R.id.sleepTimeDeep) + "|" + text(sleep, R.id.sleepTimeLight) + "|" + text(sleep, R.id.sleepQualityText));
        click(sleep, R.id.dateText);
        pick(today.minusDays(1));
        TestSupport.waitFor(() -> text(sleep, R.id.sleepQualityText).equals("No data"));
        assertEquals("0h0min", text(sleep, R.id.sleepTimeAll));
    }

    @Test
    public void workoutsComePageByPage() {
        for (int i = 0; i < 11; i++) {
            report("'kind':'sport','time':'" + today + " " + (10 + i) + ":00:00','SportType':" + (i % 3 == 0 ? 0 : 1) + ",'Distance':" + (i + 1) + ".5,'Calorie':" + (100 + i) + ",'Duration':" + (1800 + i));
        }
        SportListActivity sports = launch(SportListActivity.class);
        RecyclerView list = sports.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Row 0 is the newest workout, i = 10: 20:00, type 1 shown as Outdoor, 11.5 shown as 11.50
        // km, 110 kcal, and 1810 seconds shown as 00:30:10.
        assertEquals("Outdoor|" + today + " 20:00:00|11.50 km|110 kcal|00:30:10", row(list.getChildAt(0)));
        // The more button loads the eleventh workout, and then it hides because nothing is left to
        // load.
        click(sports, R.id.moreBtn);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(View.GONE, sports.findViewById(R.id.moreBtn).getVisibility());
        click(sports, R.id.dateText);
        pick(today.minusDays(1));
        TestSupport.waitFor(() -> hud().contains(sports.getString(R.string.App_NoData)));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---- the way there: the watch's reports, a signed-in user, the screen started as its caller does

    private void report(String fields) {
        // Fields are written with single quotes and turned into JSON by swapping every ' for ". A
        // value that itself contains an apostrophe would also become a quote.
        TrackerService.report(("{'serial':'" + serial + "'," + fields + "}").replace('\'', '"'));
    }

    private void health(String time, String fields) {
        report("'kind':'health','time':'" + time + "'," + fields);
    }

    /** Signs in with the watch and fetches its health snapshot as HomeFragmentH12.getHealthData does. */
    private HealthInfoModle snapshot() {
        // Signs in afresh and stores the activity in main, which open later launches from.
        main = TestSupport.loggedInWithWatch(serial);
        HealthInfoRequestModel request = new HealthInfoRequestModel();
        // The watch's device id is read from the "Id" preference the sign-in stored, or -1 if it
        // is not there.
        request.DeviceId = SharedPref.getInstance(main).getInt("Id", -1);
        // The one-element array lets the anonymous callback hand its response back. onFail does
        // nothing, so a failed request leaves model[0] null and the wait below never succeeds.
        HealthInfoModle[] model = new HealthInfoModle[1];
        NetApi.HealthInfo(request, new JsonCallback<HealthInfoModle>() {
            @Override
            public void onResponse(HealthInfoModle response, int id) {
                model[0] = response;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
            }
        });
        TestSupport.waitFor(() -> model[0] != null);
        return model[0];
    }

    private HealthH18Activity open(int mark, HealthInfoModle model) {
        // Mark picks which figure HealthH18Activity shows, such as HEART_RATE or SLEEP. The
        // snapshot travels as the serializable extra HealthModel.
        Router.newIntent(main).to(HealthH18Activity.class).putSerializable("HealthModel", model).putInt("Mark", mark).launch();
        return TestSupport.next(main);
    }

    private <T extends Activity> T launch(Class<T> screen) {
        // Signs in and replaces main, so the screen opens for this test's watch without a
        // snapshot.
        main = TestSupport.loggedInWithWatch(serial);
        Router.newIntent(main).to(screen).launch();
        return TestSupport.next(main);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle();
    }

    private static void pick(LocalDate date) {
        // Assumes the tap before this call opened a DatePickerDialog and that it is the latest
        // dialog. updateDate takes a zero-based month, so May (5) is passed as 4.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String marker(Chart<?> chart) {
        // The chart's marker is a view, and its marker_tv TextView holds the text the highlighted
        // point put there.
        return ((TextView) ((View) chart.getMarker()).findViewById(R.id.marker_tv)).getText().toString();
    }

    private static String row(View row) {
        // Removes only the final "|" that texts leaves after the last field, for example
        // "...|00:30:10|" becomes "...|00:30:10".
        return texts(row, new StringBuilder()).toString().replaceAll("\\|$", "");
    }

    /** The latest dialog's shown texts. */
    private static String hud() {
        // Returns "" rather than null when no dialog is showing, so the callers' contains checks
        // simply fail until one appears.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    /**
     * Walks the tree depth first, each parent before its children. Every TextView that is visible
     * itself adds its text followed by "|".
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
