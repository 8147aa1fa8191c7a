/*
 * Starts the game on Android: when the activity is created, it hands a new SuperBullGame with the
 * default configuration to libGDX.
 */
package com.lorvedex.gjlj.superbull;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/** Android start: the activity that the manifest names. */
public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires every activity to call super.onCreate before its own setup.
		super.onCreate(savedInstanceState);
		initialize(new SuperBullGame(), new AndroidApplicationConfiguration());
	}
}
