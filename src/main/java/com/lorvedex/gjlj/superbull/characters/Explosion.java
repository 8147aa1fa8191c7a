/*
 * Plays a one-shot explosion at a fixed spot, cut from a sprite sheet of 12 frames in one row. The
 * animation clock advances inside render, so the explosion progresses only while render is called,
 * and drawing stops once the last frame's time has passed. It owns its sheet texture and its own
 * SpriteBatch, and dispose releases both.
 */
package com.lorvedex.gjlj.superbull.characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;

public class Explosion
{
    private static final float SIZE = 2f;
    private static final int FRAME_COLS = 12;
    private static final int FRAME_ROWS = 1;
    private static final int FRAME_PIXELS = 96;

    boolean showExplosion = true;
    Animation<TextureRegion> explosionAnimation;
    Texture explosionSheet;

    SpriteBatch spriteBatch;
    float stateTime;
    Vector2 position;

    public Explosion(Vector2 position)
    {
        // Copied so the explosion stays put even if the passed vector keeps changing.
        this.position = new Vector2(position);
        explosionSheet = new Texture(Gdx.files.internal("Animations/Explosion.png"));
        // Each cell is the sheet width divided by 12, with the full sheet height.
        TextureRegion[][] tmp = TextureRegion.split(explosionSheet, explosionSheet.getWidth()/FRAME_COLS,
                explosionSheet.getHeight()/FRAME_ROWS);

        TextureRegion[] walkFrames = new TextureRegion[FRAME_COLS *FRAME_ROWS];
        int index = 0;
        for (int i=0; i<FRAME_ROWS; i++) {
            for (int j=0; j<FRAME_COLS; j++) {
                walkFrames[index++] = tmp[i][j];
            }
        }

        // Twelve frames at 1/40 s each end the animation after 0.3 s.
        explosionAnimation = new Animation<TextureRegion>(1/40f, walkFrames);

        spriteBatch = new SpriteBatch();
        stateTime = 0f;
    }

    // Animation time is advanced in render
    public void update(float delta)
    {
    }

    // Render animation ----------------------------
    public void render(OrthogonalTiledMapRenderer renderer)
    {
        if (showExplosion && !explosionAnimation.isAnimationFinished(stateTime))
        {
            TextureRegion currentFrame = explosionAnimation.getKeyFrame(stateTime, true);
            Batch batch = renderer.getBatch();
            // Borrows the map renderer's projection so that SIZE is measured in map units, like
            // the characters.
            spriteBatch.setProjectionMatrix(batch.getProjectionMatrix());
            spriteBatch.begin();
            spriteBatch.draw(currentFrame, position.x, position.y, SIZE, SIZE);
            spriteBatch.end();
            stateTime += Gdx.graphics.getDeltaTime(); // Accumulate elapsed animation time
        }
    }

    public Vector2 getPosition() {
        return position;
    }

    public void dispose() {
        explosionSheet.dispose();
        spriteBatch.dispose();
    }
}
