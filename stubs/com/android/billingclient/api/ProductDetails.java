// Stand-in for Play Billing's product details.
package com.android.billingclient.api;

public class ProductDetails {
	private final QueryProductDetailsParams.Product product;

	public ProductDetails(QueryProductDetailsParams.Product product) {
		this.product = product;
	}

	@Override
	public String toString() {
		return "ProductDetails{productId='" + product.productId + "', productType='" + product.productType + "'}";
	}
}
