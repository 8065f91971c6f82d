/*
 * Episode screen activity that also acts as the SDK callback target and as the purchase dialog's
 * listener. It registers itself with SDK.init while resumed and clears that on pause, so callbacks
 * reach only the screen in front. onShowVideo with index 201 opens ContinueDialog when neither
 * product is owned. The dialog's two rows start purchases through MyGamePurchase, which is created
 * in onCreate. onExit asks for confirmation before finishing and ending the process, and
 * onShowMore opens this app's store page.
 */
package com.zenbenia.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.looney.engine.AbsSDK;
import com.looney.engine.SDK;
import com.sky.st.Config;
import com.sky.st.ContinueDialog;
import com.zynga.looney.map.LooneyEpisodeActivity;

public class MyEpisodeActivity extends LooneyEpisodeActivity implements AbsSDK, ContinueDialog.Listener {
 ContinueDialog dialogContinue;

    /**
     * Gates all debug logging; while it is false, none of the Log.d calls run.
     */
    private boolean DEBUG=false;
    private String TAG="ttt";
    private String TAG2="DEBUG_MyEpisode";

    MyGamePurchase pay;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try{
            super.onActivityResult(requestCode, resultCode, data);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Created only after super.onCreate returns; onShowVideo, buyM and buyY all depend on
            // it.
            pay = new MyGamePurchase(this);

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        SDK.init(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the registration on pause keeps callbacks from reaching a screen that is no
        // longer in front.
        SDK.init(null);
    }
    @Override
    public void onExit() {
        // Posted to the UI thread so the dialog is built there, whichever thread calls onExit.
        runOnUiThread(new Runnable() {
            public void run() {
                try{

                    new AlertDialog.Builder(MyEpisodeActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Quit Game?")
                            .setMessage("Are you sure you want to quit this game?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    // System.exit ends the whole process after finish, not just
                                    // this activity.
                                    System.exit(0);
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();

                }catch(Exception e){ }

            }
        });
    }
    @Override public void onRate() {}
    @Override public void onShare() {}

    @Override
    public void onGameOver() {

    }
    @Override
    public void onGamePause()
    {
        if(DEBUG) Log.d(TAG, TAG2+"__onGamePause...+");
    }
    @Override public void onGameResume() {}

    @Override
    public void onGameNextLevel() {

    }
    @Override
    public void onShowInteristitial() {
        if(DEBUG) Log.d(TAG, TAG2+"__onShowInteristitial...+");

    }
    @Override
    public void onShowBanner(int visibility) {
    }
    @Override
    public void onShowBanner() {
    }
    @Override
    public void onHideBanner() {
    }
    @Override
    public void onShowMore() {
        runOnUiThread(new Runnable() {
            public void run() {
                // The market scheme targets an installed store app; if no activity handles it, the
                // catch opens the web page for the same package instead.
                Uri uri = Uri.parse("market://details?id="+getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY
                // keeps it off the back stack once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
            }
        });
    }

    @Override
    public void onShowAd(String name) {
    }
    @Override
    public void onGameMenuHome() {

    }
    @Override public void onBuy(String id) { }
    @Override public void onBuy(int index) {   }


    private void showDialog(){
        // A new dialog is built on every call; with outside touches and the back key disabled, the
        // close icon is the only control that dismisses it.
        dialogContinue = new ContinueDialog(MyEpisodeActivity.this);
        dialogContinue.setCanceledOnTouchOutside(false);
        dialogContinue.setListener(MyEpisodeActivity.this);
        // The transparent window background leaves only the popup's own images visible.
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContinue.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogContinue.show();
    }

    @Override
    public void onShowVideo(int index) {
        // Only index 201 is handled: with neither Config product owned the dialog opens, and
        // owning either one suppresses it.
        if(index==201){
            if(!pay.checkPayIAP(Config.PRODUCT_ID_IAP) && !pay.checkPayIAP(Config.PRODUCT_ID_IAP_2) )
                showDialog();
        }

    }

    @Override public void onShowVideo(String sValue) {}

    @Override
    public void onShowVideo() {
        if(DEBUG) Log.d(TAG, TAG2+"__onShowMore...+");
    }

    /**
     * Nothing to do here, because the dialog has already dismissed itself before calling close.
     */
    @Override
    public void close() {

    }

    @Override
    public void buyM() {
        // The first dialog row buys PRODUCT_ID_IAP and the second buys PRODUCT_ID_IAP_2; the
        // dialog stays open during the purchase flow.
        pay.paymentIAP(Config.PRODUCT_ID_IAP);
    }

    @Override
    public void buyY() {
        pay.paymentIAP(Config.PRODUCT_ID_IAP_2);
    }
}
