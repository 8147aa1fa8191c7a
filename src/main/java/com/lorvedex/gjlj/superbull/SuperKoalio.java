/*
 * Runs one playable level as a libGDX Screen that also serves as an input adapter. The constructor
 * loads the level's map and music, sets up the camera, player, HUD and on-screen controls, and
 * routes input. It then builds the Level from the map's objects layer. Each render updates the
 * player and level unless paused, moves the camera to the player's x, and draws the map, player
 * and entities. It then handles life loss and draws the controls and HUD. hide stops the audio and
 * queues dispose.
 */
package com.lorvedex.gjlj.superbull;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.lorvedex.gjlj.superbull.characters.Player;

public class SuperKoalio extends InputAdapter implements Screen {

	private boolean debug = false;
	
	SpriteBatch batch;
	public OrthographicCamera camera;
	public TiledMap map;
	public OrthogonalTiledMapRenderer renderer;
	private ShapeRenderer debugRenderer;
	public SuperBullGame game;

	private SuperBullHud hud;

	OnscreenControls onscreenControls;

	public Player player;
	public Level level;

	public boolean flagPause = false;
	public boolean flagSound = false;

	public Sound soundCoin;
	public Sound soundBlock;

	Music mp3Music;
	Music mp3Explosion;

	/**
	 * nlevel selects map and music for levels 1 to 4. Any other value leaves map and mp3Music
	 * null, and construction fails with a NullPointerException no later than mp3Music.setLooping.
	 */
	public SuperKoalio(SuperBullGame game, int nlevel) {
		this.game = game;

		Preferences prefs = Gdx.app.getPreferences("My Preferences");
		// A missing key reads as false, so sound stays off until the preference is stored as true.
		flagSound = prefs.getBoolean("sound");

		soundCoin = Gdx.audio.newSound(Gdx.files.internal("Sounds/mi.wav"));
		soundBlock = Gdx.audio.newSound(Gdx.files.internal("Sounds/do.wav"));

		if (nlevel == 1) {
			map = new TmxMapLoader().load("level1.tmx");
			mp3Music = Gdx.audio.newMusic(Gdx.files.internal("Music/Level1.mp3"));
		}
		if (nlevel == 2) {
			map = new TmxMapLoader().load("Level2/level2.tmx");
			mp3Music = Gdx.audio.newMusic(Gdx.files.internal("Music/Level2.mp3"));
		}
		if (nlevel == 3) {
			map = new TmxMapLoader().load("Level3/level3.tmx");
			mp3Music = Gdx.audio.newMusic(Gdx.files.internal("Music/Level3.mp3"));
		}
		if (nlevel == 4) {
			map = new TmxMapLoader().load("Level4/level4.tmx");
			mp3Music = Gdx.audio.newMusic(Gdx.files.internal("Music/Level4.mp3"));
		}

		// One world unit per 16-pixel tile, the same scale Level uses when placing map objects.
		renderer = new OrthogonalTiledMapRenderer(map, 1 / 16f);

		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// The view is 30 by 20 tiles, centred at (15, 10) with y up; only x is moved later, so the
		// vertical view stays fixed.
		camera.setToOrtho(false, 30, 20);
		camera.update();

		player = new Player(this);
		player.position.set(20, 20);
		player.level = nlevel;


		debugRenderer = new ShapeRenderer();

		mp3Music.setLooping(true);
		if(flagSound){
			mp3Music.play();
		}
		mp3Explosion = Gdx.audio.newMusic(Gdx.files.internal("Music/Coin.mp3"));


		
		hud = new SuperBullHud(this);

		onscreenControls = new OnscreenControls(player, this);

		// On Android and iOS touches go first to the HUD stage, then to the on-screen buttons. On
		// desktop only the stage receives input, and the buttons are also not drawn there.
		Gdx.input.setInputProcessor(null);
		if (onMobile()) {
			InputMultiplexer multiplexer = new InputMultiplexer();
			multiplexer.addProcessor(hud.stage);
			multiplexer.addProcessor(onscreenControls);
			Gdx.input.setInputProcessor(multiplexer);
		} else {
			Gdx.input.setInputProcessor(hud.stage);
		}

		/** Load Level objects into their containers */
		level = new Level(this);
		// The map must contain a layer named objects; otherwise get returns null and getObjects
		// throws.
		MapLayer objects = map.getLayers().get("objects");
		MapObjects mapObjects = objects.getObjects();
		level.LoadLevelObjects(mapObjects);

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.7f, 0.7f, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Get delta time
        float deltaTime = Gdx.graphics.getDeltaTime();

	// Pausing freezes the player and entities, but the map, sprites and HUD are still drawn each
	// frame.
	if (!flagPause) {
		player.update(deltaTime);
		level.update(deltaTime);
	}


		// The camera moves after the update, so this frame is drawn around the player's new
		// position.
		camera.position.x = player.position.x;

		camera.update();
		renderer.setView(camera);
		renderer.render();

		player.render(renderer);
		level.render();


		// Player fell or left the action area: lose a life and move on
		if (player.position.y < -Player.HEIGHT || !level.isPositionInActionArea(player.position)) {
			// Each fall below -HEIGHT costs a life and lifts the player 20 units and 2 to the
			// right. The loss screen is shown only when lifes reaches exactly 0.
			player.lifes--;

			player.position.y = player.position.y + 20;
			player.position.x = player.position.x + 2;


			if (player.lifes == 0) {
				// Game ended
				game.ShowStatusScreen(false, player.level);
			}
	
		}

		// Always update Onscreen Controls and HUD regardless if we've won or lost
		batch.setProjectionMatrix(onscreenControls.viewport.getCamera().combined);
		if (onMobile()) {
			onscreenControls.render(batch);
		}
			
		hud.render(batch, player.lifes, player.score, player.stones, player.level);
        
	}
	

	@Override
	public void dispose() {
		// Releases everything the constructor created, including the HUD's stage and font
		// directly.
		map.dispose();
		renderer.dispose();
		batch.dispose();
		debugRenderer.dispose();
		soundCoin.dispose();
		soundBlock.dispose();
		mp3Music.dispose();
		mp3Explosion.dispose();
		hud.stage.dispose();
		hud.font.dispose();
		player.dispose();
		level.dispose();
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		mp3Music.stop();
		mp3Explosion.stop();
		// The level is left for good. It is released once the frame that left it has finished
		// drawing.
		Gdx.app.postRunnable(this::dispose);
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres each camera. The buttons are then laid out again because shoot
		// and jump depend on the new world width.
		hud.viewport.update(width, height, true);
		onscreenControls.viewport.update(width, height, true);
		onscreenControls.recalculateButtonPositions();
	}

	@Override
	public void pause() {
	}
	
	private boolean onMobile() {
		return Gdx.app.getType() == Application.ApplicationType.Android || 
				Gdx.app.getType() == Application.ApplicationType.iOS;
	}

	
}
