// Stand-in for the Play Billing sample's BillingManager, its store in memory.
package com.example.billingmodule.billing;

import static com.android.billingclient.api.BillingClient.BillingResponseCode.*;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.*;
import com.android.billingclient.api.QueryProductDetailsParams.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingManager {
	public boolean paid; // only a test sets it
	public boolean mIsServiceConnected = true;
	private final BillingUpdatesListener mListener;
	private final List<Purchase> mOwned = new ArrayList<>();
	private final List<PurchaseHistoryRecord> mHistory = new ArrayList<>();

	public interface BillingUpdatesListener {
		void onBillingClientSetupFinished();
		void onConsumeFinished(String token, int result);
		void onPurchasesUpdated(List<Purchase> purchases);
	}

	public BillingManager(Activity activity, BillingUpdatesListener listener) {
		mListener = listener;
		// Reports setup at once; the sample first connects to Play asynchronously.
		listener.onBillingClientSetupFinished();
	}

	public void queryProductDetailsAsync(List<Product> products, ProductDetailsResponseListener listener) {
		Log.d("BillingManager", "queryProductDetailsAsync: " + products.size());
		List<ProductDetails> details = new ArrayList<>();
		products.forEach(product -> details.add(new ProductDetails(product)));
		listener.onProductDetailsResponse(new BillingResult(OK), details);
	}

	public void initiatePurchaseFlow(String skuId, String orderId, String skuDetails, String itemType) {
		Log.d("BillingManager", "initiatePurchaseFlow: " + skuId + " " + orderId + (paid ? "" : " unpaid"));
		// Unpaid calls just return; the sample opens Play's purchase screen.
		if (paid) {
			Purchase purchase = new Purchase(skuId, orderId, UUID.randomUUID().toString());
			mOwned.add(purchase);
			mHistory.add(purchase);
			mListener.onPurchasesUpdated(List.of(purchase));
		}
	}

	public void consumeAsync(String token) {
		Log.d("BillingManager", "consumeAsync: " + token);
		mListener.onConsumeFinished(token, mOwned.removeIf(p -> p.getPurchaseToken().equals(token)) ? OK : ITEM_NOT_OWNED);
	}

	public void queryPurchases() {
		Log.d("BillingManager", "queryPurchases");
		mListener.onPurchasesUpdated(new ArrayList<>(mOwned));
	}

	public void queryPurchaseHistoryAsync(String itemType, PurchaseHistoryResponseListener listener) {
		Log.d("BillingManager", "queryPurchaseHistoryAsync: " + itemType);
		listener.onPurchaseHistoryResponse(new BillingResult(OK), new ArrayList<>(mHistory));
	}
}
