// Stand-in for the AppLovin SDK's interstitial: shows the SDK's loaded ad once, and fires the
// callbacks of a video ad that opens, plays through and closes.
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    public boolean isAdReadyToDisplay() {
        return sdk.getAdService().getReadyAd() != null;
    }

    /**
     * Ignores any ad other than the service's ready one and fires every callback before returning,
     * unlike AppLovin, which renders the ad on screen and reports as the user watches.
     */
    public void showAndRender(AppLovinAd ad) {
        if (ad == null || ad != sdk.getAdService().getReadyAd()) return;
        sdk.getAdService().adShown(ad);
        Log.i("AppLovin", "shown interstitial");
        if (displayListener != null) displayListener.adDisplayed(ad);
        if (playbackListener != null) {
            playbackListener.videoPlaybackBegan(ad);
            playbackListener.videoPlaybackEnded(ad, 100, true);
        }
        if (displayListener != null) displayListener.adHidden(ad);
    }
}
