// Stand-in for Google Mobile Ads' callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
	public void onAdLoaded(RewardedAd rewardedAd) {
	}
}
