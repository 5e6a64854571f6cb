// Stand-in for Play Billing's query parameters; a Product is its own builder.
package com.android.billingclient.api;

public class QueryProductDetailsParams {
	public static class Product {
		String productId, productType;

		public static Product newBuilder() {
			return new Product();
		}

		public Product setProductId(String productId) {
			this.productId = productId;
			return this;
		}

		public Product setProductType(String productType) {
			this.productType = productType;
			return this;
		}

		public Product build() {
			return this;
		}
	}
}
