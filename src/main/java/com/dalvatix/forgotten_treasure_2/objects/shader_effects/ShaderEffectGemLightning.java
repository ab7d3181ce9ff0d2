/*
 * Animates the gem lightning shader. Its phase advances by a fixed step on each call, not scaled
 * by DeltaTime, and wraps within 0 to 2π.
 */
package com.dalvatix.forgotten_treasure_2.objects.shader_effects;

import com.dalvatix.forgotten_treasure_2.resources.Shaders;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class ShaderEffectGemLightning extends ShaderEffect
{
    private float _Speed;
    private float _Dt;

    public ShaderEffectGemLightning(float speed)
    {
        SetShader(Shaders.ShaderGemLightning);
        _Speed = speed;
    }

    @Override
    public void UpdateShader()
    {
        // Binds the displacement texture to unit 1, then restores unit 0 so later binds go to the
        // main texture; u_texture_disp = 1 points the sampler at unit 1.
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.TexDisplacement.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        _Dt += _Speed;
        if (_Dt >= Math.PI * 2.0f) _Dt -= Math.PI * 2.0f;
        Put("u_dt", _Dt);
        Puti("u_texture_disp", 1);
    }
}
