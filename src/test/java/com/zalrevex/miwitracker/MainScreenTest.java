/*
 * Runs MainActivity and the screens reached from it under Robolectric, from a real sign-in. Before
 * each test, an account is created and its token kept. A test reports watches, positions, fences,
 * releases or questionnaires through TrackerService.report, binds watches with that token, and
 * signs in through start(). It then taps views and checks shown texts, started intents, map
 * markers and lines, and the service's own records read back through api. The helpers read text
 * out of view trees (collect for hud, toast and dialogWith), drive the date and time dialogs, and
 * follow each tap with settle so replies land before the checks.
 */
package com.zalrevex.miwitracker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.FenceListActivity;
import com.zalrevex.miwitracker.ui.activity.HistoryActivity;
import com.zalrevex.miwitracker.ui.activity.HistoryGoogleActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.QuestionnaireActivity;
import com.zalrevex.miwitracker.ui.activity.QuestionnaireListActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.zalrevex.miwitracker.ui.fragment.HealthFragmentWebView;
import com.zalrevex.miwitracker.ui.fragment.HomeFragment;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import trackerservice.TrackerService;

import static com.zalrevex.miwitracker.TestSupport.settle;
import static com.zalrevex.miwitracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen from the program's start: logged in on the login screen, with watches bound on
 * the stand-in service and positions reported for them through its report call.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final TestRule cleanup = TestSupport.cleanup();

    /**
     * Each test instance gets its own login from TestSupport.unique, so watches bound in one test
     * do not show in another.
     */
    private final String login = TestSupport.unique("139");
    /**
     * Filled in before each test. watch binds its watches with it, and api sends it with every
     * call.
     */
    private String token;

    @Before
    public void account() {
        // The same password is used again by start, which signs in through the login screen.
        TestSupport.account(login, "secret1");
        token = TestSupport.token(login, "secret1");
    }

    @Test
    public void tabsTitleAndChat() {
        String serial = watch();
        MainActivity main = start();
        assertEquals(serial, text(main, R.id.deviceNameText));
        BottomNavigationViewEx bar = main.findViewById(R.id.bottom_bar);
        assertEquals(5, bar.getItemCount());
        click(main.findViewById(R.id.menu_health));
        assertEquals(main.getString(R.string.Tab_Health), text(main, R.id.titleText));
        assertEquals(View.GONE, main.findViewById(R.id.addDeviceImage).getVisibility());
        click(main.findViewById(R.id.menu_my));
        assertEquals(View.GONE, main.findViewById(R.id.titleRelative).getVisibility());
        click(main.findViewById(R.id.menu_home));
        click(main.findViewById(R.id.addDeviceImage));
        assertEquals(AddDviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The chat tab opens the chat screen and keeps the home tab.
        click(main.findViewById(R.id.menu_chat));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("HomeChatActivity", 0));
        assertEquals(R.id.menu_home, bar.getSelectedItemId());
    }

    @Test
    public void pickingAnotherWatchRefreshesTheTabs() {
        String first = watch();
        String second = watch();
        position(second, "22.5", "114.1", "Park Road");
        MainActivity main = start();
        assertEquals(first, text(main, R.id.deviceNameText));
        click(main.findViewById(R.id.changeDeviceImage));
        RecyclerView list = main.findViewById(R.id.deviceListRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(second, text(main, R.id.deviceNameText));
        assertEquals(View.GONE, main.findViewById(R.id.deviceListRelative).getVisibility());
        View home = fragment(main, HomeFragment.class).getView();
        // The home fragment shows the serial with an "ID:" prefix.
        assertEquals("ID:" + second, text(home, R.id.name_tv));
        waitFor(() -> text(home, R.id.addressText).contains("Park Road"));
    }

    @Test
    public void versionCheckOffersTheUpdate() {
        TrackerService.report("{\"kind\":\"release\",\"VersionNo\":\"99.0\",\"DownloadUrl\":\"http://127.0.0.1/app.apk\"}");
        watch();
        MainActivity main = start();
        waitFor(() -> dialogWith(main.getString(R.string.MyInfoVC_NewVersion)) != null);
        click(((androidx.appcompat.app.AlertDialog) dialogWith(main.getString(R.string.MyInfoVC_NewVersion)))
                .getButton(DialogInterface.BUTTON_POSITIVE));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/app.apk", view.getDataString());
        // Reports version 0 with no link before the test ends, so the release record no longer
        // offers an update.
        TrackerService.report("{\"kind\":\"release\",\"VersionNo\":\"0\",\"DownloadUrl\":\"\"}");
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceExits() {
        watch();
        MainActivity main = start();
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(main.getString(R.string.App_DoubleClick), toast());
        assertFalse(main.isFinishing());
        // The second press ends the process with System.exit, which a security manager turns
        // into an exception here (surefire's argLine allows one).
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only System.exit is stopped. checkExit turns the
        // exit into a SecurityException whose message carries the status, so "exit 0" proves the
        // exit code.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // The previous manager is put back in finally, even when onKeyDown throws something
            // other than SecurityException.
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void noWatchBound() {
        MainActivity main = start();
        View home = fragment(main, HomeFragment.class).getView();
        waitFor(() -> text(home, R.id.x_state_title).equals(main.getString(R.string.App_NoBinding)));
        click(home.findViewById(R.id.x_state_button));
        assertEquals(AddDviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.menu_chat));
        assertEquals(main.getString(R.string.HealthVC_PlaceAdd), toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeMapShowsTheWatchAndItsAddress() {
        String serial = watch("Battery", 80);
        position(serial, "22.54", "114.05", "1 Shennan Road");
        MainActivity main = start();
        View home = fragment(main, HomeFragment.class).getView();
        assertEquals("80%", text(home, R.id.electricity_tv));
        assertEquals(main.getString(R.string.App_LocationGPS) + "    1 Shennan Road", waitText(home, R.id.addressText, "Shennan"));
        assertFalse(text(home, R.id.timeText).isEmpty());
        AMap map = ((TextureMapView) home.findViewById(R.id.mapView)).getMap();
        waitFor(() -> map.getMapScreenMarkers().size() == 1);
        assertEquals(22.54, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        // The marker sits at the latitude and the camera centres on the longitude, so both
        // coordinates are checked.
        assertEquals(114.05, map.getCameraPosition().target.longitude, 1e-9);
        // Map type switch and navigation to the watch.
        click(home.findViewById(R.id.mapSwitchText));
        // One tap on the switch changes the map type to satellite.
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(home.findViewById(R.id.navigateText));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("22.54"));
        // Sharing from the watch's info window hands the link on as text.
        click(home.findViewById(R.id.shareImage));
        // Sharing starts a chooser, and the wrapped intent in EXTRA_INTENT carries the text.
        Intent shared = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // In the shared link, the longitude comes before the latitude: 114.05,22.54.
        assertEquals("http://uri.amap.com/marker?position=114.05,22.54", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedAddressLookupShowsOnlyThePositionType() {
        String serial = watch();
        position(serial, "22.6", "114.2", "");
        MainActivity main = start();
        View home = fragment(main, HomeFragment.class).getView();
        waitFor(() -> text(home, R.id.addressText).startsWith(main.getString(R.string.App_LocationGPS)));
        assertEquals(main.getString(R.string.App_LocationGPS) + "    ", text(home, R.id.addressText));
    }

    @Test
    public void locateNow() {
        String serial = watch();
        // The first position has a fixed time and PositionType 1. The newer one is reported before
        // the tap, so the locate command finds it already waiting.
        TrackerService.report("{\"kind\":\"position\",\"serial\":\"" + serial + "\",\"Latitude\":22.5,\"Longitude\":114.0,\"PositionType\":1,\"time\":\"2024-05-01 08:00:00\"}");
        MainActivity main = start();
        View home = fragment(main, HomeFragment.class).getView();
        // The watch answers the locate command with a newer position.
        TrackerService.report("{\"kind\":\"position\",\"serial\":\"" + serial + "\",\"Latitude\":22.7,\"Longitude\":114.3,\"PositionType\":3,\"Address\":\"Harbour\"}");
        click(home.findViewById(R.id.refreshLinear));
        waitFor(() -> main.getString(R.string.LocationVC_RefreshSuccess).equals(hud()));
        assertEquals(main.getString(R.string.Home_Refresh), text(home, R.id.refreshText));
        // PositionType 3 is expected to show with the WIFI label, just as 1 shows with the GPS
        // label.
        assertEquals(main.getString(R.string.App_LocationWIFI) + "    Harbour", waitText(home, R.id.addressText, "Harbour"));
    }

    @Test
    public void googleMapAndItsHistory() {
        String serial = watch();
        position(serial, "51.5", "-0.12", "Strand");
        SharedPref.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putInt("MapType", HomeFragment.MAP_Google);
        phoneAt(51.6, -0.2);
        MainActivity main = start();
        View home = fragment(main, HomeFragment.class).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.googleMapView).getVisibility());
        // getMapAsync answers through a callback, so the one-element array carries the map out and
        // the wait checks it.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) home.findViewById(R.id.googleMapView)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0].getMarkers().size() == 1);
        assertEquals(51.5, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        // The phone toggle puts the phone on the map and looks at it.
        click(home.findViewById(R.id.modelLinear));
        assertEquals(2, map[0].getMarkers().size());
        assertEquals(51.6, map[0].getCameraPosition().target.latitude, 1e-9);
        click(home.findViewById(R.id.historyText));
        HistoryGoogleActivity history = next(main, HistoryGoogleActivity.class);
        GoogleMap[] track = new GoogleMap[1];
        ((MapView) history.findViewById(R.id.googleMapView)).getMapAsync(m -> track[0] = m);
        waitFor(() -> track[0].getPolylines().size() == 1);
        assertEquals(-0.12, track[0].getPolylines().get(0).getPoints().get(0).longitude, 1e-9);
    }

    @Test
    public void historyForAPickedSpan() {
        String serial = watch();
        for (String[] p : new String[][]{{"2024-05-01 07:00:00", "22.1"}, {"2024-05-01 09:00:00", "22.2"},
                {"2024-05-01 10:00:00", "22.3"}, {"2024-05-02 09:00:00", "22.4"}}) {
            TrackerService.report("{\"kind\":\"position\",\"serial\":\"" + serial + "\",\"Latitude\":" + p[1]
                    + ",\"Longitude\":114.0,\"PositionType\":1,\"time\":\"" + p[0] + "\"}");
        }
        MainActivity main = start();
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.historyText));
        HistoryActivity history = next(main, HistoryActivity.class);
        pick(history.findViewById(R.id.startTimeText), "2024-05-01 08:00:00");
        pick(history.findViewById(R.id.endTimeText), "2024-05-01 11:00:00");
        click(history.findViewById(R.id.queryText));
        AMap map = ((TextureMapView) history.findViewById(R.id.mapView)).getMap();
        waitFor(() -> map.getPolylines().size() == 1);
        List<LatLng> points = map.getPolylines().get(0).getPoints();
        assertEquals(2, points.size());
        assertEquals(22.2, points.get(0).latitude, 1e-9);
        assertEquals(22.3, points.get(1).latitude, 1e-9);
    }

    @Test
    public void emptyHistory() {
        watch();
        MainActivity main = start();
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.historyText));
        HistoryActivity history = next(main, HistoryActivity.class);
        waitFor(() -> history.getString(R.string.History_NoTrack).equals(hud()));
        assertTrue(((TextureMapView) history.findViewById(R.id.mapView)).getMap().getPolylines().isEmpty());
    }

    @Test
    public void fencesOnAndOff() {
        String serial = watch("FenceConfig", "{\"IsNeedSwitch\":true}");
        TrackerService.report("{\"kind\":\"fence\",\"serial\":\"" + serial + "\",\"Name\":\"School\",\"Latitude\":22.5,\"Longitude\":114.0,\"Radius\":300,\"InUse\":false}");
        MainActivity main = start();
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.geoFenceText));
        FenceListActivity fences = next(main, FenceListActivity.class);
        RecyclerView list = fences.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("School", text(list.getChildAt(0), R.id.fenceNameText));
        assertEquals("Radius 300 m", text(list.getChildAt(0), R.id.fenceRadiusText));
        Switch fence = list.getChildAt(0).findViewById(R.id.fenceSwitch);
        assertFalse(fence.isChecked());
        click(fence);
        waitFor(() -> fences.getString(R.string.App_Success).equals(hud()));
        // Reads InUse of the first fence the service lists for this watch's device id.
        assertTrue(api("Location/GeofenceList", "{\"DeviceId\":" + id(serial) + "}").getAsJsonArray("Items").get(0).getAsJsonObject().get("InUse").getAsBoolean());
        click(list.getChildAt(0).findViewById(R.id.fenceSwitch));
        // The second tap waits on the service itself, because the record turns off only after the
        // request is done.
        waitFor(() -> !api("Location/GeofenceList", "{\"DeviceId\":" + id(serial) + "}").getAsJsonArray("Items").get(0).getAsJsonObject().get("InUse").getAsBoolean());
    }

    @Test
    public void healthTabLoadsTheWatchPageAndItsCalls() throws Exception {
        String serial = watch();
        MainActivity main = start();
        click(main.findViewById(R.id.menu_health));
        HealthFragmentWebView health = fragment(main, HealthFragmentWebView.class);
        android.webkit.WebView web = health.getView().findViewById(R.id.web_View);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TestSupport.service().replace("api/", "ppg/show?duid=" + id(serial) + "&token=")));
        assertTrue(url, url.length() > url.indexOf("token=") + 6);
        // The page's JavaScript bridge is registered as "messageHandlers". Its methods are called
        // by reflection, as the page would call them.
        Object page = shadowOf(web).getJavascriptInterface("messageHandlers");
        page.getClass().getMethod("openModelingPage", String.class).invoke(page, "" + id(serial));
        Intent modelling = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), modelling.getComponent().getClassName());
        assertEquals(id(serial), modelling.getIntExtra("Id", 0));
        page.getClass().getMethod("openEmotionPage", String.class, String.class).invoke(page, "7", "http://127.0.0.1/emotion");
        Intent emotion = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), emotion.getComponent().getClassName());
        // url.substring(indexOf("token=") + 6) is the token the page got. The emotion page gets
        // the given link with the duid and that same token appended.
        assertEquals("http://127.0.0.1/emotion?duid=7&token=" + url.substring(url.indexOf("token=") + 6), emotion.getStringExtra("URL"));
    }

    @Test
    public void healthPageAfterAFailedTokenRequest() {
        watch();
        MainActivity main = start();
        // The service cannot be reached when the health tab asks for the page's token.
        System.setProperty("miwitracker.api.url", "http://127.0.0.1:1/api/");
        try {
            click(main.findViewById(R.id.menu_health));
        } finally {
            TestSupport.service();
        }
        View page = fragment(main, HealthFragmentWebView.class).getView();
        android.webkit.WebView web = page.findViewById(R.id.web_View);
        assertEquals(main.getString(R.string.App_Tips_NetWorkFailed), text(page, R.id.x_state_title));
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        click(page.findViewById(R.id.x_state_button));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("token="));
        // After a successful retry, the network-failure text must no longer be shown on the page.
        assertFalse(TestSupport.shows(page, main.getString(R.string.App_Tips_NetWorkFailed)));
    }

    @Test
    public void refusedHealthPageTokenShowsTheFailure() {
        watch();
        MainActivity main = start();
        // The account signs out on another phone, so the service no longer takes this one's token.
        api("User/Logout", "{\"UserId\":" + SharedPref.getInstance(main).getInt("UserId", -1) + "}");
        click(main.findViewById(R.id.menu_health));
        View page = fragment(main, HealthFragmentWebView.class).getView();
        assertEquals(main.getString(R.string.App_Fail), text(page, R.id.x_state_title));
        assertEquals(null, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_View)).getLastLoadedUrl());
    }

    @Test
    public void questionnaireFromTheHealthPage() throws Exception {
        TrackerService.report("{\"kind\":\"scales\",\"topics\":[{\"qid\":\"1\",\"title\":\"Sleep well?\",\"option\":[{\"no\":1,\"text\":\"Yes\"},{\"no\":2,\"text\":\"No\"}]},"
                + "{\"qid\":\"2\",\"title\":\"Feel tired?\",\"option\":[{\"no\":1,\"text\":\"Often\"},{\"no\":2,\"text\":\"Rarely\"}]}]}");
        String serial = watch("ModelingProgress", 0.5);
        MainActivity main = start();
        click(main.findViewById(R.id.menu_health));
        Object page = shadowOf((android.webkit.WebView) fragment(main, HealthFragmentWebView.class).getView().findViewById(R.id.web_View))
                .getJavascriptInterface("messageHandlers");
        page.getClass().getMethod("openModelingPage", String.class).invoke(page, "" + id(serial));
        QuestionnaireActivity status = next(main, QuestionnaireActivity.class);
        waitFor(() -> status.findViewById(R.id.toCompleteSbt).getVisibility() == View.VISIBLE);
        assertEquals(status.getString(R.string.EmotionalModeling_ScheduleProgress), text(status, R.id.step1ProgressText));
        assertEquals(status.getString(R.string.EmotionalModeling_ScheduleIncomplete), text(status, R.id.step2ProgressText));
        click(status.findViewById(R.id.toCompleteSbt));
        QuestionnaireListActivity questions = next(status, QuestionnaireListActivity.class);
        waitFor(() -> "Sleep well?".equals(text(questions, R.id.titleText)));
        assertEquals("1/2", text(questions, R.id.percentText));
        RecyclerView options = questions.findViewById(R.id.recyclerView);
        click(options.getChildAt(1).findViewById(R.id.answer_ll));
        click(questions.findViewById(R.id.nextSbt));
        assertEquals("Feel tired?", text(questions, R.id.titleText));
        assertEquals(questions.getString(R.string.Submit), text(questions, R.id.nextSbt));
        click(options.getChildAt(0).findViewById(R.id.answer_ll));
        click(questions.findViewById(R.id.nextSbt));
        waitFor(() -> questions.getString(R.string.App_Success).equals(hud()));
        // Idling the main looper for 2 seconds runs the delayed step after the success message,
        // which starts the status screen again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent back = shadowOf(questions).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Robolectric records started intents without starting them, so a new status screen is
        // built from the CLEAR_TOP intent to check that it shows step 2 complete.
        QuestionnaireActivity again = Robolectric.buildActivity(QuestionnaireActivity.class, back).setup().get();
        waitFor(() -> again.getString(R.string.EmotionalModeling_Complete).equals(text(again, R.id.step2ProgressText)));
        // Back on the status screen, which refreshes when it resumes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(status);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(status);
        waitFor(() -> status.getString(R.string.EmotionalModeling_Complete).equals(text(status, R.id.step2ProgressText)));
        assertEquals(View.GONE, status.findViewById(R.id.toCompleteSbt).getVisibility());
    }

    // ---- helpers

    /** A watch (online) reported with the given properties and bound to this test's account; returns its serial. */
    private String watch(Object... props) {
        // props are name/value pairs. An odd count throws at props[i + 1].
        String serial = TestSupport.unique("86");
        JsonObject w = new JsonObject();
        w.addProperty("kind", "watch");
        w.addProperty("serial", serial);
        for (int i = 0; i < props.length; i += 2) {
            // Each value goes through String.valueOf and then the JSON parser. So ("Battery", 80)
            // gives "Battery":80, and a JSON string such as "{\"IsNeedSwitch\":true}" becomes a
            // nested object, not text.
            w.add((String) props[i], JsonParser.parseString(String.valueOf(props[i + 1])));
        }
        TrackerService.report(w.toString());
        TestSupport.bindWatch(token, serial);
        return serial;
    }

    private static void position(String serial, String lat, String lng, String address) {
        // The address is placed in the JSON unescaped, so it must not contain a double quote. No
        // time is sent.
        TrackerService.report("{\"kind\":\"position\",\"serial\":\"" + serial + "\",\"Latitude\":" + lat + ",\"Longitude\":" + lng
                + ",\"PositionType\":1,\"Address\":\"" + address + "\"}");
    }

    /** The phone's own position, as Android last knew it, with the location rights granted. */
    private static void phoneAt(double lat, double lng) {
        // The fine and coarse location permissions are granted to the application, and the fix
        // becomes the GPS provider's last known location.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    private static int id(String serial) {
        // Reports the watch again with only its serial and reads DeviceId from the JSON reply that
        // report returns.
        return JsonParser.parseString(TrackerService.report("{\"kind\":\"watch\",\"serial\":\"" + serial + "\"}")).getAsJsonObject().get("DeviceId").getAsInt();
    }

    private JsonObject api(String path, String json) {
        return TestSupport.post(path, json, token);
    }

    /** The program's start: logged in through the launcher, and the main screen after its first poll. */
    private MainActivity start() {
        // DeviceCount stays -1 until the main screen has stored it, so this wait holds until the
        // first device poll is in.
        MainActivity main = TestSupport.login(login, "secret1");
        waitFor(() -> SharedPref.getInstance(main).getInt("DeviceCount", -1) != -1);
        settle();
        return main;
    }

    /** The screen the given one started, once its first replies are in. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent in place, so TestSupport.next can still take
        // the same screen after the class check.
        assertEquals(type.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        T screen = TestSupport.next(from);
        settle();
        return screen;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type that the activity's support fragment manager
        // holds, and fails the test if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static String waitText(View root, int id, String part) {
        // Reads the text again after the wait, so the caller gets the full line that contains
        // part.
        waitFor(() -> text(root, id).contains(part));
        return text(root, id);
    }

    /** Sets a span text through its date dialog and then its time dialog to the local time of utcTime. */
    private static void pick(View spanText, String utcTime) {
        // The UTC time is parsed into a Calendar in the default zone, so its fields hold local
        // time. For example, 2024-05-01 08:00:00 UTC becomes 16:00 in UTC+8. Calendar.MONTH is
        // already zero-based, as updateDate expects.
        Calendar c = Calendar.getInstance();
        try {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            c.setTime(utc.parse(utcTime));
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
        click(spanText);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog opens only after the date is confirmed, so settle must run before it is
        // looked up. Seconds are dropped because the dialog takes only hours and minutes.
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The message of the progress HUD (ProgressView) on show, or null. */
    private static String hud() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A decor view that is not a ViewGroup holds no message, so this returns null. Callers
        // write expected.equals(hud()), so a null just fails to match.
        if (d == null || !d.isShowing() || !(d.getWindow().getDecorView() instanceof ViewGroup)) return null;
        List<String> texts = new ArrayList<>();
        collect(d.getWindow().getDecorView(), texts);
        // The last non-empty visible text in the dialog is taken as its message.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** The text of the latest toast, also when it shows its text in a view of its own. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with no view of its own falls back to ShadowToast's text. Otherwise, all the
        // non-empty visible texts in its view are joined with spaces.
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> texts = new ArrayList<>();
        collect(t.getView(), texts);
        return String.join(" ", texts);
    }

    private static Dialog dialogWith(String text) {
        // Only dialogs still showing count, and one of their TextViews must match the whole text,
        // not just contain it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            List<String> texts = new ArrayList<>();
            collect(d.getWindow().getDecorView(), texts);
            if (d.isShowing() && texts.contains(text)) return d;
        }
        return null;
    }

    private static void collect(View v, List<String> texts) {
        // Empty texts are skipped, so the last entry that hud reads is always a real message.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
