/*
 * A music settings button: a switch-type button built from the music texture, attached to the
 * given parent, then scaled by the width coefficient.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.settings;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.ButtonSwitch;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonMusic extends ButtonSwitch{
	
	public ButtonMusic(DisplayObject parent, float w_coef) 
	{
		super(TextureInterface.TexButtonMusic);
		parent.AddChild(this);
		
		ScaleToWidth(w_coef);
	}
}
