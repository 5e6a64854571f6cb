// Stand-in for Play Billing's purchase.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Play Billing's Purchase does not extend PurchaseHistoryRecord.
 */
public class Purchase extends PurchaseHistoryRecord {
	public Purchase(String productId, String orderId, String purchaseToken) {
		super(new JSONObject(Map.of("productId", productId, "orderId", orderId, "purchaseToken", purchaseToken)));
	}

	public List<String> getProducts() {
		return List.of(json.optString("productId"));
	}
}
