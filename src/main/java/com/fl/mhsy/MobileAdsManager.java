/*
 * Loads and shows Google rewarded video ads for the Unity game. InitMobileAds starts the SDK and
 * preloads one ad. showRewardedVideo sends the reward amount to GameManager.ShowRewardAdsRet, or
 * sends 0 when no ad is ready.
 */
package com.fl.mhsy;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.player.UnityPlayer;

public class MobileAdsManager {

	public static final String RewardedAdUnitId = "";

	private final Activity mActivity;
	private RewardedAd mRewardedAd;

	public MobileAdsManager(Activity activity) {
		mActivity = activity;
	}

	public void InitMobileAds() {
		MobileAds.initialize(mActivity);
		loadRewardedAd();
	}

	private void loadRewardedAd() {
		RewardedAd.load(mActivity, RewardedAdUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(RewardedAd rewardedAd) {
				mRewardedAd = rewardedAd;
			}
		});
	}

	public void showRewardedVideo() {
		// Null before the first load finishes, or after a failed load, since only onAdLoaded is
		// handled.
		if (mRewardedAd == null) {
			UnityPlayer.UnitySendMessage("GameManager", "ShowRewardAdsRet", "0");
			return;
		}
		// The reply is sent from the reward callback, so an ad closed before it grants its reward
		// sends no reply.
		mRewardedAd.show(mActivity, reward -> UnityPlayer.UnitySendMessage("GameManager", "ShowRewardAdsRet", "" + reward.getAmount()));
		mRewardedAd = null;
		loadRewardedAd();
	}
}
