package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity: Unity is the host that loads this plug-in and is not
 * rebuilt here. A plain Activity, so that Unity3DMainActivity runs its lifecycle.
 */
public class UnityPlayerActivity extends Activity {
}
