/*
 * Drives a horizontal-light shader by advancing a time value each update and passing it, with a
 * fixed light distance, as uniforms. The time runs from -delay up to 1 + delay. It then wraps back
 * to -delay, or holds at 1 + delay once SetEnding(true) has been called.
 */
package com.dalvatix.forgotten_treasure_2.objects.shader_effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.resources.Shaders;

public class ShaderEffectHorizontalLight extends ShaderEffect
{
	private float _DelayOffset = 0.75f;
	private float _Dt = -_DelayOffset;
	
	private float _DtSpeed = 0.02f;
	
	private boolean _IsEnding = false;
	
	private float _LightDistance;
	public ShaderEffectHorizontalLight(float lightDistance, float speed, float delay)
	{
		SetShader(Shaders.ShaderHorizontalLight);
		_LightDistance = lightDistance;
		
		_DtSpeed = speed;
		_DelayOffset = delay;
		_Dt = -_DelayOffset;
	}
	
	@Override
	public void UpdateShader() 
	{
		_Dt += _DtSpeed * Globals.DeltaTime;
		
		// Example: with delay 5 the value spans -5 to 6, so at speed 0.05 one cycle needs 11 /
		// 0.05 = 220 units of DeltaTime.
		if(_Dt >= _DelayOffset + 1f)
		{
			if(!_IsEnding)
			{
				_Dt = -_DelayOffset;
			}
			else
			{
				_Dt = _DelayOffset + 1f;
			}
		}
		
		Put("u_dt", _Dt);
		Put("u_light_distance", _LightDistance);
	}
	
	public void SetEnding(boolean state)
	{
		_IsEnding = state;
	}

}
