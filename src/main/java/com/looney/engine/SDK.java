/*
 * Holds one AbsSDK in a static field. init replaces it, and get returns null until init runs or
 * after init is passed null.
 */
package com.looney.engine;

/**
 * Bridge between the engine and the activity in front: the activity registers itself on resume
 * and clears it with null on pause, and the engine calls the callbacks through get().
 */
public class SDK {
    private static AbsSDK sdk;

    public static void init(AbsSDK activity) {
        sdk = activity;
    }

    public static AbsSDK get() {
        return sdk;
    }
}
