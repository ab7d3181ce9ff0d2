/*
 * Ice tile with two strengths: Damage turns medium ice into weak ice, and weak ice plays the ice
 * sound and is flagged to disappear. Its texture comes from the level pack settings by type. The
 * layer given to InitParams is chosen per pack from LevelSettings.LevelPackId. The ice is drawn 5%
 * larger than a gem square and at 0.9 alpha, so it is partly see-through.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObjectType;

public class BarrierIce extends GridObject
{
	public static final int TYPE_WEAK = 0;
	public static final int TYPE_MEDIUM = 1;
	
	private static final float ICE_ALPHA = 0.9f;
	
	private int _Type = TYPE_WEAK;
	
	//---------------------------|     PUBLIC     |---------------------------	
	//CONSTRUCTOR
	public BarrierIce(int p_type)
	{
		SetGridObjectType(GridObjectType.TYPE_ICE);
		
		SetIceType(p_type);
		SetIceCuts();
		
		InitParams(false, false, false, true, true, false, false,
					LevelPackSettings.GetIceLayer(LevelSettings.LevelPackId));
		SetAlpha(ICE_ALPHA);
	}
	//---------------------------|     PRIVATE     |---------------------------
	private void SetIceCuts()
	{
		SetCrashedEffect(true, 0);
	}
	//--------------------------------------------------
	private void SetIceType(int p_type)
	{
		_Type = p_type;
		
		SetTexture(LevelPackSettings.GetIceTexture(_Type));
		
		// Scaled beyond one gem square, so it is placed at its cell again right after.
		ScaleToSquareSize(LevelSettings.GemSize*1.05f);

		PlaceAtGrid(_GridX, _GridY);
	}
	//--------------------------------------------------
	@Override public void Damage()
	{
		switch(_Type)
		{
			case TYPE_WEAK:
				GameSound.PlaySound(GameSound.SoundIce, 0.3f);
				_IsDisappearing = true;
				break;
			case TYPE_MEDIUM:
				// Only the texture and size change for this step; no sound plays until the weak
				// ice breaks.
				SetIceType(TYPE_WEAK);
				break;
		}
		
	}
	//--------------------------------------------------
	public int GetType(){return _Type;}
	//--------------------------------------------------

}
