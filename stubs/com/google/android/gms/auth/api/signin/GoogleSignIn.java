// Stand-in for Google sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class GoogleSignIn {
	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}
}
