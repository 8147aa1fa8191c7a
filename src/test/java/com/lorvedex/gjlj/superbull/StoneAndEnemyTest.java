/*
 * Checks stones and enemies through Level. The on-screen shoot button uses up stones, a stone
 * hides the enemy it hits with an explosion, and the player kills an enemy by landing on it but
 * loses a life touching one from the side.
 */
package com.lorvedex.gjlj.superbull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.lorvedex.gjlj.superbull.characters.Bug;
import com.lorvedex.gjlj.superbull.characters.Chocolate;
import com.lorvedex.gjlj.superbull.characters.Stone;
import org.junit.Test;

public class StoneAndEnemyTest extends HeadlessGame {
	// the shoot button's centre on an 800 by 480 screen, y down
	static final int SHOOT_X = 608, SHOOT_Y = 422;

	@Test
	public void shootButtonThrowsAStoneWhileStonesLast() {
		int stones = sk.player.stones;
		// Calls the on-screen controls' processor directly with screen coordinates.
		sk.onscreenControls.touchDown(SHOOT_X, SHOOT_Y, 0, 0);
		assertEquals(stones - 1, sk.player.stones);
		assertEquals(1, sk.level.stoneArrayList.size());

		// With no stones left, the button neither lowers the count below zero nor adds a stone.
		sk.player.stones = 0;
		sk.onscreenControls.touchDown(SHOOT_X, SHOOT_Y, 0, 0);
		assertEquals(0, sk.player.stones);
		assertEquals(1, sk.level.stoneArrayList.size());
	}

	@Test
	public void aStoneHidesTheEnemyItHitsWithAnExplosion() {
		Bug bug = sk.level.bugArrayList.get(0);
		// Starts 4 units right of the bug and moves left at 1/3 unit per frame, so it reaches the
		// bug after about 12 of the 15 frames.
		sk.level.AddStone(new Vector2(bug.getPosition().x + 4, 2.5f), new Vector2(-10, 0));
		Stone stone = sk.level.stoneArrayList.get(0);
		for (int i = 0; i < 15; i++) {
			sk.level.update(FRAME);
		}
		assertFalse(stone.visible);
		assertFalse(bug.visible);
		assertEquals(1, sk.level.explosionArrayList.size());
	}

	@Test
	public void anEnemyDiesWhenLandedOnAndHurtsWhenTouchedOtherwise() {
		Bug bug = sk.level.bugArrayList.get(0);
		// Half a tile in and 1.5 units up puts the player's feet on the bug, which counts as a
		// landing, so no life is lost.
		sk.player.position.set(bug.getPosition().x + 0.5f, bug.getPosition().y + 1.5f);
		sk.level.update(FRAME);
		assertFalse(bug.visible);
		assertEquals(1, sk.level.explosionArrayList.size());
		assertEquals(3, sk.player.lifes);

		Chocolate chocolate = sk.level.chocolateArrayList.get(0);
		// Half a tile to the left at the same height is a side touch.
		Vector2 side = new Vector2(chocolate.getPosition()).add(-0.5f, 0);
		sk.player.position.set(side);
		sk.level.update(FRAME);
		assertTrue(chocolate.visible);
		assertEquals(2, sk.player.lifes);
		// Being hurt also lifts the player 20 units above where the touch happened.
		assertEquals(side.y + 20, sk.player.position.y, 0);
	}
}
