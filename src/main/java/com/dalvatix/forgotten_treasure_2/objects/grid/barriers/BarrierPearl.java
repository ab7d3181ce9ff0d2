/*
 * Pearl tile with weak and hard strengths: Damage turns a hard pearl into a weak one and flags a
 * weak pearl to disappear. Its texture is taken from the level pack settings by type and scaled to
 * one gem square.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObjectType;

public class BarrierPearl extends GridObject
{
	public static final int TYPE_WEAK = 0;
	public static final int TYPE_HARD = 1;
	
	private int _Type;
	
	//---------------------------|     PUBLIC     |---------------------------	
	//CONSTRUCTOR
	public BarrierPearl(int p_type)
	{
		SetGridObjectType(GridObjectType.TYPE_PEARL);
		
		SetPearlType(p_type);
		
		InitParams(true, true, false, true, true, false, true, 1);
		SetCrashedEffect(true, 2);
	}
	//---------------------------|     PRIVATE     |---------------------------
	private void SetPearlType(int p_type)
	{
		// Unlike the firefly and ice setters, this one does not call PlaceAtGrid, since both types
		// keep the same one-square size.
		_Type = p_type;
		
		SetTexture(LevelPackSettings.GetPearlTexture(_Type));
		
		ScaleToSquareSize(LevelSettings.GemSize);
	}
	//--------------------------------------------------
	@Override public void Damage()
	{
		// A type value other than the two constants makes Damage do nothing.
		switch(_Type)
		{
			case TYPE_WEAK:
				_IsDisappearing = true;
				break;
			case TYPE_HARD:
				SetPearlType(TYPE_WEAK);
				break;
		}
	}
	//--------------------------------------------------
	public int GetType(){return _Type;}
	//--------------------------------------------------

}
