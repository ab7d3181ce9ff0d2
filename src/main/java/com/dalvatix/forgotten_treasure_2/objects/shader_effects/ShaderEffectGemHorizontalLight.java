/*
 * Drives the horizontal-light shader with a phase u_dt that runs from -delay to 1 + delay at speed
 * per unit of DeltaTime. It then restarts, or stays at the end once SetEnding(true) is called.
 */
package com.dalvatix.forgotten_treasure_2.objects.shader_effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.resources.Shaders;

public class ShaderEffectGemHorizontalLight extends ShaderEffect
{
    private float _DelayOffset = 0.75f;
    private float _Dt = -_DelayOffset;
    private float _DtSpeed = 0.02f;
    private boolean _IsEnding = false;
    private float _LightDistance;

    public ShaderEffectGemHorizontalLight(float lightDistance, float speed, float delay)
    {
        SetShader(Shaders.ShaderHorizontalLight);
        _LightDistance = lightDistance;
        _DtSpeed = speed;
        _DelayOffset = delay;
        _Dt = -_DelayOffset;
    }

    public void SetEnding(boolean value) { _IsEnding = value; }

    @Override
    public void UpdateShader()
    {
        _Dt += Globals.DeltaTime * _DtSpeed;

        // Example: delay 0.75 and speed 0.02 give a sweep from -0.75 to 1.75, a span of 2.5,
        // taking 125 units of DeltaTime.
        if (_Dt >= 1.0f + _DelayOffset)
        {
            if (!_IsEnding)
                _Dt = -_DelayOffset;
            else
                _Dt = 1.0f + _DelayOffset;
        }

        Put("u_dt", _Dt);
        Put("u_light_distance", _LightDistance);
    }
}
