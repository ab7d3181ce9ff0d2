/*
 * Firefly barrier with two strengths: Damage turns a medium firefly into a weak one and flags a
 * weak one to disappear. Each type change reloads the texture, scales it to 90% of a gem square
 * and places it at its grid cell again. It is also flagged to move at the end of a turn.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObjectType;

public class BarrierFirefly extends GridObject
{

	public static final int TYPE_WEAK = 0;
	public static final int TYPE_MEDIUM = 1;
	
	private int _Type;
	private void SetType(int p_type)
	{
		_Type = p_type;

		// Any type value other than TYPE_WEAK gets the second texture.
		SetTexture(_Type == TYPE_WEAK ? TextureGridObjects.TexFireflyA : TextureGridObjects.TexFireflyB);
		ScaleToSquareSize(LevelSettings.GemSize*0.9f);
		
		// Run again after rescaling so the resized image is positioned at the current grid cell.
		PlaceAtGrid(_GridX, _GridY);
	}
	
	//---------------------------|     PUBLIC     |---------------------------
	//CONSTRUCTOR
	public BarrierFirefly(int p_type)
	{
		SetGridObjectType(GridObjectType.TYPE_FIREFLY);
		
		SetType(p_type);
		
		InitParams(false, false, false, true, true, false, false, 4);
		_IsMoveOnEndOfTurn = true;
	}
	//--------------------------------------------------
	@Override public void Damage()
	{
		// A type value other than the two constants leaves Damage without effect.
		switch(_Type)
		{
			case TYPE_WEAK:
				_IsDisappearing = true;
				break;
			case TYPE_MEDIUM:
				SetType(TYPE_WEAK);;
				break;
		}
	}
	//--------------------------------------------------
	public int GetType(){return _Type;}
	//--------------------------------------------------	
	
}
