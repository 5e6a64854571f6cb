// Stand-in for Play Billing's constants.
package com.android.billingclient.api;

public class BillingClient {
	public interface ProductType {
		String INAPP = "inapp";
	}

	public interface BillingResponseCode {
		int OK = 0;
		int ITEM_NOT_OWNED = 8;
	}
}
