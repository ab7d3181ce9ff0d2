/*
 * Popup shown when an arcade run ends: it shows the score and offers an OK button and a share
 * button marked with a 25-coin bonus. The constructor sets LevelSettings.CanShareLastResult to
 * true, and a share press calls GoogleApi only while that shared flag is still true. OK closes the
 * window through the base class fade-out.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowArcadeEnded extends Window
{
	private int	 _Score;

	private Button _ButtonShare;
	
	public WindowArcadeEnded(int Score)
	{
		// Window is 45% of the screen width and 60% of its height.
		super(0.45f, 0.6f);
		
		_Score = Score;
		
		LevelSettings.CanShareLastResult = true;
		
		//Label
		this.AddText(Vocab.TextArcadeEnded[Vocab.Lang].replace("%", "" + _Score), 0.35f);
		
		//Ok
		this.AddButtonOk(0.35f, 0.8f);
		// OK is moved right to x 0.7 so that the share button can sit at x 0.3 on the same row.
		_ButtonOk.SetCenterCoefX(0.7f);

		//Share button
		this.InitButtonShare();
	}

	/**
	 * The coin icon is placed just right of the "+25" label: its X is the label's offset plus 105%
	 * of the label width. The 5% leaves a small gap between them.
	 */
	private void InitButtonShare() 
	{
		_ButtonShare = new Button(TextureInterface.TexButtonShop);
		this.AddChild(_ButtonShare);
		_ButtonShare.ScaleToWidth(0.45f);
		_ButtonShare.SetText(Vocab.TextShare[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.3f);
		_ButtonShare.SetCenterCoef(0.3f, 0.8f);
		
		//Coin Label
		Label CoinLabel = new Label(Fonts.FontSmall, "+25");
		_ButtonShare.AddChild(CoinLabel);
		CoinLabel.SetCenterCoef(0.4f, 0.65f);
		
		//coin
		DisplayObject Coin = new DisplayObject(TextureInterface.TexCoin);
		_ButtonShare.AddChild(Coin);
		Coin.ScaleToWidth(0.25f);
		Coin.SetX(CoinLabel.GetOffsetX() + CoinLabel.GetW()*1.05f);
		Coin.SetCenterCoefY(0.65f);
	}

	@Override
	protected void UpdateWindow() 
	{
		//ok
		if (_ButtonOk.IsPressed())
		{
			Disappear();
		}
		
		//share
		if (_ButtonShare.IsPressed() && LevelSettings.CanShareLastResult)
		{
			GoogleApi.Get().ShareArcade(_Score);
		}
	}

}
