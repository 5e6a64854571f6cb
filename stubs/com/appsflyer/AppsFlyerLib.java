// Stand-in for AppsFlyer's SDK; with no server here, start reports a failure.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
	private static final AppsFlyerLib instance = new AppsFlyerLib();
	private AppsFlyerConversionListener listener;

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	/**
	 * Keeps only the listener; the real SDK also uses the dev key.
	 */
	public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
		this.listener = listener;
	}

	public void start(Context context) {
		listener.onConversionDataFail("no server");
	}

	public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.d("AppsFlyerLib", "logEvent: " + eventName + " " + eventValues);
	}
}
