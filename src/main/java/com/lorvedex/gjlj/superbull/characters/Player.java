/*
 * Moves the player over the tile map each frame and draws it. update applies gravity and input to
 * velocity. It then tests the frame's move against the solid cells of the "walls" layer, first on
 * x and then on y, and only then moves the position. Hitting a cell from below removes it and
 * scores a point. Reaching the map's right edge asks the game for the won screen. Units are tiles,
 * so position (3, 2) is the corner of cell (3, 2).
 */
package com.lorvedex.gjlj.superbull.characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.lorvedex.gjlj.superbull.SuperKoalio;

/**
 * The player: walks, jumps and lands on the solid tiles of the map's "walls" layer, knocks out a
 * tile it hits from below, and wins the level at the right end of the map.
 */
public class Player {
    public static final float WIDTH = 1f;
    public static final float HEIGHT = 1.5f;
    /**
     * Against GRAVITY, a jump rises about 18² / (2 × 40) ≈ 4 units.
     */
    public static final float JUMP_VELOCITY = 18f;      // unit per second
    private static final float MAX_VELOCITY = 8f;       // unit per second
    private static final float GRAVITY = -40f;          // unit per second per second

    /**
     * render picks the sprite column by ordinal, so adding or reordering constants needs a
     * matching sheet.
     */
    public enum State {
        Standing, Walking, Jumping
    }

    public final Vector2 position = new Vector2();
    public final Vector2 velocity = new Vector2();
    public State state = State.Standing;
    public boolean facesRight = true;
    /**
     * Cleared at each vertical test and set only by a landing, so it tells whether the last update
     * ended on a floor.
     */
    public boolean grounded = false;
    /**
     * These act like the LEFT/A and RIGHT/D keys in update.
     */
    public boolean leftButtonPressed = false;
    public boolean rightButtonPressed = false;

    public int level;
    public int lifes = 3;
    /**
     * Only score changes in this class, when a cell is knocked out.
     */
    public int score = 0;
    public int stones = 5;

    /**
     * Reused by each getTiles call, which clears it first.
     */
    private Array<Rectangle> tiles = new Array<Rectangle>();
    /** One frame for each State, in a row */
    TextureRegion[] frames;
    SuperKoalio superKoalio;

    public Player(SuperKoalio sc) {
        superKoalio = sc;
        Texture texture = new Texture(Gdx.files.internal("Player/player.png"));
        // Cuts the sheet into three equal columns and keeps only the first row.
        frames = TextureRegion.split(texture, texture.getWidth() / 3, texture.getHeight())[0];
    }

