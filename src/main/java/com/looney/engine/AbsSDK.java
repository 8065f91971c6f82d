/*
 * Callbacks the engine makes into the activity registered with SDK: game-state events, rating,
 * sharing and the store page, and requests to show, hide or buy ads and products, some overloaded
 * by index or name.
 */
package com.looney.engine;

/**
 * The engine's callbacks into the activity registered with SDK.
 */
public interface AbsSDK {
    void onExit();
    void onRate();
    void onShare();
    void onGameOver();
    void onGamePause();
    void onGameResume();
    void onGameNextLevel();
    void onShowInteristitial();
    void onShowBanner(int visibility);
    void onShowBanner();
    void onHideBanner();
    void onShowMore();
    void onShowAd(String name);
    void onGameMenuHome();
    void onBuy(String id);
    void onBuy(int index);
    void onShowVideo(int index);
    void onShowVideo(String sValue);
    void onShowVideo();
}
