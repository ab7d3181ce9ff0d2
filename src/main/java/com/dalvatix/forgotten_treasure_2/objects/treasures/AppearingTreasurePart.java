/*
 * Animates one newly earned treasure part. After StartEffect, each shader update moves the sweep
 * value u_dt from -0.1 past 1.1 under ShaderHorizontalAppearing, and stars spawn at the sweep's
 * current x position. Then a horizontal gem light effect replaces the sweep and IsEffectEnded
 * turns true. The state only moves forward, from appearing to lighting.
 */
package com.dalvatix.forgotten_treasure_2.objects.treasures;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.StarEffect;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalvatix.forgotten_treasure_2.resources.Shaders;

import java.util.ArrayList;

/**
 * Собирающаяся часть диковинки
 */
public class AppearingTreasurePart extends DisplayObject
{
    private static final int STATE_APPEARING = 0;
    private static final int STATE_LIGHTING = 1;

    /**
     * The step is 0.035 per update, so from -0.1 it passes 1.1 after about 35 updates, and the
     * next update switches to lighting.
     */
    private float _Dt = -0.1f;

    private ArrayList<DisplayObject> _StarEffects = new ArrayList<DisplayObject>();
    private float _StarTimer = 2f;

    private boolean _Started = false;

    private int _State = STATE_APPEARING;

    public AppearingTreasurePart()
    {
        SetShader(Shaders.ShaderHorizontalAppearing);
    }

    private void UpdateStars()
    {
        for (int i = 0; i < _StarEffects.size(); i++)
        {
            if (_StarEffects.get(i).IsToDelete())
            {
                // Decrementing i keeps the element that shifts into slot i from being skipped.
                _StarEffects.remove(i);
                i--;
            }
        }

        if (_State != STATE_APPEARING || !_Started)
            return;

        _StarTimer -= Globals.DeltaTime;
        // One star spawns per 2 units of Globals.DeltaTime, with a width coefficient from 0.08 to
        // 0.18, centred at the current sweep x and a random y.
        if (_StarTimer <= 0)
        {
            _StarTimer = 2f;

            StarEffect starEffect = new StarEffect();
            AddChild(starEffect);
            starEffect.ScaleToWidth((float)(0.08f + Math.random() * 0.1f));
            starEffect.SetCenterCoef(_Dt, (float) Math.random());
            _StarEffects.add(starEffect);
        }
    }

    public boolean IsEffectEnded()
    {
        return _Started && _State == STATE_LIGHTING;
    }

    @Override
    public void OnUpdateShader()
    {
        if (_State != STATE_APPEARING)
            return;

        if (_Started)
        {
            if (_Dt < 1.1f)
                _Dt += 0.035f;
            else
            {
                ShaderEffectGemHorizontalLight lightEffect = new ShaderEffectGemHorizontalLight(0.25f, 0.05f, 1);
                lightEffect.SetEnding(true);
                SetShaderEffect(lightEffect);
                _State = STATE_LIGHTING;
            }
        }

        // This also runs on the update that switches state, so the final _Dt is still sent; later
        // updates return before reaching it.
        Put("u_dt", _Dt);
    }

    public void StartEffect()
    {
        _Started = true;
    }

    @Override
    public void Update()
    {
        super.Update();
        UpdateStars();
    }
}
