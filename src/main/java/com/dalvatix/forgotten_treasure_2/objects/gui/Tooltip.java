/*
 * Text that drifts by a speed scaled to screen height, waits out a 60-unit timer, then fades, and
 * counts as deletable once its alpha reaches 0.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Tooltip extends Label
{
	private int _Timer = 0;
	private float _MoveY = 0;
	
	public Tooltip(BitmapFont p_font, String p_text, float p_x, float p_y, float p_move_speed_coef)
	{
		super(p_text, p_font);
		
		SetPosition(p_x, p_y);
		_Timer = 60;
		_MoveY = p_move_speed_coef * Globals.Height;
	}
	//--------------------------------------------------
	public void IncreaseTimer()
	{
		// Triples the remaining wait, e.g. 60 becomes 180 if called before any update.
		_Timer *= 3;
	}
	//--------------------------------------------------
	@Override public boolean IsToDelete()
	{
		return GetAlpha() <= 0;
	}
	//--------------------------------------------------
	@Override public void Update()
	{
		super.Update();
		
		Move(0, -_MoveY*Globals.DeltaTime);
		
		// _Timer is an int, so the result of subtracting the float is cut back to a whole number;
		// with DeltaTime at 1 the wait lasts 60 updates.
		_Timer -= Globals.DeltaTime;
		if(_Timer > 0){return;}
		
		SetAlpha(GetOwnAlpha() - 0.02f*Globals.DeltaTime);
	}
}
