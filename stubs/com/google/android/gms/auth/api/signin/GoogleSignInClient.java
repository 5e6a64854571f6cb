// Stand-in for Google sign-in's client.
package com.google.android.gms.auth.api.signin;

import android.util.Log;

public class GoogleSignInClient {
	/**
	 * Void here; the real one returns a Task.
	 */
	public void silentSignIn() {
		Log.d("GoogleSignInClient", "silentSignIn");
	}

	public void signOut() {
		Log.d("GoogleSignInClient", "signOut");
	}
}
