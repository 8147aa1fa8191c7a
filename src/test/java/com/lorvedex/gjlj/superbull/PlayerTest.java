/*
 * Drives Player.update on level 1's map with stubbed keys: dropping onto the floor, walking into a
 * wall, knocking out a block from below and reaching the map's end.
 */
package com.lorvedex.gjlj.superbull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.lorvedex.gjlj.superbull.characters.Player;
import org.junit.Test;

public class PlayerTest extends HeadlessGame {

	@Test
	public void dropsFromTheStartOntoTheFloor() {
		updatePlayer(2);
		assertTrue(sk.player.grounded);
		// Feet at 2 means standing on top of the floor cells in row 1.
		assertEquals(2, sk.player.position.y, 0);
		assertEquals(20, sk.player.position.x, 0);
	}

	@Test
	public void rightKeyWalksRightUntilTheWall() {
		updatePlayer(2);
		// Stubbing the mocked Input holds the key down for the rest of the test.
		doReturn(true).when(Gdx.input).isKeyPressed(Keys.RIGHT);
		updatePlayer(0.2f);
		// 0.2 s at 8 units per second is about 1.6 units from x = 20.
		assertTrue(sk.player.position.x > 21);
		assertEquals(Player.State.Walking, sk.player.state);
		updatePlayer(2);
		// the wall stands in column 26
		assertTrue(sk.player.position.x + Player.WIDTH <= 26);
		// Stopping short of the wall by under one step is expected, because a blocked move is
		// cancelled rather than clipped.
		assertTrue(sk.player.position.x > 24.5f);
		assertTrue(sk.player.facesRight);
	}

	@Test
	public void jumpingIntoABlockKnocksItOutAndScores() {
		TiledMapTileLayer walls = (TiledMapTileLayer) sk.map.getLayers().get("walls");
		sk.player.position.set(22, 2);
		// A short settle first lets the player land, since a jump needs grounded.
		updatePlayer(0.1f);
		doReturn(true).when(Gdx.input).isKeyPressed(Keys.UP);
		updatePlayer(0.5f);
		assertEquals(1, sk.player.score);
		assertNull(walls.getCell(22, 6));
		// At x = 22 the body only touches column 23, which the strict overlap does not count.
		assertNotNull(walls.getCell(23, 6));
	}

	@Test
	public void reachingTheMapEndShowsTheWonScreen() {
		// Starting at x = 62 and moving right at 8 units per second, the body reaches the map's
		// right edge within 0.3 s.
		sk.player.position.set(62, 2);
		sk.player.rightButtonPressed = true;
		updatePlayer(0.3f);
		StatusScreen status = (StatusScreen) game.getScreen();
		assertTrue(status.won);
		assertEquals(1, status.level);
	}
}
