/*
 * In-game activity that registers itself as the SDK callback target while resumed and calls
 * showAdController on an MEIN object. It forwards pause, resume and destroy to that object. It
 * counts pauses so that every second one calls showAd, and interstitial and video requests call
 * showAd as well. showAd first asks MyGamePurchase whether either Config product is owned.
 */
package com.zenbenia.ui;

import android.content.Intent;
import android.os.Bundle;

import biz.eatsleepplay.toonrunner.ToonInGameActivity;

import com.raltador.bunny.MEIN;
import com.looney.engine.AbsSDK;
import com.looney.engine.SDK;
import com.sky.st.Config;

public class MyGamePlayActivity extends ToonInGameActivity implements AbsSDK{

    private boolean DEBUG=false;
    private String TAG="ggg";
    private String TAG2="DEBUG_MyGamePlay";

    MyGamePurchase pay;
    /**
     * Counts onGamePause calls for the life of this activity; resuming does not reset it.
     */
    int countP=0;
    MEIN ad;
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
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Both objects are created only after super.onCreate succeeds; if it throws, ad stays
            // null, which the lifecycle methods check for.
            pay = new MyGamePurchase(this);
            ad=new MEIN(this);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        SDK.init(this);
        // The null check covers an onCreate that failed before ad was assigned.
        if(ad!=null) ad.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        SDK.init(null);
        if(ad!=null) ad.onPause();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(ad!=null) ad.onDestroy();
    }
    @Override public void onExit() {}
    @Override public void onRate() {}
    @Override public void onShare() {}

    @Override
    public void onGameOver() {

    }
    @Override
    public void onGamePause()
    {
        // show an ad on every second pause
        countP++;
        // Example: pauses 1 and 3 show nothing, while pauses 2 and 4 call showAd.
        if(countP%2==0) showAd();
    }
    @Override public void onGameResume() {}

    @Override
    public void onGameNextLevel() {

    }
    @Override
    public void onShowInteristitial() {
        showAd();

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
    @Override public void onShowMore() {
    }

    @Override
    public void onShowAd(String name) {
    }
    @Override
    public void onGameMenuHome() {

    }

    // shows an ad unless one of the purchases has been made
    private void showAd()
    {
        try{
        // Owning either product skips the ad; any exception here, including one from a null pay or
        // ad, is swallowed so an ad request never propagates an error.
        if(!pay.checkPayIAP(Config.PRODUCT_ID_IAP) && !pay.checkPayIAP(Config.PRODUCT_ID_IAP_2) ) {
                ad.showAdController();
           }
        }catch(Exception e){}
    }

    @Override public void onBuy(String id) { }
    @Override public void onBuy(int index) {   }
    @Override public void onShowVideo(int index) {

    }

    @Override
    public void onShowVideo(String sValue) {}
    @Override
    public void onShowVideo() {
        showAd();
    }
}
