/*
 * Starts the tracker service, then builds the app's launcher activity under Robolectric the way
 * Android would, and saves what it draws as a PNG. main runs the class through JUnitCore, prints
 * each failure trace and exits with 0 or 1. The launcher class is read from the package manager's
 * launch intent rather than named in the code.
 */
package com.zalrevex.miwitracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import trackerservice.TrackerService;

/**
 * The start command (see README): starts the tracker service stand-in, then the program as Android
 * would (App, then the manifest's launcher activity) under Robolectric, and saves a screenshot of what
 * shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        // runClasses applies the class's Robolectric runner, graphics mode and qualifiers, just as
        // a test run would.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("tracker service stand-in at " + TrackerService.start());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs the lifecycle through resume, so the decor view is laid out and has a size.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // The size follows from the qualifiers: at xhdpi (factor 2), 411dp by 820dp gives 822 by
        // 1640 pixels. Drawing real pixels depends on the NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(launcher.getSimpleName() + " started; screenshot saved to target/start.png");
    }
}
