// Stand-in for the AdMob SDK, whose ad server can't be reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    /**
     * Only logs here, whereas AdMob starts its SDK.
     */
    public static void initialize(Context context, String appId) {
        Log.i("AdMob", "initialised " + appId);
    }
}
