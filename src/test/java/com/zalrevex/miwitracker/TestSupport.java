package com.zalrevex.miwitracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import trackerservice.TrackerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared helpers of the tests: the stand-in service, and waiting for replies posted to the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the tracker service stand-in (once) and points the app at it. */
    public static String service() {
        return TrackerService.start();
    }

    /** Rx's IO work (the XApi calls) runs on a pool whose tasks are counted, so a wait can see when none is left. */
    private static final AtomicInteger ioTasks = new AtomicInteger();
    /**
     * Threads are made as needed, so a task never waits behind another for a free thread.
     */
    private static final ExecutorService ioPool = Executors.newCachedThreadPool();

    static {
        // The count rises before the task is handed to the pool, so it never reads 0 while a task
        // is queued. It falls in finally, so a task that throws still releases it.
        Scheduler io = Schedulers.from(task -> {
            ioTasks.incrementAndGet();
            ioPool.execute(() -> {
                try {
                    task.run();
                } finally {
                    ioTasks.decrementAndGet();
                }
            });
        });
        // This runs when the class loads. Every test class's cleanup rule triggers that before its
        // tests, so each Rx IO call in the run is counted.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
    }

    /** No reply the app asked for is on its way (NetApi's OkHttp calls, the XApi calls) or waiting on the main looper. */
    private static boolean quiet() {
        try {
            // NetApi's static field "client" is read by name. If it were renamed or changed type,
            // every wait would fail here.
            Field client = NetApi.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
            // All three conditions must hold at once: no counted IO task, no running or queued
            // OkHttp call on NetApi's client, and nothing left on the main looper.
            return ioTasks.get() == 0 && calls.runningCallsCount() + calls.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until every reply asked for has landed and the condition holds; replies arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Each wait allows 10 s in all.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs whatever OkHttp threads posted, so their callbacks run on this
            // thread before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // A condition that already holds still waits while replies are on their way, so none
            // lands in a later step or test.
            if (quiet() && condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive and runs what they post. */
    public static void settle() {
        // Ten rounds of 30 ms give at least 300 ms for calls started by posted work to show up.
        // The final wait then holds until everything is quiet.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        waitFor(() -> true);
    }

    /**
     * Only the test thread touches this, so a plain int is enough.
     */
    private static int seq;

    /**
     * A rule for every test class: at the end of a test the activities still resumed are paused
     * (MainActivity polls the service from a timer thread while it is resumed), and
     * the replies still on their way are let in, so that nothing reaches the next test. Before a
     * test the stand-in service is started, so that the app never reaches the code's own URLs.
     */
    public static TestRule cleanup() {
        return new ExternalResource() {
            final List<Activity> resumed = new ArrayList<>();
            final android.app.Application.ActivityLifecycleCallbacks callbacks = new android.app.Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, android.os.Bundle b) {
                }

                public void onActivityDestroyed(Activity a) {
                }

                public void onActivityStarted(Activity a) {
                }

                public void onActivityResumed(Activity a) {
                    // Tracks which activities are resumed, so after() can pause exactly those.
                    resumed.add(a);
                }

                public void onActivityPaused(Activity a) {
                    resumed.remove(a);
                }

                public void onActivityStopped(Activity a) {
                }

                public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {
                }
            };

            @Override
            protected void before() {
                service();
                RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(callbacks);
            }

            @Override
            protected void after() {
                // The copy is needed because pausing calls onActivityPaused, which removes from
                // resumed during the loop.
                for (Activity a : new ArrayList<>(resumed)) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
                }
                // Pausing stops MainActivity's polling timer. Settling then lets in the replies
                // already on their way before the next test.
                settle();
                RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
            }
        };
    }

    /** A name no earlier test used: the service keeps its state for the whole run. */
    public static String unique(String prefix) {
        // Concatenation runs left to right. With prefix "139", nanoTime ending in 12345678 and seq
        // becoming 3, the name is "139123456783". Leading zeros of the remainder drop, so the
        // length varies.
        return prefix + System.nanoTime() % 100000000 + ++seq;
    }

    /** Posts to the stand-in as the app would (the app's own models are not involved). */
    public static JsonObject post(String path, String json, String token) {
        try {
            // A token, when given, goes in the "Token" header. Without one, no such header is
            // sent.
            HttpURLConnection c = (HttpURLConnection) new URL(service() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("Token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an error status, which ends the test with an
            // AssertionError. The reply body must be a JSON object.
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an account on the stand-in with the SMS code from its outbox. */
    public static void account(String login, String password) {
        JsonObject phone = new JsonObject();
        phone.addProperty("Phone", login);
        // A State of 0 counts as success. SendMsg must come first, since Register needs the code
        // it puts in the outbox.
        assertEquals(0, post("User/SendMsg", phone.toString(), null).get("State").getAsInt());
        JsonObject b = new JsonObject();
        b.addProperty("LoginName", login);
        b.addProperty("Password", password);
        b.addProperty("SMSCode", TrackerService.outbox(login));
        assertEquals(0, post("User/Register", b.toString(), null).get("State").getAsInt());
    }

    /** The token of a login made outside the app. */
    public static String token(String login, String password) {
        JsonObject b = new JsonObject();
        b.addProperty("LoginName", login);
        b.addProperty("Pass", password);
        return post("User/Login", b.toString(), null).get("AccessToken").getAsString();
    }

    /** Binds the watch (reported into existence first) to the account, as its master when it is the first. */
    public static void bindWatch(String token, String serial) {
        // The report makes the serial known, so CheckDevice can find it and return the DeviceId
        // that AddDevice binds.
        TrackerService.report("{\"kind\":\"watch\",\"serial\":\"" + serial + "\",\"Status\":1}");
        JsonObject check = new JsonObject();
        check.addProperty("SerialNumber", serial);
        JsonObject checked = post("Device/CheckDevice", check.toString(), token);
        JsonObject add = new JsonObject();
        add.addProperty("DeviceId", checked.get("DeviceId").getAsInt());
        add.addProperty("RelationName", "Dad");
        assertEquals(0, post("Device/AddDevice", add.toString(), token).get("State").getAsInt());
    }

    /** Logs in through the launcher screen and returns the MainActivity it opens. */
    public static MainActivity login(String login, String password) {
        // MainActivity is built from the intent LoginActivity started, rather than being started
        // by it.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, loginIntent(login, password)).setup().get();
        settle();
        return mainActivity;
    }

    /** Logs in through the launcher screen and returns the intent of the MainActivity it starts. */
    public static Intent loginIntent(String login, String password) {
        service();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_name_edt)).setText(login);
        ((EditText) activity.findViewById(R.id.pwd_edt)).setText(password);
        activity.findViewById(R.id.login_sbt).performClick();
        // The click logs in over the network. The wait ends once the activity has asked to start
        // another.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent in place, while this call takes it.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** A new account with one watch bound, logged in through the launcher: the main screen. */
    public static MainActivity loggedInWithWatch(String serial) {
        String login = unique("139");
        account(login, "secret1");
        bindWatch(token(login, "secret1"), serial);
        return loginWithNewWatch(login, "secret1");
    }

    /** Logs in to an account with a watch bound and waits until the main screen shows the watch. */
    public static MainActivity loginWithNewWatch(String login, String password) {
        MainActivity main = login(login, password);
        waitFor(() -> !text(main, R.id.deviceNameText).isEmpty());
        return main;
    }

    /** Starts the activity of an intent that the given activity started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // This takes the next started intent. If none was started, it is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the progress HUD is showing, with the text when one is given. */
    public static boolean hudShows(String text) {
        // An empty text matches any showing HUD. Otherwise the text must match one of its
        // TextViews exactly.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (text.isEmpty() || shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        // An invisible or gone view hides its whole subtree. The recursion checks every ancestor
        // on the way down.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
