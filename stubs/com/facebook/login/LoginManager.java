// Stand-in for Facebook's login.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import java.util.Collection;

public class LoginManager {
	/**
	 * New object each call; Facebook's is a singleton.
	 */
	public static LoginManager getInstance() {
		return new LoginManager();
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		Log.d("LoginManager", "logIn: " + permissions);
	}

	public void logOut() {
		Log.d("LoginManager", "logOut");
	}
}
