// Stand-in for the AppLovin SDK, whose ad server can't be reached here.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinAdService adService = new AppLovinAdService();

    public static void initializeSdk(Context context) {
        getInstance(context);
        Log.i("AppLovin", "initialised");
    }

    /**
     * context is ignored here, whereas AppLovin reads its SDK key through it.
     */
    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
