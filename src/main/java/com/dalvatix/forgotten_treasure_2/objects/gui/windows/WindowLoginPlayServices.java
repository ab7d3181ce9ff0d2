/*
 * Popup that asks the player to sign in to the play-services API, with a login button and a later
 * button side by side. Login calls GoogleApi.Get().Connect() and closes the window. Later only
 * closes it. No OK button is created, so _ButtonOk stays unset here.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowLoginPlayServices extends Window
{
	private Button _ButtonLogin;
	private Button _ButtonLater;
	
	public WindowLoginPlayServices()
	{
		super(0.6f, 0.6f);
		
		this.AddText(Vocab.TextLoginPlayServices[Vocab.Lang], 0.35f);
		
		//login
		_ButtonLogin = new Button(TextureInterface.TexButtonMenuLarge);
		this.AddChild(_ButtonLogin);
		_ButtonLogin.ScaleToWidth(0.4f);
		_ButtonLogin.SetText(Vocab.TextLogin[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
		_ButtonLogin.SetCenterCoef(0.3f, 0.8f);
		
		//later
		_ButtonLater = new Button(TextureInterface.TexButtonMenuLarge);
		this.AddChild(_ButtonLater);
		_ButtonLater.ScaleToWidth(0.4f);
		_ButtonLater.SetText(Vocab.TextLater[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
		_ButtonLater.SetCenterCoef(0.7f, 0.8f);
	}
	
	@Override
	protected void UpdateWindow()
	{
		//login
		if (_ButtonLogin.IsPressed())
		{
			// Connect is called before the fade-out starts.
			GoogleApi.Get().Connect();
			Disappear();
		}
		
		//later
		if (_ButtonLater.IsPressed())
		{			
			Disappear();
		}
	}

}
