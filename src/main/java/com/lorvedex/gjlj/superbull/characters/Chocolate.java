/*
 * Runs an animated chocolate enemy that walks the tile map under gravity, reverses at wall tiles,
 * lands on floor tiles and settles contact with the player. Each update advances the animation
 * clock, changes velocity from gravity and collisions, applies the contact rule, and only then
 * moves the position. render picks the frame for the current clock and draws it through the map
 * renderer's batch. Collision tiles and the player come from the shared SuperKoalio object, and
 * dispose frees the eight frame textures.
 */
package com.lorvedex.gjlj.superbull.characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.lorvedex.gjlj.superbull.SuperKoalio;

public class Chocolate {
    private static final float SIZE = 2f;
    private static final float GRAVITY = -1.5f;       // unit per second per second

    public boolean visible = true;
    private Animation walk;

    Vector2 position;
    Vector2 velocity;

    float stateTime=0;

    /**
     * Reused by both collision passes; it is handed to getTiles again before each pass.
     */
    private Array<Rectangle> tiles = new Array<Rectangle>();

    TextureRegion textureRegion1, textureRegion2, textureRegion3, textureRegion4;
    TextureRegion textureRegion5, textureRegion6, textureRegion7,textureRegion8;

    SuperKoalio superKoalio;

    public Chocolate(Vector2 pos, SuperKoalio sc) {
        superKoalio = sc;
        // The caller's vector is stored, not copied, so moving the chocolate also moves that
        // vector.
        position = pos;
        velocity = new Vector2(1,0);

        FileHandle file1 = Gdx.files.internal("Chocolate/layer1.png");
        FileHandle file2 = Gdx.files.internal("Chocolate/layer2.png");
        FileHandle file3 = Gdx.files.internal("Chocolate/layer3.png");
        FileHandle file4 = Gdx.files.internal("Chocolate/layer4.png");
        FileHandle file5 = Gdx.files.internal("Chocolate/layer5.png");
        FileHandle file6 = Gdx.files.internal("Chocolate/layer6.png");
        FileHandle file7 = Gdx.files.internal("Chocolate/layer7.png");
        FileHandle file8 = Gdx.files.internal("Chocolate/layer8.png");

        Texture texture1 = new Texture(file1);
        Texture texture2 = new Texture(file2);
        Texture texture3 = new Texture(file3);
        Texture texture4 = new Texture(file4);
        Texture texture5 = new Texture(file5);
        Texture texture6 = new Texture(file6);
        Texture texture7 = new Texture(file7);
        Texture texture8 = new Texture(file8);


        textureRegion1 = new TextureRegion(texture1);
        textureRegion2 = new TextureRegion(texture2);
        textureRegion3 = new TextureRegion(texture3);
        textureRegion4 = new TextureRegion(texture4);
        textureRegion5 = new TextureRegion(texture5);
        textureRegion6 = new TextureRegion(texture6);
        textureRegion7 = new TextureRegion(texture7);
        textureRegion8 = new TextureRegion(texture8);

        // Eight frames at 0.15 s each; ping-pong plays them forward and then back, so one full
        // cycle covers 14 frame steps, or 2.1 s.
        walk = new Animation(0.15f,
                textureRegion1,textureRegion2,textureRegion3,textureRegion4,
                textureRegion5,textureRegion6,textureRegion7,textureRegion8);
        walk.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        visible = true;
    }

    public void render(OrthogonalTiledMapRenderer renderer) {

        if (visible) {
            // The Animation is used without a type parameter, so getKeyFrame returns Object and
            // needs the cast.
            TextureRegion currentFrame = (TextureRegion) walk.getKeyFrame(stateTime);
            Batch batch = renderer.getBatch();
            batch.begin();
            batch.draw(currentFrame, position.x, position.y, SIZE, SIZE);
            batch.end();
        }
    }

    public void update(float deltaTime) {
        // The clock advances before the visibility check, so it keeps running even after the
        // chocolate is removed.
        stateTime+=deltaTime;
        if (! visible) return;

        // apply gravity
        velocity.y += GRAVITY * deltaTime;

        Rectangle chocolateRect = new Rectangle();
        chocolateRect.set(position.x, position.y, SIZE, SIZE);

        // horizontal collisions
        int startX, startY, endX, endY;
        int boxSize = 2;
        // Probes one column of cells just past the leading edge: x 5.7 with velocity 1 gives
        // column (int)8.7 = 8, and with velocity -1 gives column (int)4.7 = 4.
        if (velocity.x > 0) {
            startX = endX = (int) (position.x + boxSize + velocity.x);
        } else {
            startX = endX = (int) (position.x + velocity.x);
        }
        startY = (int) (position.y );
        endY = (int) (position.y + boxSize );
        superKoalio.player.getTiles(startX, startY, endX, endY, tiles);
        chocolateRect.x += velocity.x ;
        for (Rectangle tile : tiles) {
            if (chocolateRect.overlaps(tile)) {
                // Any overlap flips the direction, so the chocolate walks back and forth between
                // walls.
                velocity.x = -velocity.x;
                break;

            }
        }
        // Restores x so the vertical test below judges only the vertical move.
        chocolateRect.x = position.x ;

        // vertical collisions
        if (velocity.y > 0) {
            startY = endY = (int) (position.y + boxSize  + velocity.y);
        } else {
            startY = endY = (int) (position.y + velocity.y);
        }
        startX = (int) (position.x );
        endX = (int) (position.x + boxSize);
        superKoalio.player.getTiles(startX, startY, endX, endY, tiles);
        chocolateRect.y += velocity.y ;
        for (Rectangle tile : tiles) {
            if (chocolateRect.overlaps(tile)) {
                if (velocity.y > 0) {
                } else {
                    // When falling, places the chocolate on the tile's top edge; both ceiling and
                    // floor hits zero the vertical speed.
                    position.y = tile.y + tile.height;
                }
                velocity.y = 0;
                break;
            }
        }
        Rectangle playerRectangle = new Rectangle();
        playerRectangle.set(superKoalio.player.position.x, superKoalio.player.position.y, Player.WIDTH, Player.HEIGHT);

        Rectangle chocolateRectangle = new Rectangle();
        chocolateRectangle.set(position.x, position.y, SIZE, SIZE);
        if (chocolateRectangle.overlaps(playerRectangle)) {
            // player killed the chocolate by landing on it from above
            if (position.y < superKoalio.player.position.y) {
                visible = false;
                superKoalio.level.AddExplosion(position);
            }
            else {
                // player hit by the chocolate: lose a life and get knocked away
                superKoalio.player.lifes--;
                // Shifts the player 20 units up and 2 right so the boxes stop overlapping; the
                // status screen appears only when the count reaches exactly zero.
                superKoalio.player.position.y += 20;
                superKoalio.player.position.x += 2;
                if(superKoalio.player.lifes == 0){
                    superKoalio.game.ShowStatusScreen(false, superKoalio.player.level);
                }

            }
        }



        // Position moves last, so every collision above was judged from the old position.
        position.x += velocity.x * deltaTime;
        position.y += velocity.y * deltaTime;
    }

    public Vector2 getPosition() {
        return position;
    }

    public void dispose() {
        // Each of the eight frames was built from its own texture, so each texture is disposed
        // once here.
        for (Object frame : walk.getKeyFrames()) {
            ((TextureRegion) frame).getTexture().dispose();
        }
    }

    public Rectangle getRectangle() {
        return new Rectangle(position.x, position.y, SIZE, SIZE);
    }
}
