/*
 * Runs the game on the desktop: main builds a window configuration and passes it, with a new
 * SuperBullGame, to the LWJGL3 backend.
 */
package com.lorvedex.gjlj.superbull;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Desktop start: the game in an 800 by 480 window. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("SuperBull");
		config.setWindowedMode(800, 480);
		// The Lwjgl3Application constructor runs the game loop, so main returns only after the
		// window closes.
		new Lwjgl3Application(new SuperBullGame(), config);
	}
}
