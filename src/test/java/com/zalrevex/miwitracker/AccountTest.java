/*
 * Robolectric tests that walk the account screens against a running service; TestSupport.service()
 * supplies the service address. Screens are not chained by the framework. After a click, open()
 * takes the next started Intent, checks its target class and builds that activity. Results go back
 * by hand with receiveResult, or an earlier screen is paused and resumed so it picks up changes.
 * Outcomes are checked through HUD text, view text, SharedPref values and direct calls to the
 * service.
 */
package com.zalrevex.miwitracker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.wildma.pictureselector.PictureBean;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.kit.Kits;
import com.zalrevex.miwitracker.ui.activity.AboutActivity;
import com.zalrevex.miwitracker.ui.activity.AreaCodeActivity;
import com.zalrevex.miwitracker.ui.activity.ChangePasswordActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceListActivity;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.PersonalInfoActivity;
import com.zalrevex.miwitracker.ui.activity.PersonalInfoEditActivity;
import com.zalrevex.miwitracker.ui.activity.RegisterTwoActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import trackerservice.TrackerService;

import static com.zalrevex.miwitracker.TestSupport.hudShows;
import static com.zalrevex.miwitracker.TestSupport.shows;
import static com.zalrevex.miwitracker.TestSupport.text;
import static com.zalrevex.miwitracker.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs from the login screen: register, reset, log in, the My tab, profile, password, log out, delete, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final TestRule cleanup = TestSupport.cleanup();

    private static final String PASSWORD = "Secret12";
    private final String api = TestSupport.service();
    /**
     * JUnit makes a new instance for each test, so each test gets its own TestSupport.unique value
     * as its phone.
     */
    private final String phone = TestSupport.unique("139");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPref sp = SharedPref.getInstance(app);
    /**
     * The Intent that open() took most recently, kept so a test can return a result to the screen
     * it started.
     */
    private Intent lastStarted;

    @After
    public void tearDown() {
        // Runs what is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerByPhoneWithAreaCodeShowsTheNewLoginName() {
        // The launcher opens on LoginActivity; register_tv leads to RegisterTwoActivity with the
        // registration title.
        ActivityController<LoginActivity> login = launcher();
        click(login.get(), R.id.register_tv);
        ActivityController<RegisterTwoActivity> controller = open(RegisterTwoActivity.class);
        RegisterTwoActivity register = controller.get();
        assertTrue(shows(register, app.getString(R.string.RegisterVC_Title)));
        click(register, R.id.AreaCode);
        AreaCodeActivity areas = open(AreaCodeActivity.class).get();
        ListView list = areas.findViewById(R.id.area_code_lv);
        // The sixth row of the area list, which the assertion below expects to give "+44". Picking
        // it finishes the list screen.
        list.performItemClick(null, 5, 5);
        assertTrue(areas.isFinishing());
        // No result is delivered by hand here; pausing and resuming the register screen lets it
        // show the choice.
        controller.pause().resume();
        assertEquals("+44", text(register, R.id.AreaCode));

        type(register, R.id.phone_number_edt, phone);
        click(register, R.id.send_btn);
        // send_btn asks the service for a code; the success HUD confirms the request before the
        // code is read.
        TestSupport.waitFor(() -> hudShows(app.getString(R.string.App_Success)));
        // The value TrackerService.outbox returns for this phone is typed as the verification
        // code.
        type(register, R.id.code_edt, TrackerService.outbox(phone));
        type(register, R.id.pwd_edt, PASSWORD);
        type(register, R.id.pwdAgain_edt, PASSWORD);
        click(register, R.id.register_sbt);
        TestSupport.waitFor(() -> hudShows("Registered"));
        // Advances the main looper clock two seconds so delayed work runs, after which the
        // register screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(register.isFinishing());

        // Resuming the login screen makes it show the new phone; TestSupport.token then confirms
        // the service accepts the password.
        login.pause().resume();
        assertEquals(phone, text(login.get(), R.id.login_name_edt));
        assertFalse(TestSupport.token(phone, PASSWORD).isEmpty());
    }

    @Test
    public void registerRefusesAnEmptyPhoneAndAWrongCode() {
        click(launcher().get(), R.id.register_tv);
        RegisterTwoActivity register = open(RegisterTwoActivity.class).get();
        // An empty form is refused at once, so the HUD is checked without waiting.
        click(register, R.id.register_sbt);
        assertTrue(hudShows(app.getString(R.string.RegisterVC_PhoneNumberEmpty)));

        type(register, R.id.phone_number_edt, phone);
        click(register, R.id.send_btn);
        TestSupport.waitFor(() -> hudShows(app.getString(R.string.App_Success)));
        // A code of "1" is expected to be refused with the service's own message.
        type(register, R.id.code_edt, "1");
        type(register, R.id.pwd_edt, PASSWORD);
        type(register, R.id.pwdAgain_edt, PASSWORD);
        click(register, R.id.register_sbt);
        TestSupport.waitFor(() -> hudShows("Wrong verification code"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void logInFromTheLauncherLandsOnTheMainScreen() {
        TestSupport.account(phone, PASSWORD);
        login();
        // A login stores the token and a positive user id in SharedPref and copies the token into
        // Constant.User.Token.
        assertFalse(sp.getString("Access_Token", "").isEmpty());
        assertTrue(sp.getInt("UserId", -1) > 0);
        assertEquals(sp.getString("Access_Token", ""), Constant.User.Token);
    }

    @Test
    public void wrongPasswordShowsTheServiceMessageAndStaysOnLogin() {
        TestSupport.account(phone, PASSWORD);
        LoginActivity login = launcher().get();
        type(login, R.id.login_name_edt, phone);
        type(login, R.id.pwd_edt, "Wrong123");
        click(login, R.id.login_sbt);
        TestSupport.waitFor(() -> hudShows("Wrong password"));
        // No activity was started, so the failed login queued no Intent for the main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        TestSupport.account(phone, PASSWORD);
        ActivityController<LoginActivity> login = launcher();
        // forget_pwd_tv opens the same RegisterTwoActivity, this time with the reset title.
        click(login.get(), R.id.forget_pwd_tv);
        RegisterTwoActivity reset = open(RegisterTwoActivity.class).get();
        assertTrue(shows(reset, app.getString(R.string.ForgotPasswordVC_Title)));
        type(reset, R.id.phone_number_edt, phone);
        click(reset, R.id.send_btn);
        TestSupport.waitFor(() -> hudShows(app.getString(R.string.App_Success)));
        type(reset, R.id.code_edt, TrackerService.outbox(phone));
        type(reset, R.id.pwd_edt, "Newpass12");
        type(reset, R.id.pwdAgain_edt, "Newpass12");
        click(reset, R.id.register_sbt);
        TestSupport.waitFor(() -> hudShows("Password reset"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The reset screen finishes with result code 100.
        assertEquals(100, shadowOf(reset).getResultCode());

        login.pause().resume();
        // After resuming, the login screen has the new password filled in, so a click alone logs
        // in.
        assertEquals("Newpass12", text(login.get(), R.id.pwd_edt));
        click(login.get(), R.id.login_sbt);
        open(MainActivity.class);
    }

    @Test
    public void myTabShowsTheUserAndOpensProfileAndDevices() {
        TestSupport.account(phone, PASSWORD);
        // login() ends on MainActivity, and myTab switches it to the My tab.
        MainActivity main = myTab(login());
        assertEquals(phone, text(main, R.id.my_name_tv));
        click(main, R.id.personal_info_stv);
        open(PersonalInfoActivity.class);
        // Both screens are opened from the same main screen; each open() takes one started Intent,
        // in order.
        click(main, R.id.device_list_stv);
        open(DeviceListActivity.class);
    }

    @Test
    public void nicknameEditIsSavedAndShown() {
        TestSupport.account(phone, PASSWORD);
        PersonalInfoActivity profile = profile();
        click(profile, R.id.nickName_stv);
        PersonalInfoEditActivity edit = open(PersonalInfoEditActivity.class).get();
        assertEquals(phone, text(edit, R.id.content_edt));
        type(edit, R.id.content_edt, "Lily");
        click(edit, R.id.save_sbt);
        TestSupport.waitFor(edit::isFinishing);
        // The edit screen's result goes back to the profile by hand, together with the Intent that
        // started the edit.
        shadowOf(profile).receiveResult(lastStarted, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(shows(profile, "Lily"));
        assertEquals("Lily", sp.getString("UserName", ""));
        // The name is checked in three places: the profile view, SharedPref and the service's own
        // record.
        assertEquals("Lily", userInfo().get("Username").getAsString());
    }

    @Test
    public void avatarPickedInThePickerIsUploaded() throws IOException {
        TestSupport.account(phone, PASSWORD);
        PersonalInfoActivity profile = profile();
        // Permissions are granted first; the click then starts the picker, whose Intent is taken
        // on the next line.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(profile, R.id.head_rl);
        Intent picker = shadowOf(app).getNextStartedActivity();
        File file = new File(app.getCacheDir(), "face.jpg");
        // Writes an 8 by 8 JPEG to the cache dir as the picked file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's result carries a PictureBean with the file path under "picture_result".
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("picture_result", new PictureBean(file.getPath(), false)));
        TestSupport.waitFor(() -> hudShows("Saved"));
        // The stored avatar URL starts with the service address, with "api/" changed to "file/".
        assertTrue(sp.getString("UserHeadImage", "").startsWith(api.replace("api/", "file/")));
        assertEquals(sp.getString("UserHeadImage", ""), userInfo().get("Avatar").getAsString());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void weChatIsUnbound() {
        // The account is made directly through the service with a ThirdID, so the profile opens
        // with the unbind row shown.
        TestSupport.post("User/SendMsg", "{\"Phone\":\"" + phone + "\"}", null);
        TestSupport.post("User/Register", "{\"LoginName\":\"" + phone + "\",\"Password\":\"" + PASSWORD + "\",\"ThirdID\":\"wx"
                + phone + "\",\"SMSCode\":\"" + TrackerService.outbox(phone) + "\"}", null);
        PersonalInfoActivity profile = profile();
        assertTrue(profile.findViewById(R.id.wechatUnbind_stv).isShown());
        // The service cannot be reached.
        System.setProperty("miwitracker.api.url", "http://127.0.0.1:1/api/");
        try {
            click(profile, R.id.wechatUnbind_stv);
            confirm();
            TestSupport.waitFor(() -> hudShows(app.getString(R.string.App_Tips_NetWorkFailed)));
        } finally {
            // TestSupport.service() is called again, the same call that set api, before the retry.
            TestSupport.service();
        }
        // Two seconds pass so the failure HUD is gone before the second attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(profile, R.id.wechatUnbind_stv);
        confirm();
        TestSupport.waitFor(() -> hudShows("Unbound"));
        assertFalse(profile.findViewById(R.id.wechatUnbind_stv).isShown());
        // After unbinding, the service record's ThirdID is empty.
        assertEquals("", userInfo().get("ThirdID").getAsString());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() {
        TestSupport.account(phone, PASSWORD);
        click(profile(), R.id.changePasswordSbt);
        ChangePasswordActivity change = open(ChangePasswordActivity.class).get();
        type(change, R.id.old_pwd_edt, "Wrong123");
        type(change, R.id.new_pwd_edt, "Newpass12");
        type(change, R.id.confirm_pwd_edt, "Newpass12");
        click(change, R.id.change_pwd_sbt);
        // The refusal leaves the screen open, so the same form is submitted again with only the
        // old password changed.
        TestSupport.waitFor(() -> hudShows("Wrong old password"));
        type(change, R.id.old_pwd_edt, PASSWORD);
        click(change, R.id.change_pwd_sbt);
        TestSupport.waitFor(() -> hudShows("Password changed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // After the change the app starts LoginActivity with the phone filled in. The old password
        // is refused and the new one reaches the main screen.
        LoginActivity login = open(LoginActivity.class).get();
        assertEquals(phone, text(login, R.id.login_name_edt));
        type(login, R.id.pwd_edt, PASSWORD);
        click(login, R.id.login_sbt);
        TestSupport.waitFor(() -> hudShows("Wrong password"));
        type(login, R.id.pwd_edt, "Newpass12");
        click(login, R.id.login_sbt);
        open(MainActivity.class);
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToLogin() {
        TestSupport.account(phone, PASSWORD);
        click(profile(), R.id.switching_user_stv);
        confirm();
        open(LoginActivity.class);
        // Logging out empties the token and drops UserId to its default of -1, but keeps
        // LoginName.
        assertEquals("", sp.getString("Access_Token", ""));
        assertEquals(-1, sp.getInt("UserId", -1));
        assertEquals(phone, sp.getString("LoginName", ""));
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        TestSupport.account(phone, PASSWORD);
        // unregisterSbt, once confirmed, deletes the account and returns to login.
        click(profile(), R.id.unregisterSbt);
        confirm();
        LoginActivity login = open(LoginActivity.class).get();
        assertEquals("", sp.getString("Access_Token", ""));
        type(login, R.id.login_name_edt, phone);
        type(login, R.id.pwd_edt, PASSWORD);
        click(login, R.id.login_sbt);
        // The service then reports that the account does not exist.
        TestSupport.waitFor(() -> hudShows("Account does not exist"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensAgreementAndPrivacy() {
        TestSupport.account(phone, PASSWORD);
        MainActivity main = myTab(login());
        click(main, R.id.about_stv);
        AboutActivity about = open(AboutActivity.class).get();
        assertNotNull(Kits.Package.getVersionName(app));
        // The version label is a space followed by the package version name.
        assertEquals(" " + Kits.Package.getVersionName(app), text(about, R.id.version_tv));
        click(about, R.id.yong);
        WebViewActivity page = open(WebViewActivity.class).get();
        // Both the toolbar title and the loaded URL are checked; the English URL is expected
        // because no locale qualifier is set.
        assertEquals(app.getString(R.string.UserAgreement), ((Toolbar) page.findViewById(R.id.x_toolbar)).getTitle().toString());
        assertEquals(app.getString(R.string.UserAgreement_URL_EN), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(about, R.id.yin);
        // The privacy page is checked only through the "URL" extra of the Intent that starts it.
        assertEquals(app.getString(R.string.PrivacyPolicy_URL_EN), open(WebViewActivity.class).getIntent().getStringExtra("URL"));
    }

    // ---- driving the screens

    private ActivityController<LoginActivity> launcher() {
        // Builds LoginActivity with the app's launch Intent, and setup() takes it through create,
        // start and resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup();
    }

    /**
     * Logs in with this test's phone and PASSWORD and returns the main screen that follows.
     */
    private MainActivity login() {
        LoginActivity login = launcher().get();
        type(login, R.id.login_name_edt, phone);
        type(login, R.id.pwd_edt, PASSWORD);
        click(login, R.id.login_sbt);
        return open(MainActivity.class).get();
    }

    private static MainActivity myTab(MainActivity main) {
        // Idling after the tap lets the tab switch finish before any views are read.
        main.findViewById(R.id.menu_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Logs in and opens the profile from the My tab, waiting until it has loaded. */
    private PersonalInfoActivity profile() {
        click(myTab(login()), R.id.personal_info_stv);
        PersonalInfoActivity profile = open(PersonalInfoActivity.class).get();
        // Loaded means the phone is on screen and hudShows("") is false.
        TestSupport.waitFor(() -> shows(profile, phone) && !hudShows(""));
        return profile;
    }

    /**
     * Presses the positive button of the newest dialog, which must be a MaterialDialog, then runs
     * the work that press queued.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls) {
        // getNextStartedActivity removes the Intent it returns, so each started screen is taken
        // once and in order.
        TestSupport.waitFor(() -> (lastStarted = shadowOf(app).getNextStartedActivity()) != null);
        // A start aimed at another class fails here, at the click that caused it.
        assertEquals(cls.getName(), lastStarted.getComponent().getClassName());
        return Robolectric.buildActivity(cls, lastStarted).setup();
    }

    private static void click(Activity activity, int id) {
        // Idling after the click runs whatever the click posted to the main looper.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account as the service now holds it. */
    private JsonObject userInfo() {
        // Reads the service record with a token for the phone and PASSWORD; the tests that change
        // the password do not call it.
        return TestSupport.post("User/GetUserInfo", "{}", TestSupport.token(phone, PASSWORD)).getAsJsonObject("UserInfo");
    }
}
