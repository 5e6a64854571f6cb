// Stand-in for the Unity engine's player: logs each message sent to the game.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String param) {
		Log.i("UnityPlayer", object + "." + method + ": " + param);
	}
}
