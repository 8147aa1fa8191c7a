/*
 * Moves a small enemy across the tile map under gravity, turns it around when it runs into a wall
 * tile, lands it on floor tiles, and settles contact with the player. Each update first changes
 * velocity from gravity and collisions, then applies the contact rule, and only then moves the
 * position. render draws the sprite at that position through the map renderer's batch. Collision
 * tiles and the player come from the shared SuperKoalio object, and the texture is released only
 * by dispose.
 */
package com.lorvedex.gjlj.superbull.characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.lorvedex.gjlj.superbull.SuperKoalio;

public class Bug {
    private static final float SIZE = 2f;
    private static final float GRAVITY = -1.5f;       // unit per second per second

    public boolean visible = true;

    Vector2 position;
    Vector2 velocity;
    /**
     * Reused by both collision passes so no new array is made each frame; it is handed to getTiles
     * again before each pass.
     */
    private Array<Rectangle> tiles = new Array<Rectangle>();
    TextureRegion textureRegion;
    SuperKoalio superKoalio;

    public Bug(Vector2 pos, SuperKoalio sc) {
        superKoalio = sc;
        // The caller's vector is stored, not copied, so moving the bug also moves that vector.
        position = pos;
        velocity = new Vector2(1,0);

        FileHandle imageFileHandle;

        imageFileHandle = Gdx.files.internal("Bug/green_little_bug.png");
        Texture bugTexture = new Texture(imageFileHandle);

        textureRegion = new TextureRegion(bugTexture);

        visible = true;
    }

    public void render(OrthogonalTiledMapRenderer renderer) {

        if (visible) {

            Batch batch = renderer.getBatch();

            batch.begin();
            batch.draw(textureRegion, position.x, position.y, SIZE, SIZE);
            batch.end();
        }
    }

    public void update(float deltaTime) {

        if (! visible) return;

        // apply gravity
        velocity.y += GRAVITY * deltaTime;

        Rectangle bugRect = new Rectangle();
        bugRect.set(position.x, position.y, SIZE, SIZE);

        // horizontal collisions
        int startX, startY, endX, endY;
        int boxSize = 2;
        // Probes a single column of cells just past the leading edge: x 10.4 with velocity 1 gives
        // column (int)13.4 = 13, and with velocity -1 gives column (int)9.4 = 9.
        if (velocity.x > 0) {
            startX = endX = (int) (position.x + boxSize + velocity.x);
        } else {
            startX = endX = (int) (position.x + velocity.x);
        }
        startY = (int) (position.y );
        endY = (int) (position.y + boxSize );
        superKoalio.player.getTiles(startX, startY, endX, endY, tiles);
        bugRect.x += velocity.x ;
        for (Rectangle tile : tiles) {
            if (bugRect.overlaps(tile)) {
                // Any overlap reverses direction, so the bug patrols back and forth between walls.
                velocity.x = -velocity.x;
                break;

            }
        }
        // Restores x so the vertical test below judges only the vertical move.
        bugRect.x = position.x ;

        // vertical collisions
        if (velocity.y > 0) {
            startY = endY = (int) (position.y + boxSize  + velocity.y);
        } else {
            startY = endY = (int) (position.y + velocity.y);
        }
        startX = (int) (position.x );
        endX = (int) (position.x + boxSize);
        superKoalio.player.getTiles(startX, startY, endX, endY, tiles);
        bugRect.y += velocity.y ;
        for (Rectangle tile : tiles) {
            if (bugRect.overlaps(tile)) {
                if (velocity.y > 0) {
                } else {
                    // When falling, snaps the bug onto the top of the floor tile; hitting a
                    // ceiling and landing both zero the vertical speed.
                    position.y = tile.y + tile.height;
                }
                velocity.y = 0;
                break;
            }
        }
        Rectangle playerRectangle = new Rectangle();
        playerRectangle.set(superKoalio.player.position.x, superKoalio.player.position.y, Player.WIDTH, Player.HEIGHT);

        Rectangle bugRectangle = new Rectangle();
        bugRectangle.set(position.x, position.y, SIZE, SIZE);
        if (bugRectangle.overlaps(playerRectangle)) {
            // player killed the bug by landing on it from above
            if (position.y < superKoalio.player.position.y) {
                visible = false;
                superKoalio.level.AddExplosion(position);
            }
            else {
                // player hit by the bug: lose a life and get knocked away
                superKoalio.player.lifes--;
                // Moves the player 20 units up and 2 right so the boxes stop overlapping; the
                // status screen is shown only when the count reaches exactly zero.
                superKoalio.player.position.y += 20;
                superKoalio.player.position.x += 2;
                if(superKoalio.player.lifes == 0){
                    superKoalio.game.ShowStatusScreen(false, superKoalio.player.level);
                }

            }
        }

        // Position changes after all tests, so every collision above was judged from the old
        // position.
        position.x += velocity.x * deltaTime;
        position.y += velocity.y * deltaTime;
    }

    public Vector2 getPosition() {
        return position;
    }

    public void dispose() {
        textureRegion.getTexture().dispose();
    }

    public Rectangle getRectangle() {
        return new Rectangle(position.x, position.y, SIZE, SIZE);
    }
}
