package com.lorvedex.gjlj.superbull;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Utils {

	/** Draws the region so that the point offset from its corner lands on position. */
	public static void drawTextureRegion(SpriteBatch batch, TextureRegion region, Vector2 position, Vector2 offset) {
		// For example, position (10, 5) with offset (2, 1) puts the region's corner at (8, 4).
		batch.draw(region, position.x - offset.x, position.y - offset.y);
	}
}
