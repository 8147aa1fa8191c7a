/*
 * Checks the way into and out of StatusScreen. Losing the last life must show it, and a touch or
 * key on it must pick the right level. Leaving a level, explosions included, must give back every
 * managed texture and shader.
 */
package com.lorvedex.gjlj.superbull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.lorvedex.gjlj.superbull.characters.Bug;
import org.junit.Test;

public class StatusScreenTest extends HeadlessGame {

	int levelOnScreen() {
		return ((SuperKoalio) game.getScreen()).player.level;
	}

	@Test
	public void losingTheLastLifeShowsTheLostScreen() {
		sk.player.lifes = 1;
		// y = -5 is below the map, which costs the last life within one render.
		sk.player.position.y = -5;
		sk.render(FRAME);
		StatusScreen status = (StatusScreen) game.getScreen();
		assertFalse(status.won);
		assertEquals(1, status.level);
	}

	@Test
	public void aTouchOnTheLostScreenStartsTheSameLevelAgain() {
		game.ShowStatusScreen(false, 3);
		// The touch goes straight to the processor the screen installed.
		Gdx.input.getInputProcessor().touchDown(10, 10, 0, 0);
		assertEquals(3, levelOnScreen());
	}

	@Test
	public void aKeyOnTheWonScreenStartsTheNextLevelAndLevel1AfterLevel4() {
		for (int level = 1; level <= 4; level++) {
			game.ShowStatusScreen(true, level);
			Gdx.input.getInputProcessor().keyDown(Keys.SPACE);
			// Expects levels 2, 3, 4 and then 1.
			assertEquals(level % 4 + 1, levelOnScreen());
		}
	}

	@Test
	public void aLevelThatIsLeftIsReleasedWithItsExplosions() {
		HeadlessApplication app = (HeadlessApplication) Gdx.app;
		// Runs pending posted runnables first, so the counts start from a settled state.
		app.executeRunnables();
		int textures = Texture.getNumManagedTextures();
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		Bug bug = sk.level.bugArrayList.get(0);
		// Puts the player just above the bug, so the update counts a landing and makes an
		// explosion.
		sk.player.position.set(bug.getPosition().x + 0.5f, bug.getPosition().y + 1.5f);
		sk.level.update(FRAME);
		game.ShowStatusScreen(false, 1);
		Gdx.input.getInputProcessor().touchDown(10, 10, 0, 0);
		// Runs runnables posted during the switch before counting.
		app.executeRunnables();
		// The new level loads the same set as the old one, so equal counts mean the old level
		// freed everything it held.
		assertEquals(textures, Texture.getNumManagedTextures());
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
	}
}
