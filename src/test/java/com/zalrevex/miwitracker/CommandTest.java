/*
 * Robolectric tests that sign in to MainActivity, open the function tab, drive a command's screen,
 * press send, and check two things: the text the progress dialog shows, and the value the screen
 * holds when opened again. Every test first calls functionTab, which sets up a fresh account and
 * watch at TrackerService and fills the serial and main fields, so row, open and reopen work only
 * after it. reopen pauses and resumes the main screen so the list is fetched again, and each
 * screen's starting value arrives through the CmdValue extra of the intent that opens it. hud
 * reads the latest dialog, so every check on it first waits for the text to be non-empty.
 */
package com.zalrevex.miwitracker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.zalrevex.miwitracker.ui.activity.MainActivity;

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
import java.util.List;

import trackerservice.TrackerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-value command screens, opened from the function tab after signing in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class CommandTest {
    @Rule
    public final TestRule cleanup = TestSupport.cleanup();


    /**
     * Set by functionTab from a "86"-prefixed unique string; later reports put it in their
     * 'serial' key so they reach the same watch.
     */
    private String serial;
    /**
     * Kept so row can search the main screen's list and reopen can pause and resume it.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void textValueIsSentAndShownAgain() {
        // Status 1 means the watch is online, so the send reports "Sent"; with status 0, as in
        // oneShotCommandsSendEmptyParams, it reports the saved-for-later text instead.
        functionTab(1, item("0003", "60"));
        Activity screen = open("0003");
        EditText value = screen.findViewById(R.id.valueEdit);
        assertEquals("60", value.getText().toString());
        value.setText("30");
        assertEquals("Sent", send(screen));
        // The list is fetched again before the screen reopens, so the field shows "30" only if the
        // service kept the sent value.
        assertEquals("30", ((EditText) reopen("0003").findViewById(R.id.valueEdit)).getText().toString());
    }

    @Test
    public void emptyValueIsNotSent() {
        functionTab(1, item("9101", "cmnet"));
        Activity screen = open("9101");
        ((EditText) screen.findViewById(R.id.valueEdit)).setText(" ");
        // A single space counts as empty: the screen refuses it with the not-null tip, and the
        // stored value stays "cmnet".
        assertEquals(screen.getString(R.string.WearerVC_NotNullTips), send(screen));
        assertEquals("cmnet", ((EditText) reopen("9101").findViewById(R.id.valueEdit)).getText().toString());
    }

    @Test
    public void oneShotCommandsSendEmptyParams() {
        // Status 0 is offline, so each send is saved for later instead of being answered "Sent".
        functionTab(0, item("0039", "x"), item("9018", "x"), item("9036", "x"));
        assertEquals("Saved, sent when the watch is online", send(open("0039")));
        assertEquals("Saved, sent when the watch is online", send(open("9018")));
        // 9036 opens no screen: it sends at once.
        row("9036").performClick();
        // With no screen to wait on, the test waits on the dialog raised from the main screen
        // itself.
        TestSupport.waitFor(() -> !hud().isEmpty());
        // Proves the tap on 9036 started no activity.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals("Saved, sent when the watch is online", hud());
        // What was sent comes back as the values of the list.
        assertEquals("", reopen("0039").getIntent().getStringExtra("CmdValue"));
        assertEquals("", open("9018").getIntent().getStringExtra("CmdValue"));
    }

    @Test
    public void wifiListComesBack() {
        functionTab(1, item("4018", ""));
        // The Wi-Fi list is reported before the screen opens; after the send, the form's last
        // child lists each entry as SSID, then the signal in brackets, one per line.
        TrackerService.report("{'kind':'watch','serial':'" + serial + "','WifiItem':[{'SSID':'Home','Signal':-50}]}");
        Activity screen = open("4018");
        ((EditText) screen.findViewById(R.id.valueEdit)).setText("Home,secret");
        send(screen);
        LinearLayout form = screen.findViewById(R.id.commandLayout);
        assertEquals("Home (-50)\n", ((TextView) form.getChildAt(form.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void typeIsPickedAndKeptFor1349() {
        functionTab(1, item("0120", "1"));
        Activity screen = open("0120");
        // Mode buttons in layout order; a stored value of "1" checks the first one.
        List<CompoundButton> modes = inputs(screen, CompoundButton.class);
        assertTrue(modes.get(0).isChecked());
        modes.get(1).performClick();
        assertEquals("Sent", send(screen));
        // Picking the second button, at index 1, is stored as "2" under "1349Type", and the
        // reopened screen checks the second button again.
        assertEquals("2", SharedPref.getInstance(screen).getString("1349Type", ""));
        assertTrue(inputs(reopen("0120"), CompoundButton.class).get(1).isChecked());
    }

    @Test
    public void refusedModeGoesBy1349Sms() {
        functionTab(0, item("0120", "1"));
        // TypeValue 1349 together with the Sim number sets up the fallback SMS; reopen lets the
        // screen see both.
        TrackerService.report("{'kind':'watch','serial':'" + serial + "','TypeValue':1349,'Sim':'13800000000'}");
        Activity screen = reopen("0120");
        // The watch stops offering the mode while it is offline: the send is refused.
        TrackerService.report("{'kind':'commands','serial':'" + serial + "','items':[]}");
        inputs(screen, CompoundButton.class).get(2).performClick();
        assertEquals("Device offline", send(screen));
        // After the refusal, the screen starts an SMS intent addressed to the reported Sim number.
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("smsto:13800000000", sms.getDataString());
        // This is the body the test expects for the third mode button.
        assertEquals("#cmd#=Model_3#", sms.getStringExtra("sms_body"));
    }

    @Test
    public void modeFieldsAreSentInTheirOrder() {
        // Six comma-separated fields.
        functionTab(1, item("4263", "1,12:00,14:00,1,21:30,06:30"));
        Activity screen = open("4263");
        inputs(screen, CompoundButton.class).get(1).performClick();
        inputs(screen, EditText.class).get(1).setText("13:30");
        assertEquals("Sent", send(screen));
        // Trace: the second switch turns the fourth field from 1 to 0, and the second text field
        // replaces the third field "14:00" with "13:30", which gives
        // "1,12:00,13:30,0,21:30,06:30".
        assertEquals("1,12:00,13:30,0,21:30,06:30", reopen("4263").getIntent().getStringExtra("CmdValue"));
    }

    @Test
    public void upgradeSwitchesAreSent() {
        // 9300 starts as "1.0,1.1,1,0" and 9301 as "1.0,1.1,0"; in each, the last field is what a
        // switch sets.
        functionTab(1, item("9300", "1.0,1.1,1,0"), item("9301", "1.0,1.1,0"));
        Activity setting = open("9300");
        inputs(setting, CompoundButton.class).get(1).performClick();
        assertEquals("Sent", send(setting));
        Activity upgrade = open("9301");
        // The upgrade screen's first label is expected to name the newer version, "1.1".
        assertTrue(inputs(upgrade, TextView.class).get(0).getText().toString().contains("1.1"));
        inputs(upgrade, CompoundButton.class).get(0).performClick();
        assertEquals("Sent", send(upgrade));
        // Switch index 1 on 9300 turns its last field from 0 to 1, and switch index 0 on 9301
        // turns its last field to 1.
        assertEquals("1.0,1.1,1,1", reopen("9300").getIntent().getStringExtra("CmdValue"));
        // Plain open is enough here because the reopen just before has already fetched the list
        // again.
        assertEquals("1.0,1.1,1", open("9301").getIntent().getStringExtra("CmdValue"));
    }

    // ---- the way there: a user with a watch signs in and opens the function tab

    private static String item(String code, String value) {
        // JSON with single quotes. Name is "C" followed by the code, which is the text row looks
        // for in name_tv.
        return "{'Code':'" + code + "','Name':'C" + code + "','SMSType':0,'CmdValue':'" + value + "'}";
    }

    /** A new account whose watch (online for status 1) offers the items signs in and opens the function tab. */
    private void functionTab(int status, String... items) {
        // Unique serial and login for each call, so tests never share a watch or an account.
        serial = TestSupport.unique("86");
        String login = TestSupport.unique("139");
        TestSupport.account(login, "secret1");
        TestSupport.bindWatch(TestSupport.token(login, "secret1"), serial);
        // The status is reported before the command items, and both go in before sign-in, so the
        // first fetch already sees them.
        TrackerService.report("{'kind':'watch','serial':'" + serial + "','Status':" + status + "}");
        TrackerService.report("{'kind':'commands','serial':'" + serial + "','items':[" + String.join(",", items) + "]}");

        main = Robolectric.buildActivity(MainActivity.class, TestSupport.loginIntent(login, "secret1")).setup();
        // A non-empty device name shows that the bound watch has loaded; only then is the function
        // tab tapped.
        TestSupport.waitFor(() -> !TestSupport.text(main.get(), R.id.deviceNameText).isEmpty());
        main.get().findViewById(R.id.menu_function).performClick();
        TestSupport.settle();
    }

    /** The command's row in the function tab, once the list is there. */
    private View row(String code) {
        RecyclerView list = main.get().findViewById(R.id.recyclerViewSetting);
        // A one-slot array, so the polling lambda can hand the found view out.
        View[] row = new View[1];
        TestSupport.waitFor(() -> {
            // Only the list's current children are searched, and each poll searches them again; if
            // two rows carried the same name, the last one would win.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString().equals("C" + code)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps the command's row and starts the screen it opens. */
    private Activity open(String code) {
        row(code).performClick();
        return TestSupport.next(main.get());
    }

    /** Back on the main screen, which fetches the list again; then opens the command once more. */
    private Activity reopen(String code) {
        // Pausing and then resuming gives MainActivity its onResume again, which is what fetches
        // the list.
        main.pause().resume();
        TestSupport.settle();
        return open(code);
    }

    /** Taps the send button and waits for the result DeviceListUtil shows. */
    private static String send(Activity screen) {
        screen.findViewById(R.id.sendSbt).performClick();
        TestSupport.waitFor(() -> !hud().isEmpty());
        return hud();
    }

    private static String hud() {
        // Goes into the latest dialog's content: its first child is a box, and the box's third
        // child holds the message text.
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) box.getChildAt(2)).getText().toString();
    }

    /** The views of a kind in the screen's form, in order. */
    private static <T extends View> List<T> inputs(Activity screen, Class<T> kind) {
        List<T> found = new ArrayList<>();
        collect(screen.findViewById(R.id.commandLayout), kind, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> kind, List<T> found) {
        // Views must be visible themselves, and the send button is skipped, so the indexes the
        // tests use count only the form's inputs.
        if (kind.isInstance(view) && view.getVisibility() == View.VISIBLE && view.getId() != R.id.sendSbt) {
            found.add(kind.cast(view));
        }
        if (view instanceof ViewGroup) {
            // Depth-first and pre-order, so the results follow layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), kind, found);
            }
        }
    }
}
