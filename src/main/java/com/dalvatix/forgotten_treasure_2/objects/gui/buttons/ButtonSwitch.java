/*
 * Toggle button whose on/off state is stored as its alpha: 1 means on and 0.55 means off. Each
 * touch detected by IsPressed plays the click sound and flips the alpha.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons;

import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

//кнопка-переключатель, состояние хранится в прозрачности
public class ButtonSwitch extends Button
{
	public static final float ALPHA_WHEN_DISABLED = 0.55f;
	
	public ButtonSwitch(TextureRegion tex)
	{
		super();
		SetTexture(tex);
		// Because the button is disabled, Button.Update returns early. The alpha is never pulled
		// back toward 1 and the click listener never fires, so the state changes only when the
		// owner calls IsPressed.
		SetDisabled(true);
	}

	///////////////////////////////////////////////////////////////////////////

	private void SwitchState()
	{
		if(GetAlpha() == ALPHA_WHEN_DISABLED)
			SetAlpha(1);
		else
			SetAlpha(ALPHA_WHEN_DISABLED);
	}

	///////////////////////////////////////////////////////////////////////////

	public boolean IsActive()
	{
		// Exact equality holds because this class only ever sets alpha to 1 or
		// ALPHA_WHEN_DISABLED.
		return GetAlpha() == 1;
	}
	
	@Override
	public boolean IsPressed() //кнопка была нажата
	{
		if(super.IsJustTouched()) //если нажата
		{
			GameSound.PlaySound(GameSound.SoundButton);
			SwitchState(); //переключаем состояние
			return true;
		}

		return false;
	}
	
	public void SetState(boolean enable)
	{
		if(enable) SetAlpha(1);
		else SetAlpha(ALPHA_WHEN_DISABLED);
	}
}
