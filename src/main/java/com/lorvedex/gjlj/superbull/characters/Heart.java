/*
 * Places a heart pickup on the map that gives the player one extra life on first contact and then
 * disappears. Each frame, update tests the player's box against the heart's box, and render draws
 * the heart only while it is visible.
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
import com.lorvedex.gjlj.superbull.SuperKoalio;

public class Heart {
    private static final float SIZE = 1.2f;

    boolean visible = true;
    Vector2 position;


    TextureRegion textureRegion;

    SuperKoalio superKoalio;

    public Heart(Vector2 pos, SuperKoalio sc) {
        position = pos;
        superKoalio = sc;

        FileHandle imageFileHandle;

        imageFileHandle = Gdx.files.internal("Animations/Heart64x64.png");
        Texture heartTexture = new Texture(imageFileHandle);

        // Takes the 64 by 64 pixel region starting at the texture's top-left corner.
        textureRegion = new TextureRegion(heartTexture, 64, 64);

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

        Rectangle playerRectangle = new Rectangle();
        playerRectangle.set(superKoalio.player.position.x, superKoalio.player.position.y, Player.WIDTH, Player.HEIGHT);

        Rectangle heartRectangle = new Rectangle();
        heartRectangle.set(position.x, position.y, SIZE, SIZE);
        if (heartRectangle.overlaps(playerRectangle)) {
            // Hiding the heart first means later updates return early, so the life is awarded
            // once.
            visible = false;
            superKoalio.player.lifes++;
        }



    }

    public Vector2 getPosition() {
        return position;
    }

    public void dispose() {
        // Frees the heart's texture; nothing else in this class releases it.
        textureRegion.getTexture().dispose();
    }
}
