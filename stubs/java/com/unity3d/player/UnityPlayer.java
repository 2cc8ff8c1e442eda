/*
 * Logged as object.method(message).
 */
package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: instead of handing the message to the game's scripts, it logs
 * what the game would receive.
 */
public class UnityPlayer {
	private static final String TAG = "UnityPlayer";

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
