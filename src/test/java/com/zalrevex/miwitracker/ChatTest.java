/*
 * Drives the app's chat, album, message and call screens under Robolectric against the
 * TrackerService test backend. Each test first reports watch state through report, signs in
 * through signIn, then moves from the main screen's tabs or function list to the next screen and
 * polls its rows with TestSupport.waitFor. The helpers rows, texts, dialog and shows turn
 * RecyclerView rows and dialog windows into plain strings, so assertions compare joined text such
 * as "Hi|". The serial field ties every report to one watch, and tearDown ends whatever call JCDuo
 * reports as active after each test.
 */
package com.zalrevex.miwitracker;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.duo.helper.JCDuo;
import com.zalrevex.miwitracker.ui.activity.DeviceListJuPhoonCallActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.MessagePhoneListActivity;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import trackerservice.TrackerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat, photos, messages and calls with a bound watch, from the sign-in on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class ChatTest {
    @Rule
    public final TestRule cleanup = TestSupport.cleanup();

    /**
     * Serial of the watch that every report in this class targets, built by TestSupport.unique
     * from the prefix "87".
     */
    private final String serial = TestSupport.unique("87");
    /**
     * Set by signIn, so it stays null until a test signs in.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // A fresh JCDuo reaches the call state, just as the tests read the active call through new
        // JCDuo() instances.
        JCDuo duo = new JCDuo();
        duo.getCall().term(duo.getCall().getActiveCallItem(), 0, "end");
        // Runs the main looper's queued tasks so the call is ended before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatTabShowsSendsTextAndVoiceAndClears() throws Exception {
        // The watch's message is reported before sign-in so it is already there when the chat
        // screen loads.
        report("'kind':'chat','Content':'Hi from the watch'");
        signIn();
        main.findViewById(R.id.menu_chat).performClick();
        HomeChatActivity chat = TestSupport.next(main);
        // rows joins each row's chatText with a trailing "|", so a single message reads "Hi from
        // the watch|".
        TestSupport.waitFor(() -> rows(chat, R.id.chatText).equals("Hi from the watch|"));

        ((EditText) chat.findViewById(R.id.contentEdit)).setText("Hello \"watch\"");
        chat.findViewById(R.id.sendBtn).performClick();
        // The double quotes typed into the field come back as single quotes in the row, so the
        // expected text uses 'watch'.
        TestSupport.waitFor(() -> rows(chat, R.id.chatText).equals("Hi from the watch|Hello 'watch'|"));

        View voice = chat.findViewById(R.id.voiceBtn);
        // The press starts recording, and the file below is written while the button is held down.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The microphone's sound, as the recorder would have written it.
        try (FileOutputStream out = new FileOutputStream(new File(chat.getCacheDir(), "voice.amr"))) {
            out.write("#!AMR\n sound".getBytes());
        }
        // Advancing the looper by three seconds while the button is held makes the row read Voice
        // 3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.waitFor(() -> rows(chat, R.id.chatText).endsWith("|Voice 3\"|"));

        // toolbar_right clears the chat, and the App_Success dialog is awaited before the list is
        // checked for emptiness.
        chat.findViewById(R.id.toolbar_right).performClick();
        TestSupport.waitFor(() -> shows(dialog(), chat.getString(R.string.App_Success)));
        assertEquals("", rows(chat, R.id.chatText));
        // Reopening the chat tab builds a new HomeChatActivity, and its empty list shows the clear
        // reached the backend as well as the first screen.
        HomeChatActivity again = TestSupport.next(main(R.id.menu_chat));
        TestSupport.settle();
        assertEquals("", rows(again, R.id.chatText));
    }

    @Test
    public void functionListOpensExpressionChatAndRefusesAnEmptyMessage() {
        // The watch is reported with WechatType 3 before the message, and the function row is then
        // expected to open HomeChatExpressionActivity.
        report("'kind':'watch','WechatType':3");
        report("'kind':'chat','Content':'Hi'");
        signIn();
        HomeChatExpressionActivity chat = TestSupport.next(function(main.getString(R.string.HealthVC_WeChat)));
        TestSupport.waitFor(() -> rows(chat, R.id.chatText).equals("Hi|"));
        ((EditText) chat.findViewById(R.id.contentEdit)).setText("  ");
        chat.findViewById(R.id.sendBtn).performClick();
        TestSupport.waitFor(() -> shows(dialog(), chat.getString(R.string.Chat_EmptyTips)));
        // Settling after the dialog gives any wrongly sent message time to appear before the list
        // is checked.
        TestSupport.settle();
        assertEquals("Hi|", rows(chat, R.id.chatText));
    }

    @Test
    public void photosComePageByPageAndChosenOnesAreDeleted() {
        // Six photos with distinct times: the list shows the newest first and five per page, so
        // the oldest arrives only through moreBtn.
        for (int i = 1; i <= 6; i++) {
            report("'kind':'photo','time':'2024-05-0" + i + " 10:00:00','Data':'AAE" + i + "'");
        }
        signIn();
        PhotoListActivity photos = TestSupport.next(function(main.getString(R.string.App_Album)));
        TestSupport.waitFor(() -> rows(photos, R.id.photoTimeText).startsWith("2024-05-06 10:00:00|"));
        assertEquals(5, list(photos).getChildCount());
        photos.findViewById(R.id.moreBtn).performClick();
        TestSupport.waitFor(() -> rows(photos, R.id.photoTimeText).endsWith("|2024-05-01 10:00:00|"));
        // Once all six have loaded, the more button is hidden.
        assertEquals(View.GONE, photos.findViewById(R.id.moreBtn).getVisibility());

        // A tap selects a row. The looper is idled between taps, and the tap on child 5 selects
        // the oldest photo.
        list(photos).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list(photos).getChildAt(5).performClick();
        // toolbar_right deletes the chosen photos, leaving the four middle ones, newest first.
        photos.findViewById(R.id.toolbar_right).performClick();
        TestSupport.waitFor(() -> rows(photos, R.id.photoTimeText).equals(
                "2024-05-05 10:00:00|2024-05-04 10:00:00|2024-05-03 10:00:00|2024-05-02 10:00:00|"));
    }

    @Test
    public void messagesBySenderAreReadAndDeleted() {
        // Three messages from two senders. The sender list shows each number once, 10086 before
        // 10010.
        report("'kind':'sms','Phone':'10086','Content':'Balance low','time':'2024-05-01 09:00:00'");
        report("'kind':'sms','Phone':'10010','Content':'Welcome','time':'2024-05-01 10:00:00'");
        report("'kind':'sms','Phone':'10086','Content':'Top-up done','time':'2024-05-01 11:00:00'");
        signIn();
        MessagePhoneListActivity senders = TestSupport.next(function("SMS"));
        TestSupport.waitFor(() -> rows(senders, R.id.phoneText).equals("10086|10010|"));

        list(senders).getChildAt(0).performClick();
        // Tapping a sender starts another MessagePhoneListActivity with one row per message from
        // that sender.
        MessagePhoneListActivity thread = TestSupport.next(senders);
        TestSupport.waitFor(() -> rows(thread, R.id.phoneText).equals("10086|10086|"));
        assertTrue(shows(thread.getWindow().getDecorView(), "Balance low"));
        // Row 1 of the thread holds the earlier message, Balance low, which is gone after the
        // delete.
        list(thread).getChildAt(1).findViewById(R.id.deleteBtn).performClick();
        TestSupport.waitFor(() -> rows(thread, R.id.phoneText).equals("10086|"));
        assertFalse(shows(thread.getWindow().getDecorView(), "Balance low"));

        // Deleting the 10010 row on the sender list removes that sender, leaving only 10086.
        list(senders).getChildAt(1).findViewById(R.id.deleteBtn).performClick();
        TestSupport.waitFor(() -> rows(senders, R.id.phoneText).equals("10086|"));
    }

    @Test
    public void noMessagesShowsTheEmptyPage() {
        signIn();
        MessagePhoneListActivity senders = TestSupport.next(function("SMS"));
        // With no reported messages, the screen shows App_NoData instead of rows.
        TestSupport.waitFor(() -> shows(senders.getWindow().getDecorView(), senders.getString(R.string.App_NoData)));
    }

    @Test
    public void videoCallIsPlacedAfterTheWatchTakes0315() {
        signIn();
        DeviceListJuPhoonCallActivity calls = TestSupport.next(function(main.getString(R.string.App_VideoChat)));
        // The one bound watch is the only row.
        TestSupport.waitFor(() -> list(calls).getChildCount() == 1);
        list(calls).getChildAt(0).performClick();
        TestSupport.waitFor(() -> new JCDuo().getCall().getActiveCallItem() != null);
        JCCallItem call = new JCDuo().getCall().getActiveCallItem();
        // The call goes to the ClientId that signIn reported in ThirdVideoList, "jc" plus the
        // serial, and is a video call for the App_VideoChat entry.
        assertEquals("jc" + serial, call.getUserId());
        assertTrue(call.getVideo());
    }

    @Test
    public void eachTappedWatchIsCalledOnlyWhenItsOwnCommandSucceeds() {
        signIn();
        String offline = TestSupport.unique("88");
        // A second watch offers its own ClientId, is bound to the signed-in user, and is then
        // reported with Status 0.
        TrackerService.report(("{'kind':'watch','serial':'" + offline + "','ThirdVideoList':[{'ThirdType':4,'ClientId':'jc" + offline + "'}]}").replace('\'', '"'));
        TestSupport.bindWatch(Constant.User.Token, offline);
        TrackerService.report("{\"kind\":\"watch\",\"serial\":\"" + offline + "\",\"Status\":0}");
        DeviceListJuPhoonCallActivity calls = TestSupport.next(function(main.getString(R.string.App_VideoChat)));
        TestSupport.waitFor(() -> list(calls).getChildCount() == 2);
        // The offline watch is tapped before the first watch's command has come back.
        list(calls).getChildAt(0).performClick();
        list(calls).getChildAt(1).performClick();
        TestSupport.waitFor(() -> new JCDuo().getCall().getActiveCallItem() != null);
        // The active call is with the first watch, so the offline watch's refused command neither
        // placed a call nor replaced the first watch's call.
        assertEquals("jc" + serial, new JCDuo().getCall().getActiveCallItem().getUserId());
    }

    @Test
    public void refusedCallCommandPlacesNoCall() {
        signIn();
        DeviceListJuPhoonCallActivity calls = TestSupport.next(function(main.getString(R.string.App_VoiceCalls)));
        TestSupport.waitFor(() -> list(calls).getChildCount() == 1);
        // Status 0 is reported after the list is shown, so the refusal comes when the row is
        // tapped, not when the list loads.
        report("'kind':'watch','Status':0");
        list(calls).getChildAt(0).performClick();
        TestSupport.waitFor(() -> shows(dialog(), "Device offline"));
        // The refusal leaves no call item.
        assertNull(new JCDuo().getCall().getActiveCallItem());
    }

    @Test
    public void watchWithout4OpensTheCallScreenOnceItTook0315() {
        // Functions "9999": a watch that is not on JuPhoon (no ThirdType 4) gets 0315 first.
        signIn("'kind':'watch','HomeFx':'114','IsNetCall':true,'Functions':'9999'");
        // The row is tapped without waiting for any call, and the next started activity is checked
        // straight away.
        function(main.getString(R.string.App_VideoChat));
        assertEquals(DeviceListJuPhoonCallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the way there: a watch offering chat, album, calls and its messages, bound to a user who signs in

    private void report(String fields) {
        // Wraps the fields into a JSON object carrying this test's serial. Every single quote
        // becomes a double quote, so values must not contain single quotes. For example,
        // report("'kind':'chat'") sends {"serial":"…","kind":"chat"}.
        TrackerService.report(("{'serial':'" + serial + "'," + fields + "}").replace('\'', '"'));
    }

    private void signIn() {
        // HomeFx picks the function rows the tests open, and ThirdVideoList carries the call
        // target, "jc" plus the serial.
        signIn("'kind':'watch','HomeFx':'102,107,114,115','IsNetCall':true,"
                + "'ThirdVideoList':[{'ThirdType':4,'ClientId':'jc" + serial + "'}]");
    }

    private void signIn(String watch) {
        report(watch);
        // The function list shows the HomeFx rows only next to a command of the watch's own.
        report("'kind':'commands','items':[{'Code':'9711','Name':'SMS','SMSType':0}]");
        // Grants microphone, camera and storage permissions up front so no permission prompt
        // blocks recording or the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Must come last, because the watch and its commands have to be reported before the main
        // screen loads them.
        main = TestSupport.loggedInWithWatch(serial);
    }

    /**
     * Taps a bottom tab and settles, then returns main so TestSupport.next can take the screen it
     * started.
     */
    private MainActivity main(int tab) {
        main.findViewById(tab).performClick();
        TestSupport.settle();
        return main;
    }

    /** Opens the function tab and taps the row of that name; returns the main screen that started the next one. */
    private MainActivity function(String text) {
        main(R.id.menu_function);
        RecyclerView setting = main.findViewById(R.id.recyclerViewSetting);
        // Only rows that are laid out are searched, so a row off screen ends in the AssertionError
        // below.
        for (int i = 0; i < setting.getChildCount(); i++) {
            if (shows(setting.getChildAt(i), text)) {
                setting.getChildAt(i).performClick();
                TestSupport.settle();
                return main;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The text of the view with that id in each row, each followed by "|". */
    private static String rows(Activity activity, int id) {
        StringBuilder out = new StringBuilder();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must have a TextView with that id, or the cast or getText fails.
            out.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    /**
     * Walks the view tree depth-first, adding each visible TextView's text and a newline. Children
     * of hidden groups are still visited.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static boolean shows(View view, String text) {
        // Matches text at the end of any visible TextView, since only a newline follows each text:
        // "Hi" also matches "Say Hi".
        return view != null && texts(view, new StringBuilder()).toString().contains(text + "\n");
    }
}
