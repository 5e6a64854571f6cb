// Stand-in for Play services' advertising id: a random one.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
	private static final String id = UUID.randomUUID().toString();

	/**
	 * No main-thread check, unlike Play services, which throws.
	 */
	public static Info getAdvertisingIdInfo(Context context) {
		return new Info();
	}

	public static class Info {
		public String getId() {
			return id;
		}
	}
}
