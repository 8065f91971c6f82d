// Stand-in for the AdMob SDK's interstitial listener: every callback does nothing by default.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() { }

    public void onAdFailedToLoad(int errorCode) { }

    public void onAdOpened() { }

    public void onAdClosed() { }

    public void onAdLeftApplication() { }
}
