/*
 * Toggle tile on the grid: each Damage call flips it between on and off, swaps the red and green
 * inner image, and passes the on state to SetCompletedState. After OnConditionsDone the button is
 * locked, and later Damage or SetState calls change nothing. It draws a background texture with a
 * button image and a border added on top as children, both scaled to the tile width and centered.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObjectType;

public class BarrierButton extends GridObject
{
	private boolean _IsOn = false;
	private boolean _CanBeSwitched = true;
	
	//TEXTURES
	private DisplayObject _Button;
	private DisplayObject _Border;
	
	//---------------------------|     PUBLIC     |---------------------------	
	//CONSTRUCTOR
	public BarrierButton()
	{
		SetGridObjectType(GridObjectType.TYPE_BUTTON);
		InitParams(true, false, false, true, true, false, false, 2);
		
		_IsAllowToFallThrough = true;

		// Starts off, so it reports not completed until it is first switched on.
		SetCompletedState(false);
		
		//INIT BACKGROUND TEXTURE
		SetTexture(TextureGridObjects.TexBarrierButtonBackground);
		ScaleToSquareSize(LevelSettings.GemSize);
		
		//INIT BUTTONS TEXTURES
		_Button = new DisplayObject();
		// _IsOn is still false at this point, so the red image is chosen.
		InitButtonTexture();
		AddChild(_Button);
		_Button.ScaleToWidth(1f);
		_Button.SetCenterCoef(0.5f, 0.5f);
		_Border = new DisplayObject();
		_Border.SetTexture(TextureGridObjects.TexBarrierButtonBorder);
		AddChild(_Border);
		_Border.ScaleToWidth(1f);
		_Border.SetCenterCoef(0.5f, 0.5f);
	}
	//--------------------------------------------------
	private void InitButtonTexture()
	{
		_Button.SetTexture(_IsOn ? TextureGridObjects.TexBarrierButtonGreen : TextureGridObjects.TexBarrierButtonRed);
	}
	//--------------------------------------------------
	@Override public void Damage()
	{
		SetState(!_IsOn);
	}
	//--------------------------------------------------
	public boolean IsOn(){return _IsOn;}
	//--------------------------------------------------
	@Override public void OnConditionsDone()
	{
		_CanBeSwitched = false;
	}
	//--------------------------------------------------
	public void SetState(boolean p_is_on)
	{
		// Once locked by OnConditionsDone, the request is dropped and the texture and completed
		// state stay as they are.
		if(!_CanBeSwitched){return;}
		
		_IsOn = p_is_on;
		SetCompletedState(_IsOn);
		InitButtonTexture();
	}
	//--------------------------------------------------
}
