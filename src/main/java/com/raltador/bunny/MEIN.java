/*
 * Schedules full-screen ads from Google Mobile Ads, Unity Ads, StartApp and AppLovin for a host
 * Activity, choosing by day of week, a per-schedule call counter and coin flips. The constructor
 * calls initAd, which waits 3 seconds and then initializes the SDKs and starts the first loads.
 * Load callbacks then set isInterLoaded, isVideoLoaded and loadedAd, and the schedules read these
 * to decide between showing an ad and requesting a new one. Each showAdController call runs one
 * step of the weekend or weekday rotation on the UI thread, and close callbacks reload the ad just
 * used. The host forwards onResume, onPause and onDestroy.
 */
package com.raltador.bunny;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Calendar;
import java.util.Random;

public class MEIN {

    /**
     * Host activity, used as the context for every SDK call and dialog and as the target of
     * runOnUiThread.
     */
    private Activity mActivity = null;
    /**
     * Google interstitial. prepairPopUp creates it once and reuses it, and it is reloaded after
     * each close. It stays null until the delayed setup in initAd runs.
     */
    private InterstitialAd popup = null;
    /**
     * Bound to the Looper of the thread that runs the constructor. The 3 second setup delay and
     * every delayed show and hide step run on it.
     */
    Handler handler;
    DialogLoading diLoading;
    private Random random;
    /**
     * True only from onRewardedAdLoaded for the current videoAd until that ad opens, closes,
     * grants a reward or fails to show.
     */
    private boolean isVideoLoaded = false;
    /**
     * Set by popup's AdListener: true on onAdLoaded, false on open, close, failed load or leaving
     * the app. It therefore marks a loaded interstitial that has not yet been opened.
     */
    private boolean isInterLoaded = false;
    private String TAG ="MEIN";
    /**
     * Gates the Log.d calls in the load callbacks, the AppLovin close callback and the Unity error
     * callback.
     */
    private boolean isDebug =true;
    /**
     * Created by prepairStartapp and used only for the onResume and onPause forwarding, because
     * showStartApp builds its own instance for each show.
     */
    private  StartAppAd startAppAd;
    /**
     * AppLovin dialog created in prepairApplo. It shows whatever loadedAd holds.
     */
    private AppLovinInterstitialAdDialog interstitialAd;
    private AppLovinAd loadedAd;
    private RewardedAd videoAd;
    /**
     * Kept so that onDestroy removes the same listener instance that prepairUnity registered.
     */
    private IUnityAdsListener unityListener;
    /**
     * Step counters for showWeekend and showNormal. They advance independently, so switching between
     * the two schedules resumes each where it stopped.
     */
    int countW = 0, countN = 0;
    /**
     * Must run on a thread with a Looper, normally the UI thread, because new Handler() binds to
     * it. If that throws, the catch swallows it and initAd is never called. Nothing is ready on
     * return, since initAd only schedules the setup.
     */
    public MEIN(Activity activity) {

        try {

            random = new Random();
            handler = new Handler();
            mActivity = activity;

            initAd();
        } catch (Exception e) { }
    }

    /**
     * Friday, Saturday and Sunday use the four-step showWeekend rotation, and Monday to Thursday use
     * the three-step showNormal rotation. The day comes from the device's default time zone and
     * locale calendar.
     */
    public void showAdController(){
        try {
            Calendar c = Calendar.getInstance();
            int day = c.get(Calendar.DAY_OF_WEEK);

            // DAY_OF_WEEK always holds one of the seven constants, so every call reaches exactly
            // one schedule.
            switch (day) {
                case Calendar.SUNDAY:
                    showWeekend();
                    break;
                case Calendar.MONDAY:
                    showNormal();
                    break;
                case Calendar.TUESDAY:
                    showNormal();
                    break;
                case Calendar.WEDNESDAY:
                    showNormal();
                    break;
                case Calendar.THURSDAY:
                    showNormal();
                    break;
                case Calendar.SATURDAY:
                    showWeekend();
                    break;
                case Calendar.FRIDAY:
                    showWeekend();
                    break;
            }
        } catch (Exception e) { }
    }

