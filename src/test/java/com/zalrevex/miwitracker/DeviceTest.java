/*
 * Robolectric tests for adding, replacing, listing and unbinding watches, handing a watch to
 * another user, editing the wearer profile and showing the sharing QR code. Service state is
 * arranged directly: account, watch, bind and unbindElsewhere call TrackerService.report or
 * TestSupport.post, and only then are the screens driven. open waits until the application records
 * a started activity, checks the activity's class, builds it from that intent, and leaves the
 * intent in lastStarted so a test can return a result with receiveResult. click and row idle the
 * main looper after each tap, so posted work finishes before the next step.
 */
package com.zalrevex.miwitracker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;
import com.zalrevex.miwitracker.ui.activity.AddDeviceNextActivity;
import com.zalrevex.miwitracker.ui.activity.AddDeviceRelationActivity;
import com.zalrevex.miwitracker.ui.activity.AddDeviceSelectActivity;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.ChangeDeviceActivity;
import com.zalrevex.miwitracker.ui.activity.ChangeMasterUserActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoEditActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceListActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceListSelectActivity;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.QrCodeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import trackerservice.TrackerService;

import static com.zalrevex.miwitracker.TestSupport.hudShows;
import static com.zalrevex.miwitracker.TestSupport.shows;
import static com.zalrevex.miwitracker.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watches: add, replace, list and unbind, change master user, wearer profile, sharing code. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Rule
    public final TestRule cleanup = TestSupport.cleanup();

    /**
     * JUnit makes a new instance for each test, so every test gets its own suffix for logins and
     * serials.
     */
    private final String tag = TestSupport.unique("");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * open sets this inside its waiting lambda; a test must read it straight after open, because
     * the next open overwrites it.
     */
    private Intent lastStarted;

    @After
    public void tearDown() {
        // Runs the main-thread tasks still queued before the cleanup rule finishes the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addWatchWithRelationPhoneAndProfileShowsInMainList() {
        account("a" + tag);
        watch("W" + tag, "{\"NeedPhone\":true,\"DeviceType\":1}");
        MainActivity main = login("a" + tag);
        click(main, R.id.addDeviceImage);
        AddDviceActivity add = open(AddDviceActivity.class).get();
        // With the serial field still empty, confirming must fail with "Device does not exist" and
        // start nothing.
        click(add, R.id.confirmSbt);
        TestSupport.waitFor(() -> hudShows("Device does not exist"));
        assertNull(shadowOf(app).getNextStartedActivity());

        type(add, R.id.serialEdit, "W" + tag);
        click(add, R.id.confirmSbt);
        AddDeviceNextActivity next = open(AddDeviceNextActivity.class).get();
        assertTrue(shows(next, "W" + tag));
        // NeedPhone true in the watch report is what makes the phone field show.
        assertTrue(next.findViewById(R.id.phoneEdit).isShown());
        click(next, R.id.relationStv);
        AddDeviceRelationActivity relation = open(AddDeviceRelationActivity.class).get();
        // The intent is saved now because the next open would overwrite lastStarted.
        Intent relationIntent = lastStarted;
        click(relation, R.id.relation_dad_tv);
        // Robolectric does not route results between separately built activities, so the relation
        // screen's result is handed to the next screen by hand.
        shadowOf(next).receiveResult(relationIntent, shadowOf(relation).getResultCode(), shadowOf(relation).getResultIntent());
        assertTrue(shows(next, app.getString(R.string.AddDevice_Relation_Dad)));
        type(next, R.id.phoneEdit, "13800000001");
        click(next, R.id.nextSbt);

        ActivityController<DeviceInfoActivity> info = open(DeviceInfoActivity.class);
        assertTrue(next.isFinishing());
        editText(info, R.id.nickName_stv, "Tom");
        assertTrue(shows(info.get(), "Tom"));
        assertTrue(shows(info.get(), "13800000001"));
        click(info.get(), R.id.back_iv);
        MainActivity again = open(MainActivity.class).get();
        RecyclerView devices = again.findViewById(R.id.deviceListRecyclerView);
        // Waits for exactly one watch in the main screen's list.
        TestSupport.waitFor(() -> devices.getAdapter().getItemCount() == 1);
        click(again, R.id.changeDeviceImage);
        TestSupport.waitFor(() -> shows(devices, "Tom"));
        TestSupport.settle();
        // The completion prompt must not appear for this DeviceType 1 watch once everything has
        // settled.
        assertFalse(hudShows("请完善信息..."));
    }

    @Test
    public void replaceWatchRefusesOneBoundByAnotherUser() {
        account("a" + tag);
        account("c" + tag);
        bind("a" + tag, watch("W1" + tag, "{}"));
        watch("W2" + tag, "{}");
        bind("c" + tag, watch("W3" + tag, "{}"));
        DeviceListSelectActivity select = replaceList("a" + tag);
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(select, R.id.nextSbt);
        AddDviceActivity add = open(AddDviceActivity.class).get();
        type(add, R.id.serialEdit, "W3" + tag);
        click(add, R.id.confirmSbt);
        // W3 is already bound to account c, so it is refused as a replacement.
        TestSupport.waitFor(() -> hudShows("该设备已经被别的用户添加,无法作为替换设备!"));

        type(add, R.id.serialEdit, "W2" + tag);
        click(add, R.id.confirmSbt);
        ChangeDeviceActivity change = open(ChangeDeviceActivity.class).get();
        click(change, R.id.changeSbt);
        TestSupport.waitFor(() -> hudShows(app.getString(R.string.App_Success)));
        // Moves the main looper's clock on two seconds so delayed tasks run before the next
        // started screen is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DeviceListActivity back = open(DeviceListActivity.class).get();
        TestSupport.waitFor(() -> shows(back, "W2" + tag));
        assertFalse(shows(back, "W1" + tag));
    }

    @Test
    public void listSelectRefreshUnbindUntilNoWatchIsLeft() {
        int second = twoWatches()[1];
        MainActivity main = loginWithWatch("a" + tag);
        DeviceListActivity list = deviceList(main).get();
        TestSupport.waitFor(() -> shows(list, "W2" + tag));
        row(list, 1, R.id.selectLinear);
        // Selecting row 1 stores the second watch's id under "Id" and 0 under "PositionType", and
        // closes the list.
        assertEquals(second, SharedPref.getInstance(app).getInt("Id", -1));
        assertEquals(0, SharedPref.getInstance(app).getInt("PositionType", -1));
        assertTrue(list.isFinishing());

        DeviceListActivity again = deviceList(main).get();
        TestSupport.waitFor(() -> shows(again, "W1" + tag));
        // Reporting the same serial again updates W1, here setting it online, and the pull-down
        // refresh must then show the online text.
        watch("W1" + tag, "{\"Status\":1}");
        ((SpringView) again.findViewById(R.id.springView)).callFresh();
        TestSupport.waitFor(() -> shows(again, app.getString(R.string.HealthVC_Online)));

        unbindFirstRow(again);
        TestSupport.waitFor(() -> !shows(again, "W1" + tag));
        assertTrue(shows(again, "W2" + tag));
        unbindFirstRow(again);
        TestSupport.waitFor(() -> shows(again, app.getString(R.string.App_NoBinding)));
        // Once the last watch is unbound, "PositionType" is stored as -1.
        assertEquals(-1, SharedPref.getInstance(app).getInt("PositionType", 0));
    }

    @Test
    public void listFollowsUnbindsMadeElsewhere() {
        int first = twoWatches()[0];
        ActivityController<DeviceListActivity> controller = deviceList(loginWithWatch("a" + tag));
        DeviceListActivity list = controller.get();
        TestSupport.waitFor(() -> shows(list, "W2" + tag));
        // W1 is unbound from another phone; W2's unbind is asked for while the refresh is on its way.
        unbindElsewhere("a" + tag, first);
        ((SpringView) list.findViewById(R.id.springView)).callFresh();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Row 1 is still W2 when it is tapped, because the refresh that drops W1 has not landed
        // yet.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.unbind_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item1).performClick();
        // The confirm dialog is tapped only after the refreshed list has dropped W1, so W2's
        // unbind is confirmed against the new list.
        TestSupport.waitFor(() -> !shows(list, "W1" + tag));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> shows(list, app.getString(R.string.App_NoBinding)));

        // Bound again and then unbound elsewhere: the refresh that finds no watch leaves no rows.
        bind("a" + tag, first);
        // Resuming fetches the list again, so the watch bound once more shows up.
        controller.pause().resume();
        TestSupport.waitFor(() -> shows(list, "W1" + tag));
        unbindElsewhere("a" + tag, first);
        ((SpringView) list.findViewById(R.id.springView)).callFresh();
        TestSupport.waitFor(() -> shows(list, app.getString(R.string.App_NoBinding)));
        // The refresh that finds no watch must also empty the adapter and return the header to its
        // pull text.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(app.getString(com.xiaochao.lcrapiddeveloplibrary.R.string.x_spring_pull), header(list));
    }

    @Test
    public void changeMasterUserHandsTheWatchOver() {
        account("a" + tag);
        account("b" + tag);
        int id = watch("W" + tag, "{}");
        bind("a" + tag, id);
        bind("b" + tag, id);
        DeviceListActivity list = deviceList(loginWithWatch("a" + tag)).get();
        TestSupport.waitFor(() -> shows(list, "W" + tag));
        row(list, 0, R.id.unbind_ll);
        // The second option of the row's unbind dialog leads to changing the master user.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item2).performClick();
        ChangeMasterUserActivity change = open(ChangeMasterUserActivity.class).get();
        Intent changeIntent = lastStarted;
        RecyclerView users = change.findViewById(R.id.recyclerView);
        // Rows show the relation name, two spaces, then the login; bind always gives "Mom".
        TestSupport.waitFor(() -> shows(users, "Mom  b" + tag));
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The chosen user comes back as RESULT_OK, and the list is given that result by hand.
        shadowOf(list).receiveResult(changeIntent, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        TestSupport.waitFor(() -> shows(list, app.getString(R.string.App_NoBinding)));
        JsonObject bList = TestSupport.post("Device/PersonDeviceList", "{}", token("b" + tag));
        // Once the watch has been handed over, account b's copy is no longer marked shared.
        assertFalse(bList.getAsJsonArray("Items").get(0).getAsJsonObject().get("IsShared").getAsBoolean());
    }

    @Test
    public void wearerProfileEditsSaveToTheService() {
        account("a" + tag);
        int id = watch("W" + tag, "{\"DeviceType\":1}");
        bind("a" + tag, id);
        DeviceListActivity list = deviceList(loginWithWatch("a" + tag)).get();
        TestSupport.waitFor(() -> shows(list, "W" + tag));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<DeviceInfoActivity> info = open(DeviceInfoActivity.class);
        editText(info, R.id.school_stv, "Park School");
        assertTrue(shows(info.get(), "Park School"));

        click(info.get(), R.id.sex_stv);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> hudShows(app.getString(R.string.WearerVC_Tips_SavePersonProfileSuccess)));
        JsonObject profile = TestSupport.post("Device/GetPersonProfile", "{\"DeviceId\":" + id + "}", token("a" + tag))
                .getAsJsonObject("Item");
        assertEquals(2, profile.get("Gender").getAsInt());
        assertEquals("Park School", profile.get("School").getAsString());
    }

    @Test
    public void newType6WatchProfileIsCompletedFromThePromptWhichThenStops() {
        account("a" + tag);
        // Gives the profession picker one entry, so accepting it shows "Teacher".
        TrackerService.report("{\"kind\":\"professions\",\"items\":[{\"No\":3,\"Text\":\"Teacher\"}]}");
        bind("a" + tag, watch("W" + tag, "{\"DeviceType\":6}"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, TestSupport.loginIntent("a" + tag, "secret")).setup();
        TestSupport.waitFor(() -> hudShows("请完善信息..."));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ActivityController<DeviceInfoActivity> info = open(DeviceInfoActivity.class);
        // 101 is the form mark this screen gets when it is opened from the prompt.
        assertEquals(101, lastStarted.getIntExtra("DeviceInfoFormMark", 0));
        // Waits for the IMEI text, which means the profile has loaded and the rows are filled.
        TestSupport.waitFor(() -> !((TextView) info.get().findViewById(R.id.imeiText)).getText().toString().isEmpty());
        TestSupport.settle();
        String[] texts = {"Tom", "13800000002"};
        for (int i = 0; i < 2; i++) {
            click(info.get(), new int[]{R.id.nickName_stv, R.id.cellPhone_stv}[i]);
            ActivityController<DeviceInfoEditActivity> edit = open(DeviceInfoEditActivity.class);
            type(edit.get(), R.id.contentEdit, texts[i]);
            click(edit.get(), R.id.saveSbt);
            // The edit screen's result is handed to the profile screen by hand, with the intent
            // that opened the edit screen.
            shadowOf(info.get()).receiveResult(lastStarted, Activity.RESULT_OK, shadowOf(edit.get()).getResultIntent());
        }
        // Each picker's OK takes the row it starts at: an unset weight starts at 60.0.
        for (int row : new int[]{R.id.sex_stv, R.id.birth_day_stv, R.id.height_stv, R.id.weight_stv, R.id.profession_stv,
                R.id.regularity_stv, R.id.chronicDisease_stv}) {
            click(info.get(), row);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the saved choice before the next row's picker opens.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(info.get(), "60.0") && shows(info.get(), "Teacher"));
        click(info.get(), R.id.saveSbt);
        TestSupport.waitFor(() -> hudShows(app.getString(R.string.WearerVC_Tips_SavePersonProfileSuccess)));
        main.pause().resume();
        TestSupport.settle();
        // After the profile has been saved, resuming the main screen must not raise the prompt
        // again.
        assertFalse(hudShows("请完善信息..."));
    }

    @Test
    public void type6SaveWithEmptyHeightShowsTheRequiredFieldTip() {
        account("a" + tag);
        int id = watch("W" + tag, "{\"DeviceType\":6}");
        bind("a" + tag, id);
        // The profile is saved straight at the service with an empty Height, so the screen loads
        // it without a height.
        TestSupport.post("Device/SavePersonProfile", "{\"Item\":{\"DeviceID\":" + id + ",\"Nickname\":\"Tom\",\"Gender\":1,\"Height\":\"\"}}", token("a" + tag));
        DeviceListActivity list = deviceList(loginWithWatch("a" + tag)).get();
        TestSupport.waitFor(() -> shows(list, "Tom"));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<DeviceInfoActivity> info = open(DeviceInfoActivity.class);
        TestSupport.waitFor(() -> shows(info.get(), "Tom"));
        click(info.get(), R.id.saveSbt);
        TestSupport.waitFor(() -> hudShows(app.getString(R.string.WearerVC_NotNullTips)));
    }

    @Test
    public void replaceListDropsWatchesThatAreGoneOrShared() {
        account("a" + tag);
        account("c" + tag);
        int own = watch("W1" + tag, "{}");
        int shared = watch("W2" + tag, "{}");
        bind("a" + tag, own);
        // c binds W2 before a does, so for a it is a shared watch.
        bind("c" + tag, shared);
        bind("a" + tag, shared);
        DeviceListSelectActivity select = replaceList("a" + tag);
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        // The replace list starts with one row; the test name says shared watches are not offered.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        unbindElsewhere("a" + tag, own);
        ((SpringView) select.findViewById(R.id.springView)).callFresh();
        // With the own watch unbound elsewhere, the refresh must leave no rows and return the
        // header to its pull text.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(app.getString(com.xiaochao.lcrapiddeveloplibrary.R.string.x_spring_pull), header(select));
        unbindElsewhere("a" + tag, shared);
        ((SpringView) select.findViewById(R.id.springView)).callFresh();
        // Only when the shared watch is unbound as well does the no-binding text show.
        TestSupport.waitFor(() -> shows(select, app.getString(R.string.App_NoBinding)));
        assertEquals(app.getString(com.xiaochao.lcrapiddeveloplibrary.R.string.x_spring_pull), header(select));
    }

    @Test
    public void qrCodeShowsTheSharingCode() throws Exception {
        account("a" + tag);
        bind("a" + tag, watch("W" + tag, "{}"));
        DeviceListActivity list = deviceList(loginWithWatch("a" + tag)).get();
        TestSupport.waitFor(() -> shows(list, "W" + tag));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        click(open(DeviceInfoActivity.class).get(), R.id.code_iv);
        QrCodeActivity qr = open(QrCodeActivity.class).get();
        TestSupport.waitFor(() -> "W".concat(tag).equals(((TextView) qr.findViewById(R.id.qrCodeText)).getText().toString()));
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrCodeImage)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Reads the pixels as ARGB ints, which RGBLuminanceSource takes as they are; ZXing must
        // decode the QR image to the watch's serial.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertEquals("W" + tag, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
    }

    // ---- driving the screens

    private static MainActivity login(String login) {
        // Every account here uses the password "secret", and token uses the same one.
        return TestSupport.login(login, "secret");
    }

    private static MainActivity loginWithWatch(String login) {
        return TestSupport.loginWithNewWatch(login, "secret");
    }

    /** The "My" tab's device row. */
    private ActivityController<DeviceListActivity> deviceList(MainActivity main) {
        main.findViewById(R.id.menu_my).performClick();
        // Lets the My tab's views appear before device_list_stv is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.device_list_stv);
        return open(DeviceListActivity.class);
    }

    /** Edits one profile row through DeviceInfoEditActivity, then returns to the profile. */
    private void editText(ActivityController<DeviceInfoActivity> info, int row, String text) {
        // The row is tapped only once the profile has loaded.
        TestSupport.waitFor(() -> !((TextView) info.get().findViewById(R.id.imeiText)).getText().toString().isEmpty());
        click(info.get(), row);
        ActivityController<DeviceInfoEditActivity> edit = open(DeviceInfoEditActivity.class);
        // The profile screen is paused while the edit screen is on top and resumed afterwards, the
        // lifecycle it would have behind it; only after resuming does the new text have to show.
        info.pause();
        type(edit.get(), R.id.contentEdit, text);
        click(edit.get(), R.id.saveSbt);
        // The edit screen finishes once its save is done.
        TestSupport.waitFor(edit.get()::isFinishing);
        info.resume();
        TestSupport.waitFor(() -> shows(info.get(), text));
    }

    private void unbindFirstRow(DeviceListActivity list) {
        row(list, 0, R.id.unbind_ll);
        // The first option of the row's dialog is unbind; the MaterialDialog it opens is then
        // confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item1).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls) {
        TestSupport.waitFor(() -> (lastStarted = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), lastStarted.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the same intent the app
        // started.
        return Robolectric.buildActivity(cls, lastStarted).setup();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void row(DeviceListActivity list, int position, int id) {
        // Idles before the lookup so the adapter's rows are laid out and the view holder at that
        // position exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pull-down header's text. */
    private static String header(Activity activity) {
        // The SpringView's child at index 1 is the header whose text is read.
        return ((TextView) ((SpringView) activity.findViewById(R.id.springView)).getChildAt(1)).getText().toString();
    }

    /**
     * Depth-first; returns the first view of the class, or null when the tree has none.
     */
    private static View find(View view, Class<?> cls) {
        if (cls.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- setting up accounts and watches at the service

    private void account(String login) {
        TestSupport.account(login, "secret");
    }

    private static String token(String login) {
        return TestSupport.token(login, "secret");
    }

    /** Reports a watch (or more about it) and returns its id. */
    private static int watch(String serial, String props) {
        JsonObject report = JsonParser.parseString(props).getAsJsonObject();
        // kind and serial are added last and override any keys of the same name in props. For
        // example, watch("W1x", "{\"Status\":1}") reports
        // {"Status":1,"kind":"watch","serial":"W1x"}.
        report.addProperty("kind", "watch");
        report.addProperty("serial", serial);
        // The service replies with JSON text, and its DeviceId is the watch's id.
        return JsonParser.parseString(TrackerService.report(report.toString())).getAsJsonObject().get("DeviceId").getAsInt();
    }

    /** Signs in and opens, from the device list, the list of watches to replace. */
    private DeviceListSelectActivity replaceList(String login) {
        DeviceListActivity list = deviceList(loginWithWatch(login)).get();
        click(list, R.id.add_device_ll);
        // From the add-device choice screen, changeRelative opens the list of watches that can be
        // replaced.
        click(open(AddDeviceSelectActivity.class).get(), R.id.changeRelative);
        return open(DeviceListSelectActivity.class).get();
    }

    /** The account "a" with two watches, W1 and W2, bound to it: their ids. */
    private int[] twoWatches() {
        account("a" + tag);
        // The ids come back in the order W1, W2.
        int[] ids = {watch("W1" + tag, "{}"), watch("W2" + tag, "{}")};
        bind("a" + tag, ids[0]);
        bind("a" + tag, ids[1]);
        return ids;
    }

    /** Unbinds the watch from the account, as another phone signed in to it would. */
    private static void unbindElsewhere(String login, int deviceId) {
        String token = token(login);
        // UnBindDevice needs the user's id, so it is looked up first with the same token.
        int user = TestSupport.post("User/GetUserInfo", "{}", token).getAsJsonObject("UserInfo").get("UserId").getAsInt();
        TestSupport.post("Device/UnBindDevice", "{\"DeviceId\":" + deviceId + ",\"UserId\":" + user + "}", token);
    }

    private static void bind(String login, int deviceId) {
        // The relation "Mom" is what the master-user list shows before each login.
        TestSupport.post("Device/AddDevice", "{\"DeviceId\":" + deviceId + ",\"RelationName\":\"Mom\"}", token(login));
    }
}
