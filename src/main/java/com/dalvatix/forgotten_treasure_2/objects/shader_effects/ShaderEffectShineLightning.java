/*
 * Reuses the lightning effect's speed-driven behaviour, but swaps in the shine-lightning shader
 * after the parent constructor has run.
 */
package com.dalvatix.forgotten_treasure_2.objects.shader_effects;

import com.dalvatix.forgotten_treasure_2.resources.Shaders;

public class ShaderEffectShineLightning extends ShaderEffectLightning
{

	public ShaderEffectShineLightning(float speed) 
	{
		super(speed);
		SetShader(Shaders.ShaderShineLighning);
	}

}
