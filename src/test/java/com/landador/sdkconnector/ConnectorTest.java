/*
 * Robolectric tests that drive Connector's static entry points on a started game activity. They
 * check what reached Unity and each SDK by reading ShadowLog, where the library classes here log
 * their calls. The field initializer starts a fresh activity for each test, so onCreate has
 * already run, including the advertising-id thread and AppsFlyer's start.
 */
package com.landador.sdkconnector;

import static org.junit.Assert.*;

import android.os.Build;

import com.fl.mhsy.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {
	UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

	static String log(String tag) {
		// Joins every message logged under exactly this tag into one string, with each message
		// followed by a newline.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").reduce("", String::concat);
	}

	static String awaitAdvertisingId() throws InterruptedException {
		// Polls every 10 ms for at most 500 tries, about 5 seconds, because the id is sent from a
		// background thread. It returns the log whether or not the id arrived.
		for (int i = 0; i < 500 && !log("UnityPlayer").contains("AdvertisingId"); i++) Thread.sleep(10);
		return log("UnityPlayer");
	}

	@Test
	public void start() throws Exception {
		assertTrue(awaitAdvertisingId().contains("GameManager.AdvertisingId: " + activity.AID + "\n") && !activity.AID.isEmpty());
		// With AID blanked, a second AdvertisingIdGetRet must send nothing: the split gives 2
		// parts only while the log holds exactly one AdvertisingId message.
		activity.AID = new String();
		Connector.AdvertisingIdGetRet();
		assertEquals(2, log("UnityPlayer").split("AdvertisingId").length);
		// The conversion failure comes from AppsFlyerLib.start during onCreate and must be logged
		// under the Unity tag.
		assertTrue(Connector.IsBillilingConected() && log("Unity").contains("onConversionDataFail"));
	}

	@Test
	public void sdkInfoAndUpdateCheck() {
		// Each device field that GameSdk.Init reads must appear in GetSdkInfo as a
		// name#=#equal#=#value entry.
		for (String entry : List.of("SdkName#=#equal#=#GOOGLE", "PhoneModule#=#equal#=#" + Build.MODEL, "PhoneVersion#=#equal#=#" + Build.VERSION.RELEASE, "Machine#=#equal#=#" + Build.MANUFACTURER))
			assertTrue(Connector.GetSdkInfo().contains(entry));
		Connector.SdkInitHandle();
		assertTrue(log("UnityPlayer").contains("Launcher.CBCheckUpdateFinish: "));
	}

	@Test
	public void billing() {
		Connector.QuerySkuDetails(List.of("gem1", "gem2"), "inapp");
		// Three parts means the log holds exactly two ||| markers after querying two products.
		assertEquals(3, log("UnityPlayer").split("\\|\\|\\|").length);
		// The first call runs with paid false, so no purchase is made; once paid is set, the same
		// order goes through.
		Connector.Purchase("gem1", "order1", "", "inapp");
		activity.mBillingManager.paid = true;
		Connector.Purchase("gem1", "order1", "", "inapp");
		Connector.queryPurchases();
		// (?s) lets .* span newlines, and the greedy prefix makes the capture pick the last
		// purchaseToken in the log.
		String token = log("UnityPlayer").replaceAll("(?s).*\"purchaseToken\":\"([^\"]*).*", "$1");
		// The first consume removes the owned purchase and gives result 0; the second finds
		// nothing and gives 8, as the ShareSDK check below expects.
		Connector.ConsumeAsync(token);
		Connector.ConsumeAsync(token);
		Connector.queryPurchases();
		Connector.queryPurchaseHistoryAsync();
		// paid, then owned, then in the history; unpaid and consumed send none
		assertEquals(4, log("UnityPlayer").split("CallClientPaySuccess: [^\n]*order1").length);
		assertTrue(log("ShareSDK").matches("(?s).*result: 0\n.*result: 8\n.*"));
	}

	@Test
	public void rewardedAds() {
		// Before InitMobileAds no ad is loaded, so the reply is 0. RewardedAd here loads at once
		// and rewards 1, and each show reloads, so both later calls reply 1.
		Connector.ShowRewardAds();
		Connector.InitMobileAds();
		Connector.ShowRewardAds();
		Connector.ShowRewardAds();
		assertTrue(log("UnityPlayer").matches("(?s).*ShowRewardAdsRet: 0\n.*ShowRewardAdsRet: 1\n.*ShowRewardAdsRet: 1\n.*"));
	}

	@Test
	public void securityValueAndExit() {
		Connector.SetSecurityValue(42);
		assertEquals(42, Connector.GetSecurityValue());
		Connector.OnExit();
		// Passes only if OnExit finishes this activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sdkCalls() {
		Connector.ThinkingAnaalyticsLoginIn("user1");
		Connector.AppsFlyerLogEvent("level", "id", "3");
		Connector.FaceBookLogCallPayEvent(1.5, "USD", "gem1", "Gems", "inapp", "tx1");
		Connector.FaceBookLogin();
		Connector.FaceBookLogout();
		Connector.SignInClient();
		Connector.SignOut(true);
		// BigDecimal 1.5 prints as 1.5, and the Bundle's text shows both the product and the
		// transaction parameters.
		assertTrue(log("AppEventsLogger").matches("logPurchase: 1.5 USD .*productID=gem1.*transactionID=tx1.*\n"));
		// The logs are concatenated in tag order, not call order; SignOut(true) adds signOut and
		// then silentSignIn.
		assertEquals("login: user1\nlogEvent: level {id=3}\nlogIn: [public_profile]\nlogOut\nsilentSignIn\nsignOut\nsilentSignIn\n",
				log("ThinkingAnalyticsSDK") + log("AppsFlyerLib") + log("LoginManager") + log("GoogleSignInClient"));
	}
}
