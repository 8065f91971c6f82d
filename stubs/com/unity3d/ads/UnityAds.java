// Stand-in for the Unity Ads SDK, whose ad server can't be reached here: once initialised, every
// placement is ready, and a shown ad starts and finishes.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    /**
     * Only COMPLETED here, whereas Unity Ads also has ERROR and SKIPPED.
     */
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static boolean initialised;
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialised = true;
        Log.i("UnityAds", "initialised " + gameId);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady(String placementId) {
        return initialised;
    }

    /**
     * Starts and finishes before returning, whereas Unity Ads reports the finish only when
     * playback ends.
     */
    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) return;
        Log.i("UnityAds", "shown " + placementId);
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
