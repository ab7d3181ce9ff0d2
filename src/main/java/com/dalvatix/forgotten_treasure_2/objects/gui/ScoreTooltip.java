/*
 * Score text in Fonts.FontScore that moves by 1% of screen height on its first update, slows by
 * 0.92 each update, then fades and marks itself for deletion.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;

public class ScoreTooltip extends Label
{
	
	private float _MoveY = 0;
	
	//---------------------------|     PUBLIC     |---------------------------	
	//CONSTRUCTOR
	public ScoreTooltip(String p_text, float p_x, float p_y, int p_color)
	{
		super(p_text, Fonts.FontScore);

		SetPosition(p_x, p_y);
		SetColor(p_color);
		
		_MoveY = -0.01f*Globals.Height;
	}
	//--------------------------------------------------
	
	@Override public void Update()
	{
		super.Update();
		
		Move(0, _MoveY);
		_MoveY *= 0.92f;
		// Snapped to zero once it drops to 0.1 or less, so the fade can start; at Height 800 the
		// step starts at -8 and is cleared after 53 updates.
		if(Math.abs(_MoveY) <= 0.1f){_MoveY = 0f;}
		
		if(_MoveY == 0)
		{
			SetAlpha(GetOwnAlpha() - 0.02f*Globals.DeltaTime);
		}
		
		if(GetOwnAlpha() == 0)
		{
			SetToDelete();
		}
	}
	
}