    /**
     * Creates a new loading dialog on every call and keeps only the latest in diLoading.
     * setCancelable(false) stops the back button from dismissing it, so it stays until hideDia
     * runs, and the transparent window background leaves only the dialog's own content visible.
     */
    private void showDia() {

        try {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    diLoading = new DialogLoading(mActivity);
                    diLoading.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent);
                    diLoading.setCancelable(false);

                    diLoading.show();
                }
            });
        } catch (Exception e) { }
    }

    /**
     * Dismisses whatever dialog diLoading holds when the runnable runs. The show paths schedule
     * this 4000 ms after showDia.
     */
    private void hideDia() {

        try {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    diLoading.dismiss();
                }
            });

        } catch (Exception e) { }
    }

    /**
     * Each call advances countW by one and runs only the matching step: 1, 2, 3, 4, then back to 1
     * on the fifth call. A step whose ad is not ready shows nothing or a fallback, and still uses
     * up its turn.
     */
    private void showWeekend() {

        // Runs on the UI thread because the SDK show calls and the dialog need it. The inner try
        // swallows any exception, for example from an SDK object that the delayed setup has not
        // yet created, after countW has already advanced.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    // countW is only read and written inside this UI-thread runnable, so
                    // overlapping calls are handled one after another.
                    countW++;

                    //1.POPUP AD
                    if (countW == 1) {
                        // Timeline on handler: the loading dialog appears now, popup.show runs at
                        // 1000 ms, and the dialog is dismissed at 4000 ms. isInterLoaded is read
                        // only now, before the delay.
                        if (isInterLoaded) {
                            showDia();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    popup.show();
                                }
                            }, 1000);
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    hideDia();
                                }
                            }, 4000);
                        } else {
                            // Interstitial not ready: request a new one for a later turn, and fill
                            // this turn with the Unity "video" placement if it is ready. Otherwise
                            // the turn shows nothing.
                            popup.loadAd(new AdRequest.Builder().build());

                            if (UnityAds.isReady("video")) {
                                UnityAds.show(mActivity, "video");
                            }

                        }
                    }

                    //2.QUANG CAO NGAU NHIEN
                    if (countW == 2) {
                        // Even odds between Unity "video", with AppLovin as its fallback, and a
                        // StartApp ad.
                        if (random.nextBoolean()) {

                            if (UnityAds.isReady("video")) {
                                UnityAds.show(mActivity, "video");
                            } else {
                                // loadedAd is set only by adLoadListener.adReceived and cleared when
                                // the shown ad closes, so a failed load leaves it null.
                                if (loadedAd != null && interstitialAd.isAdReadyToDisplay()) {
                                    interstitialAd.showAndRender(loadedAd);
                                }else{
                                    // No AppLovin ad is ready, so this turn only requests one, and
                                    // adLoadListener stores it for a later turn.
                                    loadAppLovinAd();
                                }
                            }
                        } else {
                            showStartApp();
                        }
                    }

                    //3.VIDEO REWARD
                    if (countW == 3) {

                        // Same dialog timeline as step 1, with videoAd.show at 1000 ms.
                        if (isVideoLoaded) {
                            showDia();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // Every callback clears isVideoLoaded so the same ad is not
                                    // offered twice. Only onRewardedAdClosed starts the next load,
                                    // so after a failed show the next request comes from the else
                                    // branch of a later rewarded step.
                                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                                        @Override
                                        public void onRewardedAdOpened() {
                                            isVideoLoaded = false;
                                        }

                                        @Override
                                        public void onRewardedAdClosed() {
                                            Log.d(TAG,"onRewardedAdClosed -> reload");
                                            isVideoLoaded = false;
                                            // The new instance must be stored in videoAd, because
                                            // createAndLoadRewardedAd sets isVideoLoaded only for
                                            // the ad that videoAd currently holds.
                                            videoAd = createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID");
                                        }

                                        @Override
                                        public void onUserEarnedReward(RewardItem reward) {
                                            isVideoLoaded = false;
                                        }


                                        @Override
                                        public void onRewardedAdFailedToShow(int errorCode) {
                                            isVideoLoaded = false;
                                            Log.d(TAG,"onRewardedAdFailedToShow= "+errorCode);
                                        }
                                    };
                                    videoAd.show(mActivity, adCallback);

                                }
                            }, 1000);
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    hideDia();
                                }
                            }, 4000);
                        } else {
                            // Not loaded yet: replace videoAd with a fresh request. This turn
                            // shows nothing.
                            videoAd = createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID");
                        }
                    }

                    //4.STARTAPP
                    if (countW == 4) {
                        // Resetting before the show calls means an exception below still leaves
                        // the cycle at its start for the next call.
                        countW = 0;

                        // Tries the Unity "rewardedVideo" placement first and uses StartApp
                        // whenever Unity reports it is not ready.
                        if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(mActivity, "rewardedVideo");
                        } else {
                            showStartApp();
                        }

                    }
                } catch (Exception e) { }
            }
        });

    }

    /**
     * Same idea as showWeekend with a three-step cycle on countN. Step 1 picks between the
     * interstitial and the rewarded video at random.
     */
    private void showNormal() {

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    countN++;

                    //1.FULL VIDEO
                    if (countN == 1) {
                        // Even odds between the Google interstitial, shown with the loading-dialog
                        // timeline, and the rewarded video, which here is shown at once without a
                        // dialog.
                        if (random.nextBoolean()) {

                            if (isInterLoaded) {
                                showDia();
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        popup.show();
                                    }
                                }, 1000);
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        hideDia();
                                    }
                                }, 4000);
                            } else {
                                // This branch has no fallback, so the turn only requests a new
                                // interstitial.
                                popup.loadAd(new AdRequest.Builder().build());
                            }

                        } else {

                            if (isVideoLoaded) {
                                // Same callbacks as weekend step 3. Each clears the flag, and only
                                // the close callback reloads.
                                RewardedAdCallback adCallback = new RewardedAdCallback() {
                                    @Override
                                    public void onRewardedAdOpened() {
                                        isVideoLoaded = false;
                                    }

                                    @Override
                                    public void onRewardedAdClosed() {
                                        Log.d(TAG,"onRewardedAdClosed -> reload");
                                        isVideoLoaded = false;
                                        videoAd = createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID");
                                    }

                                    @Override
                                    public void onUserEarnedReward(RewardItem reward) {
                                        isVideoLoaded = false;
                                    }


                                    @Override
                                    public void onRewardedAdFailedToShow(int errorCode) {
                                        isVideoLoaded = false;
                                        Log.d(TAG,"onRewardedAdFailedToShow= "+errorCode);
                                    }
                                };
                                videoAd.show(mActivity,adCallback );

                            } else {
                                // Not loaded: start a new request into videoAd, and this turn
                                // shows nothing.
                                videoAd = createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID");
                            }
                        }
                    }

                    //2.VIDEO REWARD
                    if (countN == 2) {

                        // Step 2 uses only Unity. A coin flip picks the placement, and if that
                        // placement is not ready, nothing is shown or requested here.
                        if (random.nextBoolean()) {
                            if (UnityAds.isReady("rewardedVideo")) {
                                UnityAds.show(mActivity, "rewardedVideo");
                            }
                        } else {
                            if (UnityAds.isReady("video")) {
                                UnityAds.show(mActivity, "video");
                            }
                        }
                    }

                    //3.QUANG CAO NGAU NHIEN
                    if (countN == 3) {
                        // Reset before showing, as in weekend step 4, so the next call starts
                        // again at step 1 even if a show call throws.
                        countN = 0;

                        // Even odds between StartApp and AppLovin. The AppLovin branch falls back
                        // to a load request, not to StartApp.
                        if (random.nextBoolean()) {
                            showStartApp();
                        } else {
                            if (loadedAd != null && interstitialAd.isAdReadyToDisplay()) {
                                interstitialAd.showAndRender(loadedAd);
                            }else{
                                loadAppLovinAd();
                            }
                        }

                    }

                } catch (Exception e) { }
            }
        });

    }

    /**
     * Returns immediately. The ad is not usable until onRewardedAdLoaded sets isVideoLoaded. A
     * callback from an earlier RewardedAd, no longer held in videoAd, leaves the flag alone.
     */
    public RewardedAd createAndLoadRewardedAd(String idReward) {
        // Each call builds a new RewardedAd. The callbacks capture this local so they can compare
        // it with the current videoAd, and a returned ad that the caller does not store in videoAd
        // never sets isVideoLoaded.
        RewardedAd rewardedAd = new RewardedAd(mActivity, idReward);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (isDebug) {
                    Log.d(TAG,"Ad successfully loaded.");
                }
                // Ad successfully loaded.
                if (rewardedAd == videoAd) isVideoLoaded =true;

            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                if (isDebug) {

                    Log.d(TAG,"Ad loadFail= "+errorCode);
                }
                if (rewardedAd == videoAd) isVideoLoaded=false;
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }


    /**
     * Public and can be called again: prepairPopUp reuses an existing interstitial, while the
     * other prepair methods create new objects. Until the 3000 ms delay fires, popup, videoAd and
     * interstitialAd are null, so schedule steps that touch them end in their catch blocks.
     */
    public void initAd() {

        try {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            // Initialize the Google Mobile Ads SDK.
                            MobileAds.initialize(mActivity, "YOUR_ADMOB_APP_ID");
                            // SDK initialization comes before the prepair calls that create and
                            // load ads through those SDKs.
                            AppLovinSdk.initializeSdk(mActivity);

                           // Each prepair method goes through runOnUiThread, which runs at once
                           // when already on the UI thread. With handler on the main Looper, they
                           // therefore run in this order.
                           prepairPopUp();
                           prepairVideo();
                           prepairUnity();
                           prepairStartapp();
                           prepairApplo();

                        }
                    }, 3000);
                }
            });
        } catch (Exception e) {  }
    }

    private void prepairPopUp() {

        try {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The interstitial and its listener are created only once, so repeated calls
                    // just issue another load.
                    if (popup == null) {
                        popup = new InterstitialAd(mActivity);
                        popup.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                        popup.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed() {
                                // Closing uses up the ad, so the flag is cleared and the next ad
                                // is requested right away.
                                isInterLoaded=false;
                                popup.loadAd(new AdRequest.Builder().build());
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                // A failed load is not retried here. The next request comes from a
                                // schedule step that finds isInterLoaded false.
                                isInterLoaded=false;
                                super.onAdFailedToLoad(i);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                isInterLoaded=false;
                                super.onAdLeftApplication();
                            }

                            @Override
                            public void onAdOpened() {
                                // Cleared on open as well, so a schedule step that runs while the
                                // ad is on screen requests a new ad instead of showing this one.
                                isInterLoaded=false;
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                isInterLoaded=true;
                                if (isDebug) {
                                    Log.d(TAG,"Ad popup loaded.");
                                }
                                super.onAdLoaded();
                            }
                        });
                    }

                    popup.loadAd(new AdRequest.Builder().build());

                }
            });
        } catch (Exception e) { }

    }

    private void prepairVideo() {

            try {
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                       // Stored in videoAd so that the load callback treats it as the current ad
                       // and sets isVideoLoaded.
                       videoAd = createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID");
                    }
                });

            } catch (Exception e) { }


    }

    private void prepairUnity() {

        try {
            mActivity.runOnUiThread(new Runnable() {

               @Override
                public void run() {
                    // The third argument is Unity's test-mode flag, set to false.
                    UnityAds.initialize(mActivity, "YOUR_UNITY_GAME_ID", false);
                    // Only errors are acted on, by logging them. The schedules learn readiness by
                    // polling UnityAds.isReady rather than through onUnityAdsReady.
                    UnityAds.addListener(unityListener = new IUnityAdsListener() {
                         @Override
                        public void onUnityAdsReady(String placementId) { }
                         @Override
                        public void onUnityAdsStart(String placementId) { }
                         @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) { }
                         @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                if (isDebug) {
                                    Log.d(TAG, "onUnityAdsError:" + message);
                                }
                         }

                    });

                }
            });
        } catch (Exception e) { }

    }

    private void prepairStartapp() {

        try {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    StartAppSDK.init(mActivity, "YOUR_STARTAPP_APP_ID", false);
                    startAppAd = new StartAppAd(mActivity);
                    // Turns off the StartApp splash ad.
                    StartAppAd.disableSplash();
                }
            });
        } catch (Exception e) { }

    }
    /**
     * Called only from the UI-thread runnables in the schedules. Each call builds and shows a new
     * StartAppAd, and because every display callback is empty, a not-displayed ad simply leaves
     * the turn empty.
     */
    private void showStartApp() {

        StartAppAd ad = new StartAppAd(mActivity);
        ad.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        });
    }

    private void prepairApplo() {

        try {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                      // The dialog gets its display and playback listeners before the first load,
                      // so adHidden can clear loadedAd and request the next ad.
                      interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk
                            .getInstance( mActivity ), mActivity );
                      interstitialAd.setAdDisplayListener(appLovinAdDisplayListener);
                      interstitialAd.setAdVideoPlaybackListener(adVideoPlaybackListener);
                      loadAppLovinAd();
                }
            });

        } catch (Exception e) { }
    }

    /**
     * Keeps the most recent AppLovin interstitial for showAndRender. A failed load is ignored, and
     * the next attempt comes from another loadAppLovinAd call.
     */
    private AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {

        @Override
        public void adReceived(AppLovinAd ad) {
             loadedAd = ad;
             if (isDebug) {
                    Log.d(TAG,"applovin loaded");
              }
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
        }
    };

    /**
     * adHidden drops the shown ad and requests another, so a closed AppLovin ad is not shown
     * again.
     */
    private AppLovinAdDisplayListener appLovinAdDisplayListener  = new AppLovinAdDisplayListener() {


        @Override
        public void adDisplayed(AppLovinAd ad) {
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            if (isDebug) {
                Log.d(TAG,"applovin close");
            }
            loadedAd = null;
            loadAppLovinAd();
        }
    };

    /**
     * Playback begin and end events are received and ignored.
     */
    private AppLovinAdVideoPlaybackListener adVideoPlaybackListener= new AppLovinAdVideoPlaybackListener() {

        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
        }
    };

    /**
     * The request goes through the UI thread, and its result arrives only through adLoadListener,
     * which replaces loadedAd.
     */
    private void loadAppLovinAd() {

        try {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                   AppLovinSdk.getInstance( mActivity ).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, adLoadListener);
                }
            });
        } catch (Exception e) { }
    }
    /**
     * The host activity calls this from its own onResume. The null check covers calls made before
     * the delayed StartApp setup has run.
     */
    public void onResume() {
        try{
            if(startAppAd!=null)
                startAppAd.onResume();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The host activity calls this from its own onPause. The null check covers calls made before
     * startAppAd exists.
     */
    public void onPause() {
        try{
            if(startAppAd!=null)
                startAppAd.onPause();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The host calls this from its onDestroy to unregister the listener that prepairUnity added.
     */
    public void onDestroy() {
        UnityAds.removeListener(unityListener);
    }
}
