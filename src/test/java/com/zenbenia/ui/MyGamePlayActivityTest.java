/*
 * Robolectric checks of the gameplay screen's ad scheduling, using ad network classes that always
 * have a fill and log each start and each shown ad. The activity registers with SDK on resume and
 * prepares its networks 3 s after start. Tests then fire engine callbacks through SDK.get() and
 * count the INFO lines that contain " shown ". Calendar.getInstance is mocked to fix the weekday,
 * which selects the ad rotation.
 */
package com.zenbenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.looney.engine.SDK;
import com.raltador.bunny.DialogLoading;
import com.sky.st.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyGamePlayActivityTest {

    private final ActivityController<MyGamePlayActivity> controller =
            Robolectric.buildActivity(MyGamePlayActivity.class).setup();

    @Test
    public void startRegistersWithTheBridgeAndPreparesEveryNetworkAfter3Seconds() {
        assertSame(controller.get(), SDK.get());
        idle(2);
        // Nothing is initialised before the 3-second mark.
        assertTrue(logs(Log.INFO).isEmpty());

        idle(1);
        List<String> info = logs(Log.INFO);
        for (String network : new String[] {"AdMob", "AppLovin", "StartApp", "UnityAds"}) {
            assertTrue(network, info.stream().anyMatch(line -> line.startsWith(network + " initialised")));
        }
        List<String> debug = logs(Log.DEBUG);
        for (String loaded : new String[] {"Ad popup loaded.", "Ad successfully loaded.", "applovin loaded"}) {
            // Load confirmations are logged under the MEIN tag, and each listed message must
            // appear.
            assertTrue(loaded, debug.contains("MEIN " + loaded));
        }

        controller.pause();
        assertNull(SDK.get());
    }

    @Test
    public void everySecondPauseAndEachInterstitialOrVideoCallShowsOneAd() {
        idle(3);

        // The pause counter carries over between calls, so the second call here is the one that
        // shows an ad.
        assertEquals(0, showAd(() -> SDK.get().onGamePause()).size());
        assertEquals(1, showAd(() -> SDK.get().onGamePause()).size());
        assertEquals(1, showAd(() -> SDK.get().onShowInteristitial()).size());
        assertEquals(1, showAd(() -> SDK.get().onShowVideo()).size());
    }

    @Test
    public void noAdsOnceAProductIsBought() {
        idle(3);
        BillingProcessor.grant(controller.get(), Config.PRODUCT_ID_IAP);

        assertTrue(showAd(() -> {
            SDK.get().onGamePause();
            SDK.get().onGamePause();
            SDK.get().onShowInteristitial();
            SDK.get().onShowVideo();
        }).isEmpty());
    }

    @Test
    public void weekdaysRepeatAThreeStepCycle() {
        // The fourth step repeats the first, so on Monday the rotation has a period of three.
        assertCycle(Calendar.MONDAY, "AdMob shown (interstitial|rewarded) .*", "UnityAds shown (video|rewardedVideo)",
                "(StartApp|AppLovin) shown interstitial", "AdMob shown (interstitial|rewarded) .*");
    }

    @Test
    public void weekendsRepeatAFourStepCycle() {
        // The fifth step repeats the first, so on Saturday the period is four.
        assertCycle(Calendar.SATURDAY, "AdMob shown interstitial .*", "(UnityAds shown video|StartApp shown interstitial)",
                "AdMob shown rewarded .*", "UnityAds shown rewardedVideo", "AdMob shown interstitial .*");
    }

    @Test
    public void loadingDialogCoversTheAdMobInterstitialUntil4Seconds() {
        try (MockedStatic<Calendar> day = fixDay(Calendar.FRIDAY)) {
            idle(3);
            SDK.get().onShowInteristitial();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof DialogLoading);
            assertTrue(loading.isShowing());
            assertTrue(shown().isEmpty());

            // The ad appears 1 s after the call while the dialog stays up, and the dialog is gone
            // by the 4-second mark.
            idle(1);
            assertEquals(1, shown().size());
            assertTrue(loading.isShowing());
            idle(3);
            assertFalse(loading.isShowing());
        }
    }

    /** On that day, each onShowInteristitial shows one ad, matching its step in turn. */
    private static void assertCycle(int dayOfWeek, String... steps) {
        // try-with-resources closes the static mock. Left open, it would keep Calendar mocked on
        // this thread for later tests.
        try (MockedStatic<Calendar> day = fixDay(dayOfWeek)) {
            // Waits out the 3-second network preparation before the first step.
            idle(3);
            for (String step : steps) {
                List<String> shown = showAd(() -> SDK.get().onShowInteristitial());
                assertEquals(1, shown.size());
                assertTrue(shown.get(0), shown.get(0).matches(step));
            }
        }
    }

    private static MockedStatic<Calendar> fixDay(int dayOfWeek) {
        // A single Calendar, moved to the requested weekday within the current week, is returned
        // to every getInstance() call.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        // CALLS_REAL_METHODS keeps Calendar's other static methods real, and only getInstance()
        // with no arguments is stubbed.
        MockedStatic<Calendar> day = mockStatic(Calendar.class, CALLS_REAL_METHODS);
        day.when(Calendar::getInstance).thenReturn(calendar);
        return day;
    }

    /** The ads shown by the event, once the loading dialog's 4 s have passed. */
    private static List<String> showAd(Runnable event) {
        // Ads logged before the event are skipped by their position, and the list returned is a
        // view of the new tail.
        int before = shown().size();
        event.run();
        idle(4);
        List<String> shown = shown();
        return shown.subList(before, shown.size());
    }

    private static List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (String line : logs(Log.INFO)) {
            if (line.contains(" shown ")) shown.add(line);
        }
        return shown;
    }

    /**
     * ShadowLog keeps every line logged since the test began. Each line is rendered as tag, a
     * space, then the message, so an AdMob interstitial reads "AdMob shown interstitial" followed
     * by its unit id.
     */
    private static List<String> logs(int level) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == level) lines.add(item.tag + " " + item.msg);
        }
        return lines;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
