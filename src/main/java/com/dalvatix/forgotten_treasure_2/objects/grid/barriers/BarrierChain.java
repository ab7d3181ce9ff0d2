/*
 * Chain barrier set up entirely in its constructor: a fixed chain texture at one gem square,
 * InitParams settings and _IsAbsorbsDamage turned on, with no Damage override.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObjectType;

public class BarrierChain extends GridObject
{
	//CONSTRUCTOR
	public BarrierChain()
	{
		SetGridObjectType(GridObjectType.TYPE_CHAIN);
		SetTexture(TextureGridObjects.TexChain);
		ScaleToSquareSize(LevelSettings.GemSize);
		InitParams(false, false, true, true, false, false, false, 3);
		
		_IsAbsorbsDamage = true;
	}
}
