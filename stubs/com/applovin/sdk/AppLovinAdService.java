// Stand-in for the AppLovin SDK's ad service, as the network behaves when a fill is always there:
// a load answers on the main looper, and the loaded ad is ready until it is shown.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    private AppLovinAd readyAd;

    /**
     * size is ignored here, unlike AppLovin, which loads an ad of that size.
     */
    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                readyAd = new AppLovinAd();
                listener.adReceived(readyAd);
            }
        });
    }

    /** The loaded ad not yet shown, or null. */
    public AppLovinAd getReadyAd() {
        return readyAd;
    }

    public void adShown(AppLovinAd ad) {
        if (ad == readyAd) readyAd = null;
    }
}
