/*
 * Base class for the game tests. A static block builds one headless libGDX application with a
 * Mockito GL stub, a fixed screen size and a fixed frame time. Before each test, a fresh mocked
 * Input and a new SuperBullGame are set up. Subclasses drive the game through sk and game,
 * updatePlayer and click.
 */
package com.lorvedex.gjlj.superbull;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import java.nio.IntBuffer;
import org.junit.Before;
import org.mockito.stubbing.Answer;

/**
 * Test helper: the game on libGDX's headless backend with a mocked GL, an 800 by 480 screen and
 * 1/30 s frames; each test starts with the game's level 1 on screen.
 */
public abstract class HeadlessGame {
	static final float FRAME = 1 / 30f;

	SuperBullGame game;
	SuperKoalio sk;

	static {
		// The mock returns 0 by default. These stubs give non-zero handles, so shaders, programs
		// and textures can be created.
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		// Writes 1 into the status buffer (the third argument), so the shader compile and program
		// link checks pass.
		Answer<Void> ok = inv -> { ((IntBuffer) inv.getArgument(2)).put(0, 1); return null; };
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
		// A negative rate stops the headless loop from rendering on its own, so the tests drive
		// every frame.
		cfg.updatesPerSecond = -1;
		// An empty listener; each test builds its own SuperBullGame.
		new HeadlessApplication(new ApplicationAdapter() {}, cfg);
		// The spy keeps the headless graphics but fixes the size at 800 by 480 and the delta time
		// at one 1/30 s frame.
		Gdx.graphics = spy(Gdx.graphics);
		doReturn(800).when(Gdx.graphics).getWidth();
		doReturn(480).when(Gdx.graphics).getHeight();
		doReturn(FRAME).when(Gdx.graphics).getDeltaTime();
	}

	@Before
	public void startGame() {
		// A fresh mock for each test, so key stubs do not leak between tests. isKeyPressed returns
		// false until a test stubs it.
		Input input = mock(Input.class);
		// A one-slot array holds the processor, so setInputProcessor and getInputProcessor behave
		// like a real pair.
		InputProcessor[] processor = new InputProcessor[1];
		doAnswer(inv -> processor[0] = inv.getArgument(0)).when(input).setInputProcessor(any());
		when(input.getInputProcessor()).thenAnswer(inv -> processor[0]);
		Gdx.input = input;
		game = new SuperBullGame();
		// create shows level 1, whose screen is kept in sk.
		game.create();
		sk = (SuperKoalio) game.getScreen();
	}

	void updatePlayer(float seconds) {
		// Runs one update per 1/30 s step while t is below seconds: 2 s gives about 60 updates,
		// and float rounding can add one more.
		for (float t = 0; t < seconds; t += FRAME) {
			sk.player.update(FRAME);
		}
	}

	/** A touch down and up on the middle of a stage's actor, through the current input processor. */
	static void click(Stage stage, Actor actor) {
		// Maps the actor's centre to stage coordinates and then to screen coordinates (y down),
		// which the input processor expects.
		Vector2 v = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		Gdx.input.getInputProcessor().touchDown((int) v.x, (int) v.y, 0, 0);
		Gdx.input.getInputProcessor().touchUp((int) v.x, (int) v.y, 0, 0);
	}
}
