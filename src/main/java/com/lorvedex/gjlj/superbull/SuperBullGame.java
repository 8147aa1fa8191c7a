package com.lorvedex.gjlj.superbull;

import com.badlogic.gdx.Game;

/**
 * The game: starts at level 1 and goes from level to level through the status screen.
 */
public class SuperBullGame extends Game {

	@Override
	public void create() {
		// The first level is built at once. Later levels come only through the status screen.
		setScreen(new SuperKoalio(this, 1));
	}

	public void ShowStatusScreen(boolean won, int level) {
		setScreen(new StatusScreen(this, won, level));
	}
}
