// Stand-in for Facebook's app events.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	/**
	 * Only logs; Facebook's logger records an event.
	 */
	public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
		Log.d("AppEventsLogger", "logPurchase: " + amount + " " + currency + " " + parameters);
	}
}
