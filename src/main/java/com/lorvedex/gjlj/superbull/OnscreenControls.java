/*
 * Turns touches on four on-screen buttons into changes to the Player: moving left or right,
 * jumping and throwing a stone. Touch points are unprojected into the controls viewport and
 * compared with button centres within BUTTON_RADIUS. recalculateButtonPositions lays those centres
 * out from the viewport's world size, so it must run again after every viewport update. Throwing
 * spends one of the player's stones and hands a new stone to the screen's Level. render draws the
 * four buttons in the same viewport.
 */
package com.lorvedex.gjlj.superbull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.lorvedex.gjlj.superbull.characters.Player;

public class OnscreenControls extends InputAdapter {

	/** Logging */
	public static final String TAG = OnscreenControls.class.getName();

	/**
	 * Each side is at least 200 world units and the longer screen side is extended, so buttons
	 * placed from the right must read getWorldWidth after each update.
	 */
	public final Viewport viewport = new ExtendViewport(Constants.ONSCREEN_CONTROLS_VIEWPORT_SIZE, Constants.ONSCREEN_CONTROLS_VIEWPORT_SIZE);

	// UI elements
	private Vector2 moveLeftCenter;
	private Vector2 moveRightCenter;
	private Vector2 shootCenter;
	private Vector2 jumpCenter;

	/**
	 * Pointer indices recorded on touch; render sets each back to 0 once that pointer is no longer
	 * touching.
	 */
	private int jumpPointer;
	private int moveLeftPointer;
	private int moveRightPointer;

	/** Reference to character */
	public Player player;
	private SuperKoalio superKoalioScreen; 
	
	/** Constructor */

	public OnscreenControls(Player k, SuperKoalio superKoalioScr) {
		super();
		player = k;
		superKoalioScreen = superKoalioScr;

		// Initialize buttons
		moveLeftCenter = new Vector2();
		moveRightCenter = new Vector2();
		shootCenter = new Vector2();
		jumpCenter = new Vector2();
		
		// Perform Initial button layout
		recalculateButtonPositions();
	}
	
	/** Input processing */
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Lifting any finger stops movement both ways, even if another finger still rests on a
		// move button. The super call returns false, so the event is not marked handled.
		player.leftButtonPressed = false;
		player.rightButtonPressed = false;
		return super.touchUp(screenX, screenY, pointer, button);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Screen pixels, with y pointing down, are unprojected into viewport units so they can be
		// compared with the button centres.
		Vector2 viewportPosition = viewport.unproject(new Vector2(screenX, screenY));
		// Buttons are tried in the order shoot, jump, left, right, and only the first hit counts.
		// The circles overlap: left at (24, 32) and right at (80, 24) are about 56.6 apart, under
		// twice the radius of 32. A touch in the shared part therefore moves left.
		if (viewportPosition.dst(shootCenter) < Constants.BUTTON_RADIUS) {
			if (this.player != null) {
				// When stones is 0 the touch does nothing.
				if (player.stones > 0){
					this.player.stones--;
					// The stone starts one unit above the player and one unit ahead in the facing
					// direction. Facing left from (20, 5) gives (19, 6) with velocity (-10, 0).
					Vector2 pos = new Vector2(player.position.x, player.position.y + 1.0f);
					Vector2 vel = new Vector2(10.0f, 0.0f);
					if (player.facesRight) {
						pos.x += 1.0f;
					}
					else {
						pos.x -= 1.0f;
						vel.x = -vel.x;
					}
					superKoalioScreen.level.AddStone(pos, vel);
				}
			}

		}else if (viewportPosition.dst(jumpCenter) < Constants.BUTTON_RADIUS) {
			// Record pointer assigned to jump control
			this.jumpPointer = pointer;
			
			
	        if ( this.player != null ) {
	            // Adds to, rather than replaces, the current vertical velocity and marks the
	            // player airborne.
	            this.player.velocity.y += Player.JUMP_VELOCITY;
	            this.player.state = Player.State.Jumping;
	            this.player.grounded = false;
	        }
			
		} else if (viewportPosition.dst(moveLeftCenter) < Constants.BUTTON_RADIUS) {
			if (this.player != null) {
				// Setting one direction clears the other, so these handlers never leave both flags
				// true.
				this.player.leftButtonPressed = true;
				this.player.rightButtonPressed = false;
			}
			
		} else if (viewportPosition.dst(moveRightCenter) < Constants.BUTTON_RADIUS) {
			// Record pointer assigned to move control
			this.moveRightPointer = pointer;
			
			if (this.player != null) {
				this.player.leftButtonPressed = false;
				this.player.rightButtonPressed = true;
			}
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Sliding a finger onto a move button switches direction without a new touch. Both tests
		// run, so inside the overlap left, tested last, wins.
		Vector2 viewportPosition = viewport.unproject(new Vector2(screenX, screenY));
		if (viewportPosition.dst(moveRightCenter) < Constants.BUTTON_RADIUS) {
	
			if (this.player != null) {
				this.player.leftButtonPressed = false;
				this.player.rightButtonPressed = true;
			}
		}
		if (viewportPosition.dst(moveLeftCenter) < Constants.BUTTON_RADIUS) {
	
			if (this.player != null) {
				this.player.leftButtonPressed = true;
				this.player.rightButtonPressed = false;
			}
		}
		return super.touchDragged(screenX, screenY, pointer);
	}

