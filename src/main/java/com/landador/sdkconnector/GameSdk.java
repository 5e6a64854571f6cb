/*
 * Process-wide singleton that holds the device details read by Init, the ThinkingData analytics
 * instance, and an int security value that is set and read through its accessors. Exit ends the
 * game by finishing Connector's activity and then killing the process.
 */
package com.landador.sdkconnector;

import android.app.Activity;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

public class GameSdk {

	public static final String ThinkingAppId = "";
	public static final String ThinkingServerUrl = "";

	private static final GameSdk instance = new GameSdk();

	/**
	 * All null until Init runs.
	 */
	public String PhoneModule, PhoneVersion, Machine, DeviceID;
	public ThinkingAnalyticsSDK thinkingAnalyticsSDK;
	private int securityValue;

	public static GameSdk getInstance() {
		return instance;
	}

	public void Init(Activity activity) {
		PhoneModule = Build.MODEL;
		PhoneVersion = Build.VERSION.RELEASE;
		Machine = Build.MANUFACTURER;
		// ANDROID_ID; on Android 8 and later it is scoped by app signing key, user and device.
		DeviceID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(activity, ThinkingAppId, ThinkingServerUrl);
	}

	public void Exit() {
		Connector.mActivity.finish();
		// Killing the process right after finish means onDestroy and later lifecycle steps may
		// never run.
		Process.killProcess(Process.myPid());
	}

	public void SetSecurityValue(int value) { securityValue = value; }

	public int GetSecurityValue() { return securityValue; }
}
