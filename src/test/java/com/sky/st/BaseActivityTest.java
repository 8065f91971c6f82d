/*
 * Robolectric checks of BaseActivity's purchase clicks, billing queries and class lookup.
 * BillingProcessor here counts a product as bought only after grant() is called for it in the
 * test.
 */
package com.sky.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Test
    public void clicksBuyTheirProductsAndOnlyACompletedPurchaseCounts() {
        // Only PRODUCT_ID_IAP_2 is granted, so the free click's purchase is refused and shows the
        // error toast, while the subscription click completes. A single toast in all shows that
        // the completed purchase adds none.
        BillingProcessor.grant(activity, Config.PRODUCT_ID_IAP_2);

        activity.iAPFreeClick();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isPurchased);

        activity.iAPSubClick();
        assertTrue(activity.isPurchased);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void checksAskBilling() {
        assertFalse(activity.checkPayIAP(Config.PRODUCT_ID_IAP));
        assertFalse(activity.checkPaySUB(Config.PRODUCT_ID_IAP));

        // checkPaySUB also answers true for an in-app product, because isSubscribed here reads the
        // same record as isPurchased.
        BillingProcessor.grant(activity, Config.PRODUCT_ID_IAP);
        assertTrue(activity.checkPayIAP(Config.PRODUCT_ID_IAP));
        assertTrue(activity.checkPaySUB(Config.PRODUCT_ID_IAP));
    }

    @Test
    public void getClassLoadsAKnownNameAndGivesNullForAnUnknownOne() {
        assertSame(Config.class, activity.getClass("com.sky.st.Config"));
        assertNull(activity.getClass("com.sky.st.Missing"));
    }
}
