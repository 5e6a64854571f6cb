// Stand-in for Play Billing's purchase record: its JSON.
package com.android.billingclient.api;

import org.json.JSONObject;

public class PurchaseHistoryRecord {
	protected final JSONObject json;

	public PurchaseHistoryRecord(JSONObject json) {
		this.json = json;
	}

	public String getOriginalJson() {
		return json.toString();
	}

	public String getPurchaseToken() {
		return json.optString("purchaseToken");
	}
}
