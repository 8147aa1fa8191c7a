package com.lorvedex.gjlj.superbull;

import com.badlogic.gdx.math.Vector2;

public class Constants {
	/** HUD labels */
	public static final String HUD_LIFES_LABEL = "Lifes: ";
	public static final String HUD_STONES_LABEL = "Stones: ";
    public static final String HUD_LEVEL_LABEL = "Level: ";
	public static final String HUD_SCORE_LABEL = "Score: ";
	
	/** Dificulty */
	public static final float DIFFICULTY_WORLD_SIZE_WIDTH = 800.0f;
	public static final float DIFFICULTY_WORLD_SIZE_HEIGHT = 480.0f;
	
	/** Size of the on-screen button hit radius */
	public static final float BUTTON_RADIUS = 32.0f;
	public static final float HUD_VIEWPORT_SIZE = 480.0f;
	/** Distance used to layout elements from the edges of the HUD */
	public static final float HUD_MARGIN = 20.0f;
	
	/** Rendering */
	/** Pixel distance of the center of a button from its edge */
	public static final Vector2 BUTTON_CENTER = new Vector2(15.0f, 15.0f);
	/** World size of the on-screen controls display */
	public static final float ONSCREEN_CONTROLS_VIEWPORT_SIZE = 200.0f;

}
