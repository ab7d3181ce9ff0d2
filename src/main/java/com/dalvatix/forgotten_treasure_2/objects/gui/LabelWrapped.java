/*
 * Label that always wraps: the constructors set _WrapWidth before the text is laid out, and each
 * SetText fixes the width to the wrap width while the height follows the wrapped layout.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class LabelWrapped extends Label
{
	
	//---------------------------|     PUBLIC     |---------------------------
	//CONSTRUCTOR
	public LabelWrapped(BitmapFont p_font, String p_text, float p_wrap){super(p_font); _WrapWidth = p_wrap; SetText(p_text);}
	public LabelWrapped(String p_text, BitmapFont p_font, float p_wrap){super(p_font); _WrapWidth = p_wrap; SetText(p_text);}
	//--------------------------------------------------
	@Override public void SetText(String p_text)
	{
		super.SetText(p_text);
		SetW(_WrapWidth);
		SetH(GetCacheHeight());
	}
	//--------------------------------------------------
	public void SetWrapWidth(float p_new_width)
	{
		_WrapWidth = p_new_width;
		String text = GetText();
		// Clearing first makes the next SetText differ from the last drawn text, so Label's repeat
		// check cannot skip the layout at the new width.
		super.SetText("");
		SetText(text);
	}
	//--------------------------------------------------
	
}
