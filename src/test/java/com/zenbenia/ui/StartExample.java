/*
 * Runs one walk-through of the app under Robolectric and prints it, asserting nothing. The
 * launcher activity starts and the offer dialog's texts are printed. The gameplay activity then
 * takes over the bridge, and three interstitial calls are made, with each ad's log line streamed
 * to standard output.
 */
package com.zenbenia.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.looney.engine.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as Android would and plays the engine's part: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Streams logs to standard output so that each shown ad prints as it happens.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The class comes from the manifest's launcher entry, not from a fixed name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> episode = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        SDK.get().onShowVideo(201);
        System.out.println("== offer dialog ==");
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView());

        // Pausing first clears the bridge before the gameplay activity's resume registers itself.
        // Pausing afterwards would leave SDK.get() null.
        episode.pause();
        Robolectric.buildActivity(MyGamePlayActivity.class).setup();
        // Waits 3 s, until the gameplay activity's ad networks are prepared.
        idle(3);
        for (int i = 1; i <= 3; i++) {
            System.out.println("== onShowInteristitial " + i + " ==");
            SDK.get().onShowInteristitial();
            // 4 s covers the loading dialog and the ad behind it.
            idle(4);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast() + " ==");
        }
    }

    private static void print(View view) {
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
