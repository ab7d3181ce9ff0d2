/*
 * Animates the horizontal or vertical lightning shader with random per-instance values: a
 * coefficient in [0, 1), a speed in [0.015, 0.03) and a part size in [0.05, 0.15).
 */
package com.dalvatix.forgotten_treasure_2.objects.shader_effects;

import com.dalvatix.forgotten_treasure_2.resources.Shaders;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class ShaderEffectLightning extends ShaderEffect
{
    private float _RandomCoef;
    private float _Speed;
    private float _Dt;
    private float _PartSize;

    public ShaderEffectLightning(boolean horizontal)
    {
        SetShader(horizontal ? Shaders.ShaderHorizontalLightning : Shaders.ShaderVerticalLightning);
        _RandomCoef = (float)Math.random();
        // Example: a random value of 0.5 gives a speed of 0.0225, so the phase wraps after about
        // 279 calls.
        _Speed = (float)Math.random() * 0.015f + 0.015f;
        _PartSize = (float)Math.random() * 0.1f + 0.05f;
    }

    @Override
    public void UpdateShader()
    {
        // Advances once per call, not scaled by DeltaTime.
        _Dt += _Speed;
        if (_Dt >= Math.PI * 2.0f)
            _Dt -= Math.PI * 2.0f;

        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.TexDisplacement.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        Put("u_dt", _Dt);
        Put("u_random", _RandomCoef);
        Put("u_part_size", _PartSize);
        Puti("u_texture_disp", 1);
    }
}
