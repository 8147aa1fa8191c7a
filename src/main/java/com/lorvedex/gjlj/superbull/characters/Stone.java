/*
 * A thrown stone. While visible, update moves it by velocity times the frame time, and render
 * draws it as a half-unit square. getRectangle gives the box used for hit tests. Once visible is
 * false, it neither moves nor draws, but it keeps its texture until dispose.
 */
package com.lorvedex.gjlj.superbull.characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorvedex.gjlj.superbull.SuperKoalio;

/**
 * A thrown stone: flies straight at its velocity; Level hides it with the enemy it hits.
 */
public class Stone {
    private static final float SIZE = 0.5f;

    public boolean visible = true;
    Vector2 position;
    Vector2 velocity;

    TextureRegion textureRegion;

    public Stone(Vector2 pos, Vector2 vel, SuperKoalio sc) {
        // The vectors are stored, not copied, so later changes to them by the caller move the
        // stone too.
        position = pos;
        velocity = vel;
        // Each stone loads its own texture, which dispose frees.
        textureRegion = new TextureRegion(new Texture(Gdx.files.internal("Stone/stone.png")));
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
        // Moves in a straight line with no gravity: (-10, 0) over a 1/30 s frame is 1/3 unit to
        // the left.
        position.mulAdd(velocity, deltaTime);
    }

    public Vector2 getPosition() {
        return position;
    }

    public void dispose() {
        textureRegion.getTexture().dispose();
    }

    public Rectangle getRectangle() {
        // A new box on each call, matching the drawn square.
        return new Rectangle(position.x, position.y, SIZE, SIZE);
    }
}
