/*
 * Checks how Level reads map objects. Level 1's objects land in their lists at the expected tile
 * positions, and an object with an unknown name is skipped while known ones are still added.
 */
package com.lorvedex.gjlj.superbull;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

public class LevelTest extends HeadlessGame {

	@Test
	public void gameStartsAtLevel1WithTheMapObjectsAtTileCoordinates() {
		assertEquals(1, sk.player.level);
		Level level = sk.level;
		assertEquals(1, level.bugArrayList.size());
		assertEquals(new Vector2(4, 2), level.bugArrayList.get(0).getPosition());
		assertEquals(new Vector2(16, 4), level.heartArrayList.get(0).getPosition());
		assertEquals(new Vector2(35, 2), level.chocolateArrayList.get(0).getPosition());
		assertEquals(new Vector2(47, 2), level.slimeArrayList.get(0).getPosition());
	}

	@Test
	public void unknownObjectNamesAreSkipped() {
		MapObjects objects = new MapObjects();
		RectangleMapObject cloud = new RectangleMapObject(32, 32, 16, 16);
		cloud.setName("cloud");
		RectangleMapObject heart = new RectangleMapObject(32, 32, 16, 16);
		heart.setName("heart");
		objects.add(cloud);
		objects.add(heart);
		// Level 1 already held one of each kind, yet the counts come out as 1 and 0. So
		// LoadLevelObjects replaces the lists rather than adding to them.
		sk.level.LoadLevelObjects(objects);
		assertEquals(1, sk.level.heartArrayList.size());
		assertEquals(0, sk.level.bugArrayList.size() + sk.level.slimeArrayList.size() + sk.level.chocolateArrayList.size());
	}
}
