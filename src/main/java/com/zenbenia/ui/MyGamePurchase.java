/*
 * Wraps a billing processor for one activity. The constructor creates it with base64Key and no
 * merchant ID, and the two public methods check whether a product is owned and start its purchase.
 * Billing errors show a short toast on the activity's UI thread, and the other callbacks do
 * nothing.
 */
package com.zenbenia.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class MyGamePurchase {

    private String base64Key = "";

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

        }

        @Override
        public void onPurchaseHistoryRestored() {

        }

        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            showToastMsg("Buy Error");
        }

        @Override
        public void onBillingInitialized() {

        }
    };

    private Activity mActivity;
    private BillingProcessor bp;

    public MyGamePurchase(Activity activity) {
        mActivity = activity;

        try {
            // Any exception while creating the processor is swallowed here, and bp is then left
            // unassigned for checkPayIAP and paymentIAP.
            initBilling();
        }catch(Exception e){}

    }

    private void initBilling() {
        bp = new BillingProcessor(mActivity,base64Key,null, billingHandler);

    }


    private void showToastMsg(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Delegates to the processor, so ownership comes from its records; the callbacks in this class
     * keep no state.
     */
    public boolean checkPayIAP(String idIAP) { return bp.isPurchased(idIAP);  }

    public void paymentIAP(String idIAP) {
         // Starts the purchase flow from mActivity, and the outcome is reported through
         // billingHandler.
         bp.purchase(mActivity, idIAP);
    }


}
