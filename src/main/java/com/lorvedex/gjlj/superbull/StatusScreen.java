/*
 * Shows the result of a level between levels. show creates a batch and a font and sends touches
 * and keys to startLevel. render draws the message centred in the viewport each frame, and hide
 * frees what show created. SuperBullGame.ShowStatusScreen builds this screen with the outcome and
 * the level number to report.
 */
package com.lorvedex.gjlj.superbull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Says whether a level was won or lost; a touch or a key starts the next level (after level 4,
 * level 1) or the same one again.
 */
public class StatusScreen extends ScreenAdapter {

	/**
	 * The game that startLevel switches back to a level screen.
	 */
	SuperBullGame game;
	/**
	 * won decides both the text and the level that startLevel opens.
	 */
	boolean won;
	int level;

	/**
	 * ExtendViewport keeps the aspect ratio by growing one side, so the text stays centred in any
	 * window shape.
	 */
	Viewport viewport = new ExtendViewport(Constants.DIFFICULTY_WORLD_SIZE_WIDTH, Constants.DIFFICULTY_WORLD_SIZE_HEIGHT);
	SpriteBatch batch;
	BitmapFont font;

	public StatusScreen(SuperBullGame game, boolean won, int level) {
		this.game = game;
		this.won = won;
		this.level = level;
	}

	@Override
	public void show() {
		batch = new SpriteBatch();
		font = new BitmapFont();
		// Doubles the glyph size of libGDX's built-in font.
		font.getData().setScale(2);
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				return startLevel();
			}

			@Override
			public boolean keyDown(int keycode) {
				return startLevel();
			}
		});
	}

	boolean startLevel() {
		// A won level moves on and wraps around: level 2 gives 2 % 4 + 1 = 3, and level 4 gives 1.
		// A lost level starts the same number again. Setting a new screen hides this one, which
		// disposes the batch and the font.
		game.setScreen(new SuperKoalio(game, won ? level % 4 + 1 : level));
		// Returning true marks the touch or key as handled.
		return true;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		viewport.apply();
		batch.setProjectionMatrix(viewport.getCamera().combined);
		batch.begin();
		String text = won ? "Level " + level + " won!\nTouch or press a key for the next level"
				: "Game over at level " + level + "\nTouch or press a key to try again";
		// The text box is as wide as the world and starts at half its height, so Align.center
		// centres each line horizontally. With wrap off, the newline is the only line break.
		font.draw(batch, text, 0, viewport.getWorldHeight() / 2, viewport.getWorldWidth(), Align.center, false);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera, so (0, 0) stays at the bottom left after a resize.
		viewport.update(width, height, true);
	}

	@Override
	public void hide() {
		// These are created again if show runs again.
		batch.dispose();
		font.dispose();
	}
}