    public void update(float deltaTime) {
        // Gravity applies even when grounded. A standing player therefore moves down a little each
        // frame and is caught by the floor check, which keeps grounded true.
        velocity.y += GRAVITY * deltaTime;

        // A jump adds its speed on top of the already lowered velocity.y. Clearing grounded stops
        // a held key from jumping again before the next landing.
        if ((Gdx.input.isKeyPressed(Keys.UP) || Gdx.input.isKeyPressed(Keys.SPACE)) && grounded) {
            velocity.y += JUMP_VELOCITY;
            state = State.Jumping;
            grounded = false;
        }
        // Horizontal speed is reset every frame, so there is no acceleration or slide. If both
        // directions are held, right wins because it is checked last.
        velocity.x = 0;
        if (leftButtonPressed || Gdx.input.isKeyPressed(Keys.LEFT) || Gdx.input.isKeyPressed(Keys.A)) {
            velocity.x = -MAX_VELOCITY;
            facesRight = false;
        }
        if (rightButtonPressed || Gdx.input.isKeyPressed(Keys.RIGHT) || Gdx.input.isKeyPressed(Keys.D)) {
            velocity.x = MAX_VELOCITY;
            facesRight = true;
        }
        // In the air, the state stays as it was.
        if (grounded) {
            state = velocity.x == 0 ? State.Standing : State.Walking;
        }

        // The move of this frame; the tiles checked span all of it, so a fast fall cannot skip one.
        Vector2 step = new Vector2(velocity).scl(deltaTime);
        // A box at the current position; it is shifted for each axis test and then put back.
        Rectangle playerRect = new Rectangle(position.x, position.y, WIDTH, HEIGHT);

        // horizontal collisions
        int startX, startY, endX, endY;
        // Only the columns the leading edge crosses are searched. For example, x = 20.3 moving
        // right by 0.27 checks column 21 only. Rows span the body's height.
        if (step.x > 0) {
            startX = (int) (position.x + WIDTH);
            endX = (int) (position.x + WIDTH + step.x);
        } else {
            startX = (int) (position.x + step.x);
            endX = (int) position.x;
        }
        getTiles(startX, (int) position.y, endX, (int) (position.y + HEIGHT), tiles);
        playerRect.x += step.x;
        // Any overlap cancels the whole horizontal move instead of clipping it. The player can
        // therefore stop short of a wall by less than one step, which is 8/30 ≈ 0.27 units at 30
        // frames per second.
        for (Rectangle tile : tiles) {
            if (playerRect.overlaps(tile)) {
                velocity.x = 0;
                step.x = 0;
                break;
            }
        }
        // The vertical test starts from the unmoved x. The position itself changes only at
        // position.add(step).
        playerRect.x = position.x;

        // vertical collisions: land on a tile, or knock out the tile hit from below
        if (step.y > 0) {
            startY = (int) (position.y + HEIGHT);
            endY = (int) (position.y + HEIGHT + step.y);
        } else {
            startY = (int) (position.y + step.y);
            endY = (int) position.y;
        }
        // Rectangle.overlaps is strict, so a cell that only touches the body's edge is not hit.
        // For example, at x = 22 the search includes column 23, but that column cannot collide.
        getTiles((int) position.x, startY, (int) (position.x + WIDTH), endY, tiles);
        playerRect.y += step.y;
        // Cleared before the test, so walking off a ledge leaves it false.
        grounded = false;
        for (Rectangle tile : tiles) {
            if (playerRect.overlaps(tile)) {
                if (step.y > 0) {
                    // Puts the head at the cell's bottom: a cell at row 6 gives position.y = 4.5.
                    position.y = tile.y - HEIGHT;
                    // Removing the cell takes it off the map and out of later collision tests.
                    // tile.x and tile.y are whole cell indices, so the casts lose nothing.
                    getLayer().setCell((int) tile.x, (int) tile.y, null);
                    score++;
                    if (superKoalio.flagSound) {
                        superKoalio.soundBlock.play();
                        superKoalio.soundCoin.play();
                    }
                } else {
                    // Puts the feet on the cell's top: a floor cell at row 1 gives position.y = 2.
                    position.y = tile.y + tile.height;
                    grounded = true;
                }
                // Stops the rise or fall. Because of break, at most one cell is handled, and so at
                // most one knocked out, per frame.
                velocity.y = 0;
                step.y = 0;
                break;
            }
        }
        // A cancelled axis has a zero step here, so only the free axis moves.
        position.add(step);

        // getWidth counts cells, so this fires each frame the body's right edge is at or past the
        // layer's right boundary.
        if (position.x + WIDTH >= getLayer().getWidth()) {
            superKoalio.game.ShowStatusScreen(true, level);
        }
    }

    public void render(OrthogonalTiledMapRenderer renderer) {
        TextureRegion frame = frames[state.ordinal()];
        Batch batch = renderer.getBatch();
        batch.begin();
        if (facesRight) {
            batch.draw(frame, position.x, position.y, WIDTH, HEIGHT);
        } else {
            // Drawing with a negative width from the right edge mirrors the frame in place.
            batch.draw(frame, position.x + WIDTH, position.y, -WIDTH, HEIGHT);
        }
        batch.end();
    }

    public void dispose() {
        // All three frames share one texture, so disposing it once frees them all.
        frames[0].getTexture().dispose();
    }

    /** Fills tiles with a 1 by 1 rectangle for each solid cell in the range. */
    public void getTiles(int startX, int startY, int endX, int endY, Array<Rectangle> tiles) {
        // Both bounds are inclusive. getCell returns null for cells outside the layer, so a range
        // that leaves the map simply adds nothing there.
        TiledMapTileLayer layer = getLayer();
        tiles.clear();
        for (int y = startY; y <= endY; y++) {
            for (int x = startX; x <= endX; x++) {
                if (layer.getCell(x, y) != null) {
                    tiles.add(new Rectangle(x, y, 1, 1));
                }
            }
        }
    }

    private TiledMapTileLayer getLayer() {
        // The layer is looked up by name on each call, and the cast throws if "walls" is not a
        // tile layer.
        return (TiledMapTileLayer) superKoalio.map.getLayers().get("walls");
    }
}
