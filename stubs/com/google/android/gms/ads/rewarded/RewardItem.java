// Stand-in for the AdMob SDK's reward.
package com.google.android.gms.ads.rewarded;

/**
 * Has no getType or getAmount here, unlike AdMob's reward.
 */
public class RewardItem {
}
