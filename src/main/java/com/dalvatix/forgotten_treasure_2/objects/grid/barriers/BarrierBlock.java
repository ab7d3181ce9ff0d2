/*
 * Grid block barrier with three strengths that step down one level per Damage call: hard becomes
 * medium, medium becomes weak, and weak plays the crate sound and is flagged to disappear. On each
 * step down, the old image is kept as a child overlay above the new texture. Update fades that
 * overlay out, and the block stays in STATE_SWITCHING_IMAGE until the overlay's own alpha reaches
 * 0, when the overlay is removed.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObjectType;

public class BarrierBlock extends GridObject
{
	public static final int TYPE_WEAK = 0;
	public static final int TYPE_MEDIUM = 1;
	public static final int TYPE_HARD = 2;
	
	/**
	 * Alpha taken off the overlay per unit of Globals.DeltaTime; with DeltaTime at 1, an opaque
	 * overlay needs 15 updates to clear (1 / 0.07 ≈ 14.3).
	 */
	private static final float ALPHA_SPEED = 0.07f;
	
	public static final int STATE_NORMAL = 0;
	public static final int STATE_SWITCHING_IMAGE = 1;
	
	private int _Type = TYPE_WEAK;
	
	private int _State = STATE_NORMAL;
	private DisplayObject _SwitchingImage = null;
	
	//---------------------------|     PUBLIC     |---------------------------	
	//CONSTRUCTOR
	public BarrierBlock(int p_type)
	{
		SetGridObjectType(GridObjectType.TYPE_BLOCK);
		
		_Type = p_type;
		SetBlockTexture();
		SetBlockCuts();
		ScaleToSquareSize(LevelSettings.GemSize);
		InitParams(true, false, false, true, true, false, false, 2);
	}
	//--------------------------------------------------
	private void InitSwitchingImage(TextureRegion p_texture_region)
	{
		// A second hit while a fade is still running replaces the old overlay instead of stacking
		// two of them.
		if(_SwitchingImage != null)
		{
			RemoveChild(_SwitchingImage);
		}
		
		_SwitchingImage = new DisplayObject(p_texture_region);
		_SwitchingImage.SetSize(LevelSettings.GemSize, LevelSettings.GemSize);
		AddChild(_SwitchingImage);
		
		_State = STATE_SWITCHING_IMAGE;
	}
	//---------------------------|     PRIVATE     |---------------------------
	private void SetBlockCuts()
	{
		SetCrashedEffect(true, 1);
	}
	private void SetBlockTexture()
	{
		SetTexture(LevelPackSettings.GetBlockTexture(_Type));
	}
	//--------------------------------------------------
	@Override public void Damage()
	{
		switch(_Type)
		{
			case TYPE_WEAK:
				GameSound.PlaySound(GameSound.SoundCrate, 0.3f);
				_IsDisappearing = true;
				break;
			case TYPE_MEDIUM:
				_Type = TYPE_WEAK;
				// GetTexture still returns the image from before the downgrade here, because
				// SetBlockTexture runs only after the switch, so that old image becomes the fading
				// overlay.
				InitSwitchingImage(GetTexture());
				break;
			case TYPE_HARD:
				_Type = TYPE_MEDIUM;
				InitSwitchingImage(GetTexture());
				break;
		}
			
		// Runs for every case, including a weak block that is disappearing, which just gets the
		// weak texture again.
		SetBlockTexture();
	}
	//--------------------------------------------------
	public int GetType(){return _Type;}
	//--------------------------------------------------
	@Override public void Update()
	{
		super.Update();
		
		if(_State == STATE_SWITCHING_IMAGE)
		{
			_SwitchingImage.SetAlpha(_SwitchingImage.GetOwnAlpha() - Globals.DeltaTime*ALPHA_SPEED);
			
			// Exact equality, so the overlay is removed only once SetAlpha leaves its own alpha at
			// exactly 0.
			if(_SwitchingImage.GetOwnAlpha() == 0)
			{
				RemoveChild(_SwitchingImage);
				_SwitchingImage = null;
				_State = STATE_NORMAL;
			}
		}
	}
	//--------------------------------------------------
	
}
