// Stand-in for the StartApp SDK's interstitial: shows once the SDK is initialised, and fires the
// callbacks of an ad that opens and closes.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) { }

    /**
     * Does nothing here, whereas StartApp turns off its splash ad.
     */
    public static void disableSplash() { }

    public void onResume() { }

    public void onPause() { }

    /**
     * Displays and hides before returning, whereas StartApp calls adHidden only when the user
     * closes the ad.
     */
    public void showAd(AdDisplayListener listener) {
        if (!StartAppSDK.initialised) {
            listener.adNotDisplayed(this);
            return;
        }
        Log.i("StartApp", "shown interstitial");
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
