/*
 * A settings button that shows whether additional effects are on and flips that player setting on
 * each press. It builds its caption once in the constructor and rebuilds it right after every
 * flip, so the text always matches the stored state.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.settings;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonEffects extends Button{

	public ButtonEffects(DisplayObject parent, float w_coef) 
	{
		super();
		SetTexture(TextureInterface.TexButtonMenuLarge);
		parent.AddChild(this);

		ScaleToWidth(w_coef);
		UpdateText();
	}

	private void UpdateText()
	{
		// The caption is the localized effects title, a colon, then the lowercased on or off word
		// for the current language.
		String Text = Vocab.TextAdditionalEffects[Vocab.Lang] + ": ";

		if(PlayerData.Get().IsEffectsEnabled())
			Text+= Vocab.TextOn[Vocab.Lang].toLowerCase();
		else
			Text+= Vocab.TextOff[Vocab.Lang].toLowerCase();

		SetText(Text, Fonts.FontSmall, 0.5f, 0.45f);
	}

	@Override
	public void Update()
	{
		super.Update();

		if(IsPressed())
		{
			// Reads the current state and writes back its negation, so each press toggles exactly
			// once.
			PlayerData.Get().SetEffectsState(!PlayerData.Get().IsEffectsEnabled());
			UpdateText();
		}
	}
}
