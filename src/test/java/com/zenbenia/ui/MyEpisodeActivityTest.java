/*
 * Robolectric checks of the episode screen. It is the launcher activity and registers with SDK
 * while resumed. It answers engine callbacks by asking before quitting, opening the store page,
 * and showing a subscription offer whose rows buy products through BillingProcessor. Each test
 * drives the activity through SDK.get(), as the engine would, and reads the outcome from
 * Robolectric's shadows of dialogs, toasts and started activities.
 */
package com.zenbenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.looney.engine.SDK;
import com.sky.st.Config;
import com.sky.st.ContinueDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyEpisodeActivityTest {

    /**
     * setup() runs create, start and resume, so the activity is already registered with SDK when a
     * test begins. JUnit builds a new controller for every test method.
     */
    private final ActivityController<MyEpisodeActivity> controller =
            Robolectric.buildActivity(MyEpisodeActivity.class).setup();
    private final MyEpisodeActivity activity = controller.get();

    @Test
    public void launcherStartsEpisodeScreenWhichRegistersWithTheBridgeWhileResumed() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MyEpisodeActivity.class.getName(), launch.getComponent().getClassName());

        assertSame(activity, SDK.get());
        controller.pause();
        assertNull(SDK.get());
    }

    @Test
    public void quitPromptAsksAndNoKeepsPlaying() {
        SDK.get().onExit();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit Game?", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button click posts the dialog's dismissal to the main looper, so the looper must run
        // before isShowing can read false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storePageOpensMarketOrFallsBackToTheWeb() {
        // By default Robolectric records every started intent, so the market intent is recorded
        // even though nothing resolves it.
        SDK.get().onShowMore();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
        // nothing resolves. The market intent now fails, so the activity must fall back to the web
        // page, which the browser entry just registered can open.
        shadowOf(activity.getApplication()).checkActivities(true);
        SDK.get().onShowMore();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void offerShowsItsArtAndTexts() {
        ContinueDialog offer = openOffer();

        assertTrue(offer.isShowing());
        View root = offer.getWindow().getDecorView();
        for (String text : new String[] {"Remove ADS", "TRY FOR FREE", "3 days free", "1 MONTH $14.99"}) {
            assertNotNull(text, find(root, text));
        }
        // The first ImageView in the dialog's view tree is taken as the close button, and it must
        // have a background drawable.
        assertNotNull(closeButton(offer).getBackground());
    }

    @Test
    public void offerOpensOnlyAtIndex201WhileNothingIsBought() {
        // Robolectric resets ShadowDialog between tests, so a null latest dialog means no dialog
        // was shown at all. Index 200 shows none, and 201 shows none once a product is bought.
        SDK.get().onShowVideo(200);
        assertNull(ShadowDialog.getLatestDialog());

        BillingProcessor.grant(activity, Config.PRODUCT_ID_IAP_2);
        SDK.get().onShowVideo(201);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offerButtonsBuyTheirProductsAndARefusalShowsBuyError() {
        ContinueDialog offer = openOffer();
        // Only PRODUCT_ID_IAP is granted. The free-trial row's purchase therefore completes
        // without a toast, while the monthly row's purchase is refused. Each row is clicked
        // through its text's parent view.
        BillingProcessor.grant(activity, Config.PRODUCT_ID_IAP);

        ((View) find(offer.getWindow().getDecorView(), "TRY FOR FREE").getParent()).performClick();
        assertEquals(0, ShadowToast.shownToastCount());

        ((View) find(offer.getWindow().getDecorView(), "1 MONTH $14.99").getParent()).performClick();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeepsTheOfferAndCloseDismissesIt() {
        ContinueDialog offer = openOffer();

        // Back leaves the offer open, and only the close button dismisses it.
        offer.onBackPressed();
        assertTrue(offer.isShowing());
        closeButton(offer).performClick();
        assertFalse(offer.isShowing());
    }

    /**
     * Opens the offer through index 201 and fails the test unless the newest dialog is a
     * ContinueDialog.
     */
    private ContinueDialog openOffer() {
        SDK.get().onShowVideo(201);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ContinueDialog);
        return (ContinueDialog) dialog;
    }

    private static View closeButton(Dialog offer) {
        return findView(offer.getWindow().getDecorView(), null);
    }

    private static TextView find(View root, String text) {
        return (TextView) findView(root, text);
    }

    /** The TextView whose text holds text, or with text null the first ImageView. */
    private static View findView(View view, String text) {
        // A view is checked before its children, and children are visited in index order, so the
        // first match in layout order is returned. An earlier ImageView would therefore be taken
        // as the close button.
        if (text == null ? view instanceof ImageView
                : view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
