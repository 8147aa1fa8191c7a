/*
 * Holds one level's entities in a list per kind and drives them each frame. LoadLevelObjects fills
 * the slime, heart, bug and chocolate lists from the map's objects. Stones and explosions are only
 * added later, through AddStone and AddExplosion. update and render only touch entities near the
 * camera on the x axis. After the per-entity updates, update also tests each visible stone against
 * enemies, hiding both on overlap. The shared SuperKoalio screen supplies the camera, renderer,
 * sound flag and explosion sound.
 */
package com.lorvedex.gjlj.superbull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorvedex.gjlj.superbull.characters.Bug;
import com.lorvedex.gjlj.superbull.characters.Chocolate;
import com.lorvedex.gjlj.superbull.characters.Explosion;
import com.lorvedex.gjlj.superbull.characters.Heart;
import com.lorvedex.gjlj.superbull.characters.Slime;
import com.lorvedex.gjlj.superbull.characters.Stone;

import java.util.ArrayList;

public class Level {

	/** Object containers */
	ArrayList<Slime> slimeArrayList = new ArrayList<Slime>();
	ArrayList<Heart> heartArrayList = new ArrayList<Heart>();
	ArrayList<Bug> bugArrayList = new ArrayList<Bug>();
	ArrayList<Chocolate> chocolateArrayList = new ArrayList<Chocolate>();
	ArrayList<Stone> stoneArrayList = new ArrayList<Stone>();
	ArrayList<Explosion> explosionArrayList = new ArrayList<Explosion>();
	
	SuperKoalio superKoalio;

	public Level(SuperKoalio sk) {
		superKoalio = sk;
	}

	/**
	 * Every list starts empty again, so a second call replaces the entities instead of adding to
	 * them, and earlier stones and explosions are cleared too.
	 */
	public void LoadLevelObjects(MapObjects map) {
		//Loop through objects adding them to the proper object containers
		
		slimeArrayList = new ArrayList<Slime>();
		heartArrayList = new ArrayList<Heart>();
		bugArrayList = new ArrayList<Bug>();
		chocolateArrayList = new ArrayList<Chocolate>();
		stoneArrayList = new ArrayList<Stone>();
		explosionArrayList = new ArrayList<Explosion>();

		//Tile size (in pixels)
		float ts = 16.0f;

		for(MapObject object: map){
			String type = object.getName();
			
			// Each object in the layer must be a RectangleMapObject; any other kind, such as an
			// ellipse, makes this cast throw ClassCastException.
			RectangleMapObject rObject = (RectangleMapObject)object;
			Rectangle mapRect = rObject.getRectangle();
			// Pixel coordinates become tile units to match the renderer's 1/16 unit scale: an
			// object at x = 320 px lands at x = 20.
			float x = mapRect.x / ts;
			float y = mapRect.y / ts;

			Gdx.app.log("LoadLevelObjects", ":" + type + ":" + x + ":" + y);

			// Names are compared exactly and case-sensitively; an object with any other name is
			// only logged and creates nothing.
			if (type.equals("slime")) {
				Slime obj = new Slime(new Vector2(x, y), superKoalio);
				slimeArrayList.add(obj);
				continue;
			} else if (type.equals("heart")) {
				Heart c = new Heart(new Vector2(x, y), superKoalio);
				heartArrayList.add(c);
				continue;
			} else if (type.equals("bug")) {
				Bug c = new Bug(new Vector2(x, y), superKoalio);
				bugArrayList.add(c);
				continue;
			} else if (type.equals("chocolate")) {
				Chocolate c = new Chocolate(new Vector2(x, y), superKoalio);
				chocolateArrayList.add(c);
				continue;
			}

		}
	}

	/**
	 * Called from the on-screen shoot button; a stone that later hits an enemy stays in the list
	 * with visible set to false.
	 */
	public void AddStone(Vector2 position, Vector2 velocity) {
		stoneArrayList.add(new Stone(position, velocity, superKoalio));
	}

