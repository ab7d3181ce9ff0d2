/*
 * Wraps a pooled libGDX particle effect so the display tree can place it. On construction the
 * effect is scaled to the screen width and started. Every frame it is kept at the object's centre,
 * updated and drawn. Once the effect is complete, the wrapper flags itself for deletion and
 * returns the effect to its pool.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate.effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ParticleObject extends DisplayObject {
    private ParticleEffectPool.PooledEffect _ParticleEffect;

    public ParticleObject(ParticleEffectPool.PooledEffect particle, float scale) {
        _ParticleEffect = particle;

        // The scale is relative to a 1280-pixel reference width. For example, a width of 640 with
        // scale 2 gives an effect scale of 1.0.
        _ParticleEffect.scaleEffect((Globals.Width / 1280.0f) * scale);
        _ParticleEffect.start();
    }

    @Override
    public void DrawObject(SpriteBatch spriteBatch) {
        super.DrawObject(spriteBatch);
        if (_ParticleEffect == null) return;
        // Y is flipped against the screen height because the game's Y grows downward while the
        // particle effect is positioned with Y measured from the bottom.
        _ParticleEffect.setPosition(GetCenterX(), Globals.Height - GetCenterY());
        _ParticleEffect.draw(spriteBatch);
    }

    @Override
    public void Update() {
        super.Update();
        if (_ParticleEffect == null) return;
        _ParticleEffect.setPosition(GetCenterX(), Globals.Height - GetCenterY());
        // Multiplying by 1/60 turns DeltaTime into the seconds that update expects, treating one
        // DeltaTime unit as a sixtieth of a second.
        _ParticleEffect.update(Globals.DeltaTime * 0.016666666666667f);
        if (_ParticleEffect.isComplete()) {
            SetToDelete();
            // The effect is freed back to its pool and the reference is cleared. The null checks
            // in DrawObject and Update then stop any further use of the effect.
            _ParticleEffect.free();
            _ParticleEffect = null;
        }
    }
}
