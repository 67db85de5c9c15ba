/*
 * Exercises the function tab and the command editing screens it opens, under Robolectric against
 * the TrackerService test backend. functionTab creates an account, binds a new watch, reports the
 * watch's properties and command items, and opens MainActivity on the function tab. open then taps
 * a row through tap, builds the activity from the started Intent and returns it. Tests fill the
 * EditTexts and Switches in rowsLayout by position, save and wait for the screen to finish, then
 * reopen the entry to check the value the backend now returns. The serial and main fields are
 * shared by these helpers and set anew by each functionTab call.
 */
package com.zalrevex.miwitracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import trackerservice.TrackerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The function tab and the list-type command screens it opens, after signing in with a watch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class CommandListTest {
    @Rule
    public final TestRule cleanup = TestSupport.cleanup();


    /**
     * Set by functionTab, so every test calls functionTab before anything else.
     */
    private String serial;
    /**
     * Kept as a controller so tap can pause and resume the screen and
     * leavingBeforeTheListArrivesIsQuiet can destroy it.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void functionTabGroupsTheCommandsAndRoutesTaps() {
        // In these assertions SMSType picks the group: 1 goes to health, 2 to other, 0 to
        // settings. 4271 shows under the Command427123_Name label, and with HomeFx 107 an album
        // row comes before the settings commands.
        functionTab("{'HomeFx':'107'}", item("0314", 1, ""), item("4271", 1, ""), item("9112", 2, ""),
                item("0001", 0, ""), item("9101", 0, "http://help.example/apn"));
        assertEquals(Arrays.asList("C0314", main.get().getString(R.string.Command427123_Name)), names(R.id.recyclerViewHealth));
        assertEquals(Arrays.asList("C9112"), names(R.id.recyclerViewOther));
        assertEquals(Arrays.asList(main.get().getString(R.string.App_Album), "C0001", "C9101"), names(R.id.recyclerViewSetting));
        // An entry whose value is a URL opens WebViewActivity with that URL in the "URL" extra
        // instead of a command screen.
        row("C9101").performClick();
        Intent web = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://help.example/apn", web.getStringExtra("URL"));
        row(main.get().getString(R.string.App_Album)).performClick();
        assertEquals(PhotoListActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sosNumbersComePaddedFromAnEmptyValue() {
        functionTab("{}", item("0001", 0, ""));
        Activity screen = open("C0001");
        // An empty stored value still yields six empty fields.
        assertEquals(Arrays.asList("", "", "", "", "", ""), texts(screen));
        // Field 1 is the second of the six, and only that field comes back filled after saving.
        type(screen, 1, "112");
        save(screen);
        assertEquals(Arrays.asList("", "112", "", "", "", ""), texts(open("C0001")));
    }

    @Test
    public void familyNumbersArePaddedToThree() {
        functionTab("{}", item("1319", 0, "[{'Name':'Mum','Phone':'1'}]"));
        Activity screen = open("C1319");
        // One stored contact becomes six fields, name and phone pairs padded to three contacts.
        assertEquals(6, texts(screen).size());
        // Field 3 is the phone of the second contact.
        type(screen, 3, "2");
        save(screen);
        assertEquals(Arrays.asList("Mum", "1", "", "2", "", ""), texts(open("C1319")));
    }

    @Test
    public void phoneBookGetsAnEntryAdded() {
        functionTab("{}", item("0133", 0, "[{'Name':'Mum','Phone':'1'}]"));
        Activity screen = open("C0133");
        // addSbt appends a name and phone pair, fields 2 and 3, after the existing contact.
        screen.findViewById(R.id.addSbt).performClick();
        type(screen, 2, "Dad");
        type(screen, 3, "2");
        save(screen);
        assertEquals(Arrays.asList("Mum", "1", "Dad", "2"), texts(open("C0133")));
    }

    @Test
    public void alarmIsSwitchedOnAndMoved() {
        functionTab("{}", item("9017", 0, "[{'Time':'07:00','Weeks':'1111100','MainSwitch':'0'}]"));
        Activity screen = open("C9017");
        // Field 0 is the time and field 1 the weekday string. The switch starts off (MainSwitch
        // "0"), and the click turns it on.
        type(screen, 0, "06:30");
        switches(screen).get(0).performClick();
        save(screen);
        Activity again = open("C9017");
        assertEquals(Arrays.asList("06:30", "1111100"), texts(again));
        assertTrue(switches(again).get(0).isChecked());
    }

    @Test
    public void newAlarmIsAddedToAnEmptyList() {
        functionTab("{}", item("4260", 0, ""));
        Activity screen = open("C4260");
        // With no stored alarms, the add button creates the first row, and its second field stays
        // empty.
        screen.findViewById(R.id.addSbt).performClick();
        type(screen, 0, "08:00");
        save(screen);
        assertEquals(Arrays.asList("08:00", ""), texts(open("C4260")));
    }

    @Test
    public void temperatureTimeIsAdded() {
        functionTab("{}", item("9112", 2, "[{'Time':'09:00','MainSwitch':'1'}]"));
        Activity screen = open("C9112");
        screen.findViewById(R.id.addSbt).performClick();
        // The added row's time is field 1, and its switch stays off while the stored row keeps its
        // switch on.
        type(screen, 1, "21:00");
        save(screen);
        Activity again = open("C9112");
        assertEquals(Arrays.asList("09:00", "21:00"), texts(again));
        assertTrue(switches(again).get(0).isChecked());
        assertFalse(switches(again).get(1).isChecked());
    }

    @Test
    public void heartRateIntervalStartsBlankFromAMalformedValue() {
        // A value that is not JSON still gives three blank fields to fill in.
        functionTab("{}", item("2815", 1, "not json"));
        Activity screen = open("C2815");
        assertEquals(Arrays.asList("", "", ""), texts(screen));
        type(screen, 0, "08:00");
        type(screen, 1, "20:00");
        type(screen, 2, "30");
        save(screen);
        assertEquals(Arrays.asList("08:00", "20:00", "30"), texts(open("C2815")));
    }

    @Test
    public void heartRateLimitsCanBeAddedWhenTheValueIsMalformed() {
        functionTab("{}", item("0314", 1, "{broken"));
        Activity screen = open("C0314");
        // A malformed value shows no rows at all, unlike 2815, so limits can only be entered
        // through the add button.
        assertEquals(0, texts(screen).size());
        screen.findViewById(R.id.addSbt).performClick();
        type(screen, 0, "50");
        type(screen, 1, "120");
        switches(screen).get(0).performClick();
        save(screen);
        Activity again = open("C0314");
        assertEquals(Arrays.asList("50", "120"), texts(again));
        assertTrue(switches(again).get(0).isChecked());
    }

    @Test
    public void sedentaryReminderIsSentAsAOneElementList() {
        functionTab("{}", item("9611", 0, ""));
        Activity screen = open("C9611");
        assertEquals(4, texts(screen).size());
        type(screen, 2, "45");
        save(screen);
        Activity again = open("C9611");
        assertEquals(Arrays.asList("", "", "45", ""), texts(again));
        // The reopened screen's CmdValue is the stored value: one object in a JSON array, empty
        // strings for untouched fields, and MainSwitch "0".
        assertEquals("[{\"StartTime\":\"\",\"EndTime\":\"\",\"Interval\":\"45\",\"Weeks\":\"\",\"MainSwitch\":\"0\"}]",
                again.getIntent().getStringExtra("CmdValue"));
    }

    @Test
    public void healthRemindersAreSentUnderTheirOwnCodes() {
        // 4271 holds "1,0,30" and 4273 is empty, yet both fields start at 30.
        functionTab("{}", item("4271", 1, "1,0,30"), item("4273", 1, ""));
        String entry = main.get().getString(R.string.Command427123_Name);
        Activity screen = open(entry);
        assertTrue(shows(screen, "C4271") && shows(screen, "C4273"));
        assertEquals(Arrays.asList("30", "30"), texts(screen));
        switches(screen).get(0).performClick();
        type(screen, 0, "40");
        save(screen);
        Activity again = open(entry);
        assertEquals(Arrays.asList("40", "30"), texts(again));
        // Each value is read back only when it has the three parts "type,switch,value".
        assertTrue(switches(again).get(0).isChecked());
        // The combined entry takes the place of a separate C4271 row in the health group.
        assertFalse(names(R.id.recyclerViewHealth).contains("C4271"));
    }

    @Test
    public void classTimePeriodIsChanged() {
        functionTab("{}", item("0117", 0, "[{'StartTime':'08:00','EndTime':'09:00','Weeks':'1111100','MainSwitch':'0'}]"));
        Activity screen = open("C0117");
        ListView list = screen.findViewById(R.id.classTimeListView);
        // For 0117 the period row hides its own switch, and tapping the row loads it into the
        // start and end fields for editing.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.classTimeSwitch).getVisibility());
        list.performItemClick(list.getChildAt(0), 0, 0);
        edit(screen, R.id.endTimeEdit, "10:00");
        // setSbt writes the edited times into the chosen row, and save then sends the list.
        screen.findViewById(R.id.setSbt).performClick();
        save(screen);
        assertEquals("08:00-10:00", periods(open("C0117")).get(0));
    }

    @Test
    public void classTimeSwitchOf2812IsSent() {
        functionTab("{}", item("2812", 0, "[{'StartTime':'08:00','EndTime':'09:00','MainSwitch':'0'}]"));
        Switch on = open("C2812").findViewById(R.id.classTimeSwitch);
        // The switch is pressed before the click, as it would be by a finger.
        on.setPressed(true);
        on.performClick();
        // For 2812 the switch sends at once without save, and the dialog text "Sent" confirms it.
        TestSupport.waitFor(() -> hud().equals("Sent"));
        assertTrue(((Switch) open("C2812").findViewById(R.id.classTimeSwitch)).isChecked());
    }

    @Test
    public void periodsOf4242GoBackAsHHmmText() {
        functionTab("{}", item("4242", 0, "0800,1130"));
        Activity screen = open("C4242");
        // Both pairs are refused with WearerVC_NotNullTips: "8" is not in HH:mm form and "25:99"
        // is out of range, so the list keeps only the stored period.
        for (String[] times : new String[][]{{"8", "17:00"}, {"14:00", "25:99"}}) {
            edit(screen, R.id.startTimeEdit, times[0]);
            edit(screen, R.id.endTimeEdit, times[1]);
            screen.findViewById(R.id.setSbt).performClick();
            assertEquals(screen.getString(R.string.WearerVC_NotNullTips), hud());
        }
        assertEquals(1, periods(screen).size());
        edit(screen, R.id.startTimeEdit, "14:00");
        edit(screen, R.id.endTimeEdit, "17:00");
        screen.findViewById(R.id.setSbt).performClick();
        save(screen);
        Activity again = open("C4242");
        // The stored value is a flat list of HHmm pairs: "0800,1130" is the period 08:00-11:30,
        // and the new period adds "1400,1700".
        assertEquals("0800,1130,1400,1700", again.getIntent().getStringExtra("CmdValue"));
        assertEquals(Arrays.asList("08:00-11:30", "14:00-17:00"), periods(again));
    }

    @Test
    public void stepTimePeriodIsAdded() {
        functionTab("{}", item("2755", 0, ""));
        Activity screen = open("C2755");
        edit(screen, R.id.startTimeEdit, "08:00");
        edit(screen, R.id.endTimeEdit, "12:00");
        screen.findViewById(R.id.setSbt).performClick();
        save(screen);
        assertEquals(Arrays.asList("08:00-12:00"), periods(open("C2755")));
    }

    @Test
    public void appIsSwitchedOn() {
        functionTab("{}", item("9514", 0, "[{'Item':'maps','IsEnable':0,'Name':'Maps'}]"));
        Activity screen = open("C9514");
        // saveSbt sends the app list, and the "Sent" dialog is what the test waits for.
        appSwitch(screen).performClick();
        screen.findViewById(R.id.saveSbt).performClick();
        TestSupport.waitFor(() -> hud().equals("Sent"));
        assertTrue(appSwitch(open("C9514")).isChecked());
    }

    @Test
    public void refusedSendKeepsTheScreenAndTurnsTheAppSwitchBack() {
        // Status 0 comes with the watch, but the commands are taken away only after both screens
        // are open, so each send is refused.
        functionTab("{'Status':0}", item("0001", 0, ""), item("9514", 0, "[{'Item':'maps','IsEnable':0,'Name':'Maps'}]"));
        Activity sos = open("C0001");
        Activity apps = open("C9514");
        // The watch, offline, no longer offers these commands: sends are refused.
        TrackerService.report("{'kind':'commands','serial':'" + serial + "','items':[]}");
        type(sos, 1, "112");
        sos.findViewById(R.id.saveSbt).performClick();
        TestSupport.waitFor(() -> hud().equals("Device offline"));
        // A refused send leaves the screen open with its input.
        assertFalse(sos.isFinishing());
        apps.findViewById(R.id.saveSbt).performClick();
        TestSupport.waitFor(() -> TestSupport.hudShows("Device offline"));
        // The switch turned on for the failed send is back off.
        assertFalse(appSwitch(apps).isChecked());
        // A second try with the switch turned on again also ends with it off.
        appSwitch(apps).performClick();
        apps.findViewById(R.id.saveSbt).performClick();
        TestSupport.waitFor(() -> !appSwitch(apps).isChecked());
    }

    @Test
    public void leavingBeforeTheListArrivesIsQuiet() {
        functionTab("{}", item("4271", 1, ""));
        // Back to the function tab, and the main screen is gone before the list comes back.
        main.get().findViewById(R.id.menu_home).performClick();
        main.get().findViewById(R.id.menu_function).performClick();
        // The activity is destroyed before settle lets the pending list request finish, and the
        // test passes as long as nothing throws.
        main.pause().stop().destroy();
        TestSupport.settle();
    }

    // ---- the way there: a user with a watch signs in and opens the function tab

    private static JsonObject item(String code, int smsType, String value) {
        // Builds one command entry whose name is "C" plus the code, so rows are found by that
        // name. Single quotes in the value become double quotes, so tests can write JSON without
        // escapes.
        JsonObject item = new JsonObject();
        item.addProperty("Code", code);
        item.addProperty("Name", "C" + code);
        item.addProperty("SMSType", smsType);
        item.addProperty("CmdValue", value.replace('\'', '"'));
        return item;
    }

    private void functionTab(String watch, JsonObject... items) {
        // The serial and login come from TestSupport.unique, and the watch is bound to the
        // account's token before its properties are reported.
        serial = TestSupport.unique("86");
        String login = TestSupport.unique("139");
        TestSupport.account(login, "secret1");
        TestSupport.bindWatch(TestSupport.token(login, "secret1"), serial);
        // watch must be a JSON object, and kind and serial are added on top of it or replace its
        // own, so "{}" gives a plain watch.
        JsonObject props = JsonParser.parseString(watch).getAsJsonObject();
        props.addProperty("kind", "watch");
        props.addProperty("serial", serial);
        TrackerService.report(props.toString());
        JsonArray list = new JsonArray();
        Arrays.stream(items).forEach(list::add);
        // All command items go in one report, and the JsonArray's toString writes them as
        // double-quoted JSON.
        TrackerService.report("{'kind':'commands','serial':'" + serial + "','items':" + list + "}");

        main = Robolectric.buildActivity(MainActivity.class, TestSupport.loginIntent(login, "secret1")).setup();
        // Waits for the device name to appear, so the function tab is opened only after the watch
        // has loaded.
        TestSupport.waitFor(() -> !TestSupport.text(main.get(), R.id.deviceNameText).isEmpty());
        main.get().findViewById(R.id.menu_function).performClick();
        TestSupport.settle();
    }

    private List<String> names(int list) {
        RecyclerView rows = main.get().findViewById(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only rows that are laid out are read.
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        return names;
    }

    /** The entry's row in any group of the function tab, once the list is there. */
    private View row(String name) {
        // A one-element array lets the lambda keep the match, and the last matching row across the
        // three groups wins.
        View[] row = new View[1];
        TestSupport.waitFor(() -> {
            for (int list : new int[]{R.id.recyclerViewHealth, R.id.recyclerViewSetting, R.id.recyclerViewOther}) {
                RecyclerView rows = main.get().findViewById(list);
                for (int i = 0; i < rows.getChildCount(); i++) {
                    if (((TextView) rows.getChildAt(i).findViewById(R.id.name_tv)).getText().toString().equals(name)) {
                        row[0] = rows.getChildAt(i);
                    }
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Back on the main screen, which fetches the list again; then taps the entry. */
    private Intent tap(String name) {
        // Pausing and resuming makes main fetch the list again, so the row and the Intent's
        // CmdValue carry what was last saved.
        main.pause().resume();
        TestSupport.settle();
        row(name).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private Activity open(String name) {
        Intent intent = tap(name);
        try {
            // The screen is built from the recorded Intent, because Robolectric records a started
            // activity without launching it.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Idling the looper lets the screen's posted work run before the test reads its
            // fields.
            shadowOf(Looper.getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps save and waits until the watch took it and the screen closed. */
    private static void save(Activity screen) {
        screen.findViewById(R.id.saveSbt).performClick();
        // A refused send leaves the screen open, so this wait fails for it.
        TestSupport.waitFor(screen::isFinishing);
    }

    private static void type(Activity screen, int field, String text) {
        // field counts the EditTexts inside rowsLayout in depth-first order.
        views(screen, EditText.class).get(field).setText(text);
    }

    private static void edit(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        views(screen, EditText.class).forEach(e -> texts.add(e.getText().toString()));
        return texts;
    }

    private static List<Switch> switches(Activity screen) {
        return views(screen, Switch.class);
    }

    private static boolean shows(Activity screen, String text) {
        for (TextView view : views(screen, TextView.class)) {
            // Needs an exact match of the whole text, unlike the suffix match in ChatTest.
            if (view.getText().toString().equals(text)) return true;
        }
        return false;
    }

    private static List<String> periods(Activity screen) {
        ListView list = screen.findViewById(R.id.classTimeListView);
        List<String> periods = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            periods.add(((TextView) list.getChildAt(i).findViewById(R.id.Time_TextView)).getText().toString());
        }
        return periods;
    }

    private static Switch appSwitch(Activity screen) {
        return ((ListView) screen.findViewById(R.id.appManageListView)).getChildAt(0).findViewById(R.id.Switch_CheckBox);
    }

    private static String hud() {
        if (ShadowDialog.getLatestDialog() == null) return "";
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The message is the third child of the dialog's first content view, so a dialog with
        // another layout fails the cast or the index.
        return ((TextView) box.getChildAt(2)).getText().toString();
    }

    /** The views of a kind in the list form, in order. */
    private static <T extends View> List<T> views(Activity screen, Class<T> kind) {
        List<T> found = new ArrayList<>();
        // Only views inside rowsLayout count, so controls outside it do not shift the indexes.
        collect(screen.findViewById(R.id.rowsLayout), kind, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> kind, List<T> found) {
        // When collecting TextViews, EditTexts are left out, since EditText extends TextView, and
        // input fields would otherwise count as labels.
        if (kind.isInstance(view) && !(kind == TextView.class && view instanceof EditText)) {
            found.add(kind.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), kind, found);
            }
        }
    }
}
