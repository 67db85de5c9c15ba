/*
 * Checks the full start of the app. loggedInWithWatch registers a new account, binds a watch with
 * the given serial, logs in through LoginActivity and returns the MainActivity that results.
 */
package com.zalrevex.miwitracker;

import android.widget.TextView;

import com.zalrevex.miwitracker.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The program's start: a new account with a bound watch logs in and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestRule cleanup = TestSupport.cleanup();

    @Test
    public void logsInToTheMainScreenShowingTheWatch() {
        String serial = TestSupport.unique("86");
        MainActivity main = TestSupport.loggedInWithWatch(serial);
        // The device name is filled in by a reply after login, so the test waits until it is
        // non-empty before comparing it with the serial.
        TestSupport.waitFor(() -> !((TextView) main.findViewById(R.id.deviceNameText)).getText().toString().isEmpty());
        assertEquals(serial, ((TextView) main.findViewById(R.id.deviceNameText)).getText().toString());
    }
}
