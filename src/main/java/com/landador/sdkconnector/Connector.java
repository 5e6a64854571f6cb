/*
 * Connects the Unity game to native Android services: Google Play Billing through the activity's
 * billing manager, Facebook and sign-in, AppsFlyer events, ads and analytics. Unity calls the
 * static methods, and results go back as strings through UnityPlayer.UnitySendMessage to the
 * "GameManager" or "Launcher" GameObject. The constructor stores the activity in the static
 * mActivity field, and most static methods dereference that field, so a Connector must be
 * constructed before those methods are called. Key/value results are flattened into one string by
 * CreateParamByHashMap, and the instance also receives billing callbacks, which forward purchases
 * to Unity.
 */
package com.landador.sdkconnector;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.example.billingmodule.billing.BillingManager;
import com.facebook.login.LoginManager;
import com.fl.mhsy.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Connector implements BillingManager.BillingUpdatesListener {

	public static final String AppId = "";
	public static final String AppKey = "";
	public static final String GameId = "";
	public static final String CpId = "";

	/**
	 * Shared by every static method; each new Connector overwrites it, so the most recently
	 * constructed activity wins.
	 */
	public static UnityPlayerActivity mActivity;

	public Connector(UnityPlayerActivity activity) {
		mActivity = activity;
	}

	/**
	 * Only the two failure callbacks log anything; conversion and attribution data are received
	 * and ignored.
	 */
	public AppsFlyerConversionListener appsFlyerConversionListener = new AppsFlyerConversionListener() {
		@Override
		public void onConversionDataSuccess(Map<String, Object> conversionData) {
		}

		@Override
		public void onConversionDataFail(String errorMessage) {
			Log.d("Unity", "onConversionDataFail: " + errorMessage);
		}

		@Override
		public void onAppOpenAttribution(Map<String, String> conversionData) {
		}

		@Override
		public void onAttributionFailure(String errorMessage) {
			Log.d("Unity", "onAttributionFailure: " + errorMessage);
		}
	};

	/**
	 * Combines fixed identity fields with device fields read from the GameSdk singleton, then
	 * flattens them. Because a HashMap is used, the order of the fields in the returned string is
	 * not fixed.
	 */
	public static String GetSdkInfo() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("SdkName", "GOOGLE");
		map.put("CpId", Connector.CpId);
		map.put("GameId", Connector.GameId);
		map.put("AppId", Connector.AppId);
		map.put("AppKey", Connector.AppKey);
		map.put("PhoneModule", GameSdk.getInstance().PhoneModule);
		map.put("PhoneVersion", GameSdk.getInstance().PhoneVersion);
		map.put("Machine", GameSdk.getInstance().Machine);
		map.put("DistinctId", GameSdk.getInstance().DeviceID);
		return CreateParamByHashMap(map);
	}

	public static boolean IsLogin() {
		return true;
	}

	public static String GetUserId() {
		return null;
	}

	public static String GetUserName() {
		return null;
	}


	public static void ThinkingAnaalyticsLoginIn(String id) {
		GameSdk.getInstance().thinkingAnalyticsSDK.login(id);
	}

	public static boolean IsInitFinished() {
		return true;
	}

	/**
	 * Reports a fixed result to the Launcher's CBCheckUpdateFinish: success "1", needUpdate "0",
	 * isForce "0". No server or update check is made here.
	 */
	public static void SdkInit() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("isSuccess", "1");
		map.put("needUpdate", "0");
		map.put("isForce", "0");
		unity3dSendMessageToLauncher("CBCheckUpdateFinish", map);
	}

	public static void OpenLogin() {
		IsLogin();
	}

	public static void GameLoginSuccess(String AppId, String roleId, String GamePlayerId, String serverId, String serverName) {
	}

	public static void ShowUserCenter() {
	}

	public static void SdkInitHandle() {
		SdkInit();
	}
	public static void PayStartOrder(String cpOrderId, String productId, double money, String productName, String payInfo) {
	}

	public static void PayCheckOrder(String order) {
	}

	public static void Logout() {
		IsLogin();
	}

	public static void SwitchAccount() {
		IsLogin();
	}

	public static void OnExit() {
		GameSdk.getInstance().Exit();
	}


	/**
	 * Each pair becomes key + "#=#equal#=#" + value, and pairs are joined with "#&#and#&#". For
	 * example, {a=1, b=2} can yield "a#=#equal#=#1#&#and#&#b#=#equal#=#2", in HashMap iteration
	 * order. A null or empty map gives "". A null value becomes the text "null" through string
	 * concatenation.
	 */
	public static String CreateParamByHashMap(HashMap<String, String> map) {
		String param = "";
		if (map != null)
			for (String key : map.keySet()) {
				if (param.length() == 0) {
					param += key + "#=#equal#=#" + map.get(key);
				} else {
					param += "#&#and#&#" + key + "#=#equal#=#" + map.get(key);
				}
			}
		return param;
	}

	/**
	 * Targets the "GameManager" object, which receives the in-game callbacks such as purchases and
	 * product details.
	 */
	public static void unity3dSendMessageToMain(String methodName, HashMap<String, String> map) {
		String param = CreateParamByHashMap(map);
		UnityPlayer.UnitySendMessage("GameManager", methodName, param);
	}

	/**
	 * Targets the "Launcher" object, which receives startup-stage callbacks such as
	 * CBCheckUpdateFinish.
	 */
	public static void unity3dSendMessageToLauncher(String methodName, HashMap<String, String> map) {
		String param = CreateParamByHashMap(map);
		UnityPlayer.UnitySendMessage("Launcher", methodName, param);
	}

	public static String skuListStr;

	/**
	 * Reads the billing manager's connection flag directly. It throws if no Connector has been
	 * constructed yet.
	 */
	public static boolean IsBillilingConected(){
		return mActivity.mBillingManager.mIsServiceConnected;
	}

	/**
	 * skuList is dereferenced for logging before the mActivity check, so a null list throws even
	 * when there is no activity.
	 */
	public static void QuerySkuDetails(List<String> skuList, String itemType) {
		Log.d("Unity", "skuList count "+ skuList.size());
		for (String skuName : skuList){
			Log.d("Unity", "skuName "+ skuName);
		}
		if (mActivity == null) {
			return;
		}
		// Any itemType other than the INAPP constant, including null, is queried as a
		// subscription.
		String type = "inapp";
		if(!BillingClient.ProductType.INAPP.equals(itemType)){
			type = "subs";
		}

		// All ids share one product type, so mixed in-app and subscription lists need separate
		// calls.
		ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
		for (String productId : skuList){
			productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build());
		}
		mActivity.mBillingManager.queryProductDetailsAsync(productList, new ProductDetailsResponseListener() {
			@Override
			public void onProductDetailsResponse(BillingResult result, List<ProductDetails> skuDetailsList) {
				Log.d("Unity", "skuDetailsList.size() : " + skuDetailsList.size());
				// Each product's toString() is followed by "|||", so two products give "A|||B|||".
				// An error or an empty result sends "", so Unity gets a CheckSkuDetilsRet message
				// in every case where the callback runs.
				String response = "";
				if (result.getResponseCode() != BillingClient.BillingResponseCode.OK){
					Log.w("Unity", "Unsuccessful query for type: inapp. Error code: " + result.getResponseCode());
				} else if (skuDetailsList != null && skuDetailsList.size() > 0) {
					for (ProductDetails skuDetails : skuDetailsList) {
						Log.i("Unity", "Adding sku: " + skuDetails);
						response += skuDetails.toString()+"|||";
					}
				}
				UnityPlayer.UnitySendMessage("GameManager", "CheckSkuDetilsRet", response);
			}
		});
	}

	/**
	 * Only in-app history is queried, and nothing is sent when the response code is not OK.
	 */
	public static void queryPurchaseHistoryAsync(){
		if (mActivity == null) {
			return;
		}
		mActivity.mBillingManager.queryPurchaseHistoryAsync(BillingClient.ProductType.INAPP, new PurchaseHistoryResponseListener() {
			@Override
			public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					for (PurchaseHistoryRecord purchase : list){
						Log.d("Unity", "onPurchaseHistoryResponse: " + purchase.toString());
						Log.d("Unity", "onPurchaseHistoryResponseToken: " + purchase.getPurchaseToken());
						// History records go to the same CallClientPaySuccess handler as live
						// purchases, so Unity treats them like new payments.
						UnityPlayer.UnitySendMessage("GameManager", "CallClientPaySuccess", purchase.getOriginalJson());
					}
				}
			}
		});
	}

	/**
	 * orderId is the game's own order id. It is passed on with the serialized product details, and
	 * the billing manager starts the purchase.
	 */
	public static void Purchase(String skuId, String orderId, String skuDetails, String itemType){
		Log.d("Unity", "buy "+ skuId + " " + itemType);
		Log.d("Unity", "ourOrderID: " + orderId);
		mActivity.mBillingManager.initiatePurchaseFlow(skuId, orderId, skuDetails, itemType);
	}

	/**
	 * Within this file, this is the only path that consumes a purchase; onPurchasesUpdated does
	 * not consume anything.
	 */
	public static void ConsumeAsync(String purchaseToken){
		mActivity.mBillingManager.consumeAsync(purchaseToken);
	}

	public static void queryPurchases(){
		mActivity.mBillingManager.queryPurchases();
	}

	public static void SignInClient(){
		mActivity.SignInClient();
	}

	public static void SignOut(boolean bAutoSignIn) {
		mActivity.SignOut(bAutoSignIn);
	}

	public static void FaceBookLogin() {
		mActivity.FaceBookLogin();
	}

	public static void FaceBookLogout() {
		LoginManager.getInstance().logOut();
	}


	@Override
	public void onBillingClientSetupFinished() {

	}

	/**
	 * Only logs the outcome. The result is compared with BillingResponseCode.OK, and nothing is
	 * sent to Unity either way.
	 */
	@Override
	public void onConsumeFinished(String token, int result) {
		Log.d("ShareSDK", "Consumption finished. Purchase token: " + token + ", result: " + result);

		if (result == BillingClient.BillingResponseCode.OK) {
			Log.d("ShareSDK", "Consumption successful. Provisioning.");
		}
		else {
			Log.d("ShareSDK", "Consumption Error.");
		}

		Log.d("ShareSDK", "End consumption flow.");
	}

	@Override
	public void onPurchasesUpdated(List<Purchase> purchases) {
		// The first pass logs only the product ids. The second pass forwards each purchase's
		// original JSON to CallClientPaySuccess, one message per purchase.
		for (Purchase purchase : purchases){
			Log.d("Unity", "onPurchasesParam: " + purchase.getProducts());
		}
		for (Purchase purchase : purchases) {
			Log.d("Unity", "onPurchasesUpdated: " + purchase.toString());
			Log.d("Unity", "onPurchasesUpdated:getOriginalJson: " + purchase.getOriginalJson());
			UnityPlayer.UnitySendMessage("GameManager", "CallClientPaySuccess", purchase.getOriginalJson());
		}
	}
	public static void AdvertisingIdGetRet(){
		Log.d("Unity", "AdvertisingIdGetRet: " + "FindSuccess");
		// Sending is skipped when AID equals the empty string, but a null AID would still be sent.
		if(!"".equals(mActivity.AID)){
			UnityPlayer.UnitySendMessage("GameManager", "AdvertisingId", mActivity.AID);
		}
	}
	public static void ShowRewardAds(){
		Log.d("Unity", "ShowRewardAds: ");
		// The video is shown by the activity's ads manager; the following log line is written as
		// soon as that call returns.
		mActivity.mMobileAdsManager.showRewardedVideo();
		Log.d("Unity", "showRewardedVideo Success");
	}

	public static void InitMobileAds() {
		Log.d("Unity", "ShowRewardAds: ");
		mActivity.mMobileAdsManager.InitMobileAds();
		Log.d("Unity", "showRewardedVideo Success");
	}


	public static void FaceBookLogCallPayEvent(double priceAmount, String isoCurrencyCode, String productID, String productTitle, String productType, String transactionID) {
		Log.d("Unity", "LogCallPayEvent: ");
		mActivity.FaceBookLogCallPayEvent(priceAmount, isoCurrencyCode, productID, productTitle, productType, transactionID);
	}

	/**
	 * Sends an event with a single parameter, using valueFlag as the key and valueName as the
	 * value. It uses UnityPlayer.currentActivity rather than mActivity, so it does not depend on a
	 * Connector having been constructed.
	 */
	public static void AppsFlyerLogEvent(String eventName, String valueFlag, String valueName){
		Map<String, Object> eventValue = new HashMap<String, Object>();
		eventValue.put(valueFlag, valueName);
		AppsFlyerLib.getInstance().logEvent(UnityPlayer.currentActivity, eventName, eventValue);
	}

	/**
	 * Both security-value methods delegate to the GameSdk singleton, which keeps the value.
	 */
	public static void SetSecurityValue(int value) { GameSdk.getInstance().SetSecurityValue(value); }

	public static int GetSecurityValue() { return GameSdk.getInstance().GetSecurityValue(); }

}
