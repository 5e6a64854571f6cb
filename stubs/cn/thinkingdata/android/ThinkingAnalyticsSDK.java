// Stand-in for ThinkingData's analytics SDK.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

public class ThinkingAnalyticsSDK {
	/**
	 * New object per call, unlike ThinkingData's shared instance.
	 */
	public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
		return new ThinkingAnalyticsSDK();
	}

	public void login(String accountId) {
		Log.d("ThinkingAnalyticsSDK", "login: " + accountId);
	}
}
