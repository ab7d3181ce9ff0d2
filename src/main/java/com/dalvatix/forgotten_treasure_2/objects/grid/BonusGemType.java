/*
 * Maps an integer bonus code to the shader a gem with that bonus is drawn with. The five constants
 * are the only codes that GetShader recognizes.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid;

import com.dalvatix.forgotten_treasure_2.resources.Shaders;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class BonusGemType
{
	public static final int BONUS_TYPE_NONE = 0;
	public static final int BONUS_TYPE_HORIZONTAL = 1;
	public static final int BONUS_TYPE_VERTICAL = 2;
	public static final int BONUS_TYPE_SPLASH = 3;
	public static final int BONUS_TYPE_COLOR = 4;
	
	public static ShaderProgram GetShader(int type)
	{
		switch(type)
		{
		    case BONUS_TYPE_NONE: return Shaders.ShaderDefault;
		    case BONUS_TYPE_HORIZONTAL: return Shaders.ShaderHorizontalBonus;
		    case BONUS_TYPE_VERTICAL: return Shaders.ShaderVerticalBonus;
		    case BONUS_TYPE_SPLASH: return Shaders.ShaderSplashBonus;
		    case BONUS_TYPE_COLOR: return Shaders.ShaderColorBonus;
		    
		    // Any code outside 0 to 4 gives null, so a caller passing an unchecked value must cope
		    // with having no shader.
		    default: return null;
		}
	}
}