	/**
	 * The explosion sound plays only when the sound preference was on when the screen was created.
	 */
	public void AddExplosion(Vector2 position) {
		explosionArrayList.add(new Explosion(position));
		if (superKoalio.flagSound){
			superKoalio.mp3Explosion.play();
		}
	}

	/**
	 * Only horizontal distance counts: with the camera at x = 50, positions strictly between 20
	 * and 80 are active at any height. That reaches 15 units past each edge of the 30-wide view.
	 */
	public boolean isPositionInActionArea(Vector2 pos) {
		float cx = superKoalio.camera.position.x;
		float px = pos.x;
		return(Math.abs(cx - px) < 30);
	}

	/**
	 * Entities outside the action area are skipped, not removed, so they resume where they stopped
	 * once the camera comes near them again.
	 */
	public void update(float deltaTime) {
		for (Slime slime : slimeArrayList) {
			if (isPositionInActionArea(slime.getPosition()))
				slime.update(deltaTime);
        }
		for (Heart c : heartArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.update(deltaTime);
        }
		for (Bug c : bugArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.update(deltaTime);
        }
		for (Chocolate c : chocolateArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.update(deltaTime);
        }
		for (Stone c : stoneArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.update(deltaTime);
        }
		for (Explosion c : explosionArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.update(deltaTime);
        }

		// Every stone is tested, even outside the action area, against bugs, then slimes, then
		// chocolates; each inner loop breaks on its first hit, so one stone destroys at most one
		// enemy.
		for (Stone c : stoneArrayList) {
			if (c.visible) {
				Rectangle recStone = c.getRectangle();
				for (Bug enemy : bugArrayList) {
					if (enemy.visible) {
						Rectangle recEnemy = enemy.getRectangle();
						if (recStone.overlaps(recEnemy)) {
							c.visible = false;
							enemy.visible = false;
							// Adding to the explosion list inside these loops is allowed because
							// only the stone and enemy lists are being iterated.
							AddExplosion(enemy.getPosition());
							break;
						}
					}
				}
			}
			// Rechecking visible makes a stone that already hit a bug skip the slime and chocolate
			// tests.
			if (c.visible) {
				Rectangle recStone = c.getRectangle();
				for (Slime enemy : slimeArrayList) {
					if (enemy.visible) {
						Rectangle recEnemy = enemy.getRectangle();
						if (recStone.overlaps(recEnemy)) {
							c.visible = false;
							enemy.visible = false;
							AddExplosion(enemy.getPosition());
							break;
						}
					}
				}
			}
			if (c.visible) {
				Rectangle recStone = c.getRectangle();
				for (Chocolate enemy : chocolateArrayList) {
					if (enemy.visible) {
						Rectangle recEnemy = enemy.getRectangle();
						if (recStone.overlaps(recEnemy)) {
							c.visible = false;
							enemy.visible = false;
							AddExplosion(enemy.getPosition());
							break;
						}
					}
				}
			}
        }

	}

	/**
	 * Draws with the screen's tiled map renderer in list order, limited to the same action area as
	 * update.
	 */
	public void render() {
		for (Slime slime : slimeArrayList) {
			if (isPositionInActionArea(slime.getPosition()))
				slime.render(superKoalio.renderer);
        }
		for (Heart c : heartArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.render(superKoalio.renderer);
        }
		for (Bug c : bugArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.render(superKoalio.renderer);
        }
		for (Chocolate c : chocolateArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.render(superKoalio.renderer);
        }
		for (Stone c : stoneArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.render(superKoalio.renderer);
        }
		for (Explosion c : explosionArrayList) {
			if (isPositionInActionArea(c.getPosition()))
				c.render(superKoalio.renderer);
        }

	}

	/** Releases what the objects, stones and explosions of the level loaded. */
	public void dispose() {
		for (Slime c : slimeArrayList)
			c.dispose();
		for (Heart c : heartArrayList)
			c.dispose();
		for (Bug c : bugArrayList)
			c.dispose();
		for (Chocolate c : chocolateArrayList)
			c.dispose();
		for (Stone c : stoneArrayList)
			c.dispose();
		for (Explosion c : explosionArrayList)
			c.dispose();
	}
	
}
