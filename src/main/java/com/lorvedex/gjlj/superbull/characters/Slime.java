package com.lorvedex.gjlj.superbull.characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.lorvedex.gjlj.superbull.SuperKoalio;

/**
 * Walking enemy that moves and fights like Bug, with its own art.
 */
public class Slime extends Bug {

    public Slime(Vector2 pos, SuperKoalio sc) {
        super(pos, sc);
        // Bug's constructor loaded its own texture. It is released here before the region is
        // replaced, so it is not left allocated.
        textureRegion.getTexture().dispose();
        textureRegion = new TextureRegion(new Texture(Gdx.files.internal("Slime/slime.png")));
    }
}
