// Stand-in for the in-app billing library, bound to a store service that can't be had here.
// It answers unpaid: nothing is bought, and a purchase or subscription reports a billing error.
// Only a test's own call to grant() marks a product as bought.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

    private final Context context;
    private final IBillingHandler handler;

    /**
     * licenseKey and merchantId are ignored here and onBillingInitialized is never called, unlike
     * the library, which binds to the store service first.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** For tests only: the product then reads as bought in this application. */
    public static void grant(Context context, String productId) {
        purchases(context).edit().putBoolean(productId, true).commit();
    }

    private static SharedPreferences purchases(Context context) {
        return context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    public boolean isPurchased(String productId) {
        return purchases(context).getBoolean(productId, false);
    }

    /**
     * Reads isPurchased's record, whereas the library keeps subscriptions apart.
     */
    public boolean isSubscribed(String productId) {
        return isPurchased(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        if (isPurchased(productId)) {
            handler.onProductPurchased(productId, new TransactionDetails());
            return true;
        }
        handler.onBillingError(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
        return false;
    }

    public boolean subscribe(Activity activity, String productId) {
        return purchase(activity, productId);
    }
}
