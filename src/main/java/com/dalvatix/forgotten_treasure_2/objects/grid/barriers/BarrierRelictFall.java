/*
 * Relic tile of grid type TYPE_FALL_GEM, set up entirely in its constructor with a fixed texture
 * at one gem square and InitParams settings; SetDisappearOnFall is applied last, and Damage is not
 * overridden.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObjectType;

public class BarrierRelictFall extends GridObject
{
	//CONSTRUCTOR
	public BarrierRelictFall()
	{
		SetGridObjectType(GridObjectType.TYPE_FALL_GEM);
		SetTexture(TextureGridObjects.TexRelictFall);
		ScaleToSquareSize(LevelSettings.GemSize);
		InitParams(true, true, false, false, true, false, true, 1);
		SetDisappearOnFall();
	}
}
