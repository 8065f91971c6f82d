// Stand-in for the StartApp SDK, whose ad server can't be reached here: once initialised, an ad
// is always there to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    static boolean initialised;

    /**
     * returnAds is ignored here, whereas StartApp uses it to switch return ads.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        initialised = true;
        Log.i("StartApp", "initialised " + appId);
    }
}
