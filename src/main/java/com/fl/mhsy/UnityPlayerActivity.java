/*
 * Game activity that starts the native SDKs and exposes the login and purchase-event calls.
 * onCreate fills GameSdk's device data and builds one Connector, which serves as the
 * BillingManager listener and supplies the AppsFlyer conversion listener. It then creates the ads
 * manager, starts AppsFlyer and prepares a Google games sign-in client. The advertising id is read
 * on a background thread into AID, and only after that read succeeds is
 * Connector.AdvertisingIdGetRet called.
 */
package com.fl.mhsy;

import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.example.billingmodule.billing.BillingManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.landador.sdkconnector.Connector;
import com.landador.sdkconnector.GameSdk;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {

	public static final String AppsFlyerDevKey = "";

	public BillingManager mBillingManager;
	public MobileAdsManager mMobileAdsManager;
	/**
	 * Empty until the background thread in onCreate stores the id, and it stays empty if reading
	 * the id throws.
	 */
	public String AID = "";

	private GoogleSignInClient mGoogleSignInClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built first because it is the listener handed to BillingManager and to AppsFlyer below.
		Connector connector = new Connector(this);
		GameSdk.getInstance().Init(this);
		mBillingManager = new BillingManager(this, connector);
		mMobileAdsManager = new MobileAdsManager(this);
		// init only registers the key and the listener; start begins tracking, and conversion
		// results arrive at connector.appsFlyerConversionListener.
		AppsFlyerLib.getInstance().init(AppsFlyerDevKey, connector.appsFlyerConversionListener, this);
		AppsFlyerLib.getInstance().start(this);
		mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
		// The advertising id may not be read on the main thread.
		new Thread(() -> {
			try {
				AID = AdvertisingIdClient.getAdvertisingIdInfo(this).getId();
				// Runs on the background thread, not the main one, and only after AID has been
				// set.
				Connector.AdvertisingIdGetRet();
			} catch (Exception e) {
				// On failure AID stays empty and AdvertisingIdGetRet is not called.
				Log.w("Unity", e);
			}
		}).start();
	}

	/**
	 * Tries to sign in without showing UI, using the games options from onCreate; the result is
	 * not used here.
	 */
	public void SignInClient() {
		mGoogleSignInClient.silentSignIn();
	}

	/**
	 * With bAutoSignIn true, a silent sign-in is requested right after signOut is called, without
	 * waiting for sign-out to finish.
	 */
	public void SignOut(boolean bAutoSignIn) {
		mGoogleSignInClient.signOut();
		if (bAutoSignIn) {
			SignInClient();
		}
	}

	/**
	 * Requests only the public_profile read permission; the login result is not handled here.
	 */
	public void FaceBookLogin() {
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
	}

	/**
	 * isoCurrencyCode must be a valid ISO 4217 code, or Currency.getInstance throws
	 * IllegalArgumentException.
	 */
	public void FaceBookLogCallPayEvent(double priceAmount, String isoCurrencyCode, String productID, String productTitle, String productType, String transactionID) {
		Bundle params = new Bundle();
		params.putString("productID", productID);
		params.putString("productTitle", productTitle);
		params.putString("productType", productType);
		params.putString("transactionID", transactionID);
		// BigDecimal.valueOf goes through Double.toString, so 1.5 is logged as exactly 1.5 rather
		// than its long binary expansion.
		AppEventsLogger.newLogger(this).logPurchase(BigDecimal.valueOf(priceAmount), Currency.getInstance(isoCurrencyCode), params);
	}
}
