/*
 * Integer codes for the bonus kinds a gem can carry, and the shader each one is drawn with.
 * GetShader maps horizontal, vertical, splash and colour to their own shaders; none, cross and any
 * unknown value fall back to the default shader.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid;

import com.dalvatix.forgotten_treasure_2.resources.Shaders;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class GemBonusType
{
	public static final int BONUS_TYPE_NONE			= 0;

	public static final int BONUS_TYPE_HORIZONTAL	= 1;
	public static final int BONUS_TYPE_VERTICAL		= 2;
	public static final int BONUS_TYPE_SPLASH		= 3;
	public static final int BONUS_TYPE_COLOR		= 4;

	public static final int BONUS_TYPE_CROSS        = 5;

	public static ShaderProgram GetShader(int bonusType)
	{
		switch (bonusType)
		{
			case BONUS_TYPE_HORIZONTAL: return Shaders.ShaderHorizontalBonus;
			case BONUS_TYPE_VERTICAL: return Shaders.ShaderVerticalBonus;
			case BONUS_TYPE_SPLASH: return Shaders.ShaderSplashBonus;
			case BONUS_TYPE_COLOR: return Shaders.ShaderColorBonus;
		}

		return Shaders.ShaderDefault;
	}
}
