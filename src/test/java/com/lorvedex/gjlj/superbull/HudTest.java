/*
 * Checks the HUD toggles by clicking them on the stage installed as the input processor. Pause
 * must stop the player between frames and resume on a second click. Sound must flip the flag, save
 * it and carry it into a new level.
 */
package com.lorvedex.gjlj.superbull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import org.junit.Test;

public class HudTest extends HeadlessGame {

	Stage stage() {
		// Assumes the current input processor is the HUD stage.
		return (Stage) Gdx.input.getInputProcessor();
	}

	Table toggles() {
		// The toggle table is the stage's first actor; child 0 is Pause and child 1 is Sound, in
		// the order they were added.
		return (Table) stage().getActors().first();
	}

	@Test
	public void pauseToggleFreezesThePlayerAndASecondClickResumes() {
		// A first render lays out the table, so the buttons have their positions and sizes before
		// the click.
		sk.render(FRAME);
		click(stage(), toggles().getChildren().get(0));
		float y = sk.player.position.y;
		sk.render(FRAME);
		assertEquals(y, sk.player.position.y, 0);
		click(stage(), toggles().getChildren().get(0));
		sk.render(FRAME);
		// Once resumed, gravity moves the player, so y changes.
		assertNotEquals(y, sk.player.position.y, 0);
	}

	@Test
	public void soundToggleIsSavedAndReadByTheNextLevel() {
		boolean sound = sk.flagSound;
		sk.render(FRAME);
		click(stage(), toggles().getChildren().get(1));
		assertEquals(!sound, sk.flagSound);
		assertEquals(!sound, Gdx.app.getPreferences("My Preferences").getBoolean("sound"));
		assertEquals(!sound, new SuperKoalio(game, 2).flagSound);
	}
}
