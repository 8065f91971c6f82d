// Stand-in for the AdMob SDK's interstitial ad, as the network behaves when a fill is always there:
// a load answers on the main looper, and a shown ad opens, closes and is used up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Opens and closes before returning, whereas AdMob calls onAdClosed only once the user
     * dismisses the ad.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("AdMob", "shown interstitial " + adUnitId);
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
