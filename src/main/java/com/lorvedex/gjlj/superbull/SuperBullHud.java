/*
 * Draws the in-game HUD and owns the two toggles that change SuperKoalio's state. The constructor
 * ties the pause toggle to flagPause and the sound toggle to flagSound. For sound it also saves
 * the value to preferences and starts or stops the music at once. render draws the four text lines
 * from its arguments and then acts and draws the stage, so the buttons appear over the text.
 */
package com.lorvedex.gjlj.superbull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Lives, stones, level and score in the top left corner; pause and sound toggles in the top right,
 * on a stage that takes input. A toggle shows yellow while it is on.
 */
public class SuperBullHud {

	/**
	 * The text and the stage share this viewport, so they scale together.
	 */
	public final Viewport viewport = new ExtendViewport(Constants.HUD_VIEWPORT_SIZE, Constants.HUD_VIEWPORT_SIZE);
	public final Stage stage = new Stage(viewport);
	final BitmapFont font = new BitmapFont();

	public SuperBullHud(final SuperKoalio superKoalio) {
		TextButtonStyle style = new TextButtonStyle();
		style.font = font;
		// A TextButton flips isChecked on each click, so this colour marks a toggle that is on.
		style.checkedFontColor = Color.YELLOW;

		final TextButton pauseButton = new TextButton("Pause", style);
		pauseButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// ChangeListener fires on each click that flips the state, so flagPause always
				// follows the button.
				superKoalio.flagPause = pauseButton.isChecked();
			}
		});

		final TextButton soundButton = new TextButton("Sound", style);
		// Starts in the current sound state. The listener is added only after setChecked, so no
		// change event fires here and the music is left alone.
		soundButton.setChecked(superKoalio.flagSound);
		soundButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				superKoalio.flagSound = soundButton.isChecked();
				// The value is saved under "sound" in "My Preferences". flush writes it
				// immediately, so a new SuperKoalio reads the new value.
				Preferences prefs = Gdx.app.getPreferences("My Preferences");
				prefs.putBoolean("sound", superKoalio.flagSound);
				prefs.flush();
				if (superKoalio.flagSound) {
					superKoalio.mp3Music.play();
				} else {
					superKoalio.mp3Music.stop();
				}
			}
		});

		Table table = new Table();
		table.setFillParent(true);
		// The table fills the stage and packs its cells into the top right corner.
		table.top().right().pad(Constants.HUD_MARGIN);
		table.add(pauseButton).padRight(Constants.HUD_MARGIN);
		table.add(soundButton);
		stage.addActor(table);
	}

	public void render(SpriteBatch batch, int lifes, int score, int stones, int level) {
		viewport.apply();
		batch.setProjectionMatrix(viewport.getCamera().combined);
		batch.begin();
		// Rows are drawn downward from the top margin, one font line height apart.
		float y = viewport.getWorldHeight() - Constants.HUD_MARGIN;
		float line = font.getLineHeight();
		font.draw(batch, Constants.HUD_LIFES_LABEL + lifes, Constants.HUD_MARGIN, y);
		font.draw(batch, Constants.HUD_STONES_LABEL + stones, Constants.HUD_MARGIN, y - line);
		font.draw(batch, Constants.HUD_LEVEL_LABEL + level, Constants.HUD_MARGIN, y - 2 * line);
		font.draw(batch, Constants.HUD_SCORE_LABEL + score, Constants.HUD_MARGIN, y - 3 * line);
		batch.end();

		// The stage draws with its own batch, after the HUD batch has ended.
		stage.act();
		stage.draw();
	}
}
