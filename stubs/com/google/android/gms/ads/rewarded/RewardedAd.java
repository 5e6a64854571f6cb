// Stand-in for Google Mobile Ads' rewarded ad: it loads at once and rewards 1.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
		Log.d("RewardedAd", "load");
		// Calls back at once; the real load is asynchronous.
		callback.onAdLoaded(new RewardedAd());
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		Log.d("RewardedAd", "show");
		listener.onUserEarnedReward(() -> 1);
	}
}
