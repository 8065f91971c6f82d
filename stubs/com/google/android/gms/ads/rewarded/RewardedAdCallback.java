// Stand-in for the AdMob SDK's rewarded display callback.
package com.google.android.gms.ads.rewarded;

/**
 * All four are abstract here, whereas AdMob requires only onUserEarnedReward.
 */
public abstract class RewardedAdCallback {
    public abstract void onRewardedAdOpened();

    public abstract void onRewardedAdClosed();

    public abstract void onUserEarnedReward(RewardItem reward);

    public abstract void onRewardedAdFailedToShow(int errorCode);
}