	/** Rendering */
	
	public void render(SpriteBatch batch) {
		// Applying the viewport first sets the GL viewport to match the projection handed to the
		// batch.
		viewport.apply();
		batch.setProjectionMatrix(viewport.getCamera().combined);
		batch.begin();
		
		if (!Gdx.input.isTouched(this.jumpPointer)) {
			this.jumpPointer = 0;
		}
		if (!Gdx.input.isTouched(this.moveLeftPointer)) {
			this.moveLeftPointer = 0;
		}
		if (!Gdx.input.isTouched(this.moveRightPointer)) {
			this.moveRightPointer = 0;
		}
		
		FileHandle filebuttonjump = Gdx.files.internal("OnScreenButtons/button-jump.png");
		FileHandle filebuttonleft = Gdx.files.internal("OnScreenButtons/button-move-left.png");
		FileHandle filebuttonright = Gdx.files.internal("OnScreenButtons/button-move-right.png");
		FileHandle filebuttonshoot = Gdx.files.internal("OnScreenButtons/button-shoot.png");

		Texture texturebuttonjump = new Texture(filebuttonjump);
		Texture texturebuttonleft = new Texture(filebuttonleft);
		Texture texturebuttonright = new Texture(filebuttonright);
		Texture texturebuttonshoot = new Texture(filebuttonshoot);
		
		TextureRegion textureRegionbuttonjump = new TextureRegion(texturebuttonjump);
		TextureRegion textureRegionbuttonleft = new TextureRegion(texturebuttonleft);
		TextureRegion textureRegionbuttonright = new TextureRegion(texturebuttonright);
		TextureRegion textureRegionbuttonshoot = new TextureRegion(texturebuttonshoot);

		Utils.drawTextureRegion(batch, textureRegionbuttonleft, moveLeftCenter, Constants.BUTTON_CENTER);
		Utils.drawTextureRegion(batch, textureRegionbuttonright, moveRightCenter, Constants.BUTTON_CENTER);
		Utils.drawTextureRegion(batch, textureRegionbuttonshoot, shootCenter, Constants.BUTTON_CENTER);
		Utils.drawTextureRegion(batch, textureRegionbuttonjump, jumpCenter, Constants.BUTTON_CENTER);

		batch.end();

		// Textures are created every frame, release them once the batch has flushed
		texturebuttonjump.dispose();
		texturebuttonleft.dispose();
		texturebuttonright.dispose();
		texturebuttonshoot.dispose();
	}
	
	public void recalculateButtonPositions() {
		// Left sits at (24, 32) and right at (80, 24) from the lower-left corner. Shoot and jump
		// mirror them from the right edge, so on a world 356 wide they land at (276, 24) and (332,
		// 32).
		moveLeftCenter.set(Constants.BUTTON_RADIUS * 0.75f, Constants.BUTTON_RADIUS);
		moveRightCenter.set(Constants.BUTTON_RADIUS * 2.5f ,Constants.BUTTON_RADIUS * 0.75f);
		shootCenter.set(viewport.getWorldWidth() - Constants.BUTTON_RADIUS * 2.5f, Constants.BUTTON_RADIUS * 0.75f);
		jumpCenter.set(viewport.getWorldWidth() - Constants.BUTTON_RADIUS * 0.75f,Constants.BUTTON_RADIUS);
	}
}
