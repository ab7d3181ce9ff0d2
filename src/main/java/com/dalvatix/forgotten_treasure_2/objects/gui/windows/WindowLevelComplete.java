/*
 * Popup shown when a level is completed. It shows up to three stars, the coin reward, OK and a
 * share button. Building it sets the shared share flag, notifies Achievements and sends an
 * analytics event if this was the pack's last level. OK advances LevelSettings.LevelId to the next
 * level and loads it. After the last level of the pack it goes to level select instead.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Achievements;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.LevelPack;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowLevelComplete extends Window
{
	private Button _ButtonShare;
	
	/**
	 * Rating sets how many stars are filled. Reward is only shown as a number.
	 */
	public WindowLevelComplete(int Rating, int Reward)
	{
		super(0.45f, 0.6f);
		
		LevelSettings.CanShareLastResult = true;
		
		//Label
		this.AddText(Vocab.TextLevelCompleted[Vocab.Lang], 0.15f);
		
		//Ok
		this.AddButtonOk(0.35f, 0.8f);
		_ButtonOk.SetCenterCoefX(0.7f);

		AddStars(Rating);
		AddCoinsLabel(Reward);
		
		//check achievments
		Achievements.Get().OnLevelCompleted();
		
		//share
		InitButtonShare();
		
		//Analytics
		CheckLastLevelCompleteEvent();
	}

	private void CheckLastLevelCompleteEvent()
	{
		int LevelsNum = LevelPack.GetLevelsNum(LevelSettings.LevelPackId);
		// The event fires only for the final level, where LevelId equals the pack size minus one.
		// For a pack of 20 levels, that is id 19.
		if (LevelSettings.LevelId == LevelsNum - 1)
		{
			AnalyticsApi.Get().SendEvent("Level Completed: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);
		}
	}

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
		// The coin is placed right of the "+25" label, 5% of the label's width past it.
		Coin.SetX(CoinLabel.GetOffsetX() + CoinLabel.GetW()*1.05f);
		Coin.SetCenterCoefY(0.65f);
	}

	private void AddStars(int Rating) 
	{
		for (int i = 0; i < 3; ++i)
		{
			// Star i is filled when i < Rating. Rating 2 fills stars 0 and 1 and leaves star 2
			// empty. Rating 0 leaves all three empty, and any rating above 3 fills all three.
			TextureRegion TexStar = (i <= Rating - 1) ? TextureInterface.TexStarFill : TextureInterface.TexStarEmpty;
			
			DisplayObject Star = new DisplayObject(TexStar);
			AddChild(Star);
			Star.ScaleToWidth(0.14f);
			// Centres at x 0.375, 0.5 and 0.625 keep the row centered on the window.
			Star.SetCenterCoef(0.375f + i*0.125f, 0.325f);
			
			//shader
			Star.SetShaderEffect(new ShaderEffectLightning(true));
		}
	}

	private void AddCoinsLabel(int Reward) 
	{
		DisplayObject Coin = new DisplayObject(TextureInterface.TexCoin);
		AddChild(Coin);
		Coin.ScaleToWidth(0.15f);
		Coin.SetCenterCoef(0.45f, 0.55f);
		
		//label
		Label CoinLabel = new Label(Fonts.Font, "" + Reward);
		Coin.AddChild(CoinLabel);
		CoinLabel.SetCenterCoef(1.25f, 0.5f);
		// The label's X is set to 115% of the coin's width.
		CoinLabel.SetX(Coin.GetW()*1.15f);
	}

	@Override
	protected void UpdateWindow()
	{
		//ok
		if (_ButtonOk.IsPressed())
		{
			Disappear();
			
			// The same bound as CheckLastLevelCompleteEvent: only a level below the last one has a
			// next level to advance to.
			if (LevelSettings.LevelId < LevelPack.GetLevelsNum(LevelSettings.LevelPackId) - 1)
			{
				//next level
				LevelSettings.LevelId++;
				SceneManager.Get().SetScene(LevelSettings.GetGameSceneType());
			}
			else
			{
				//all completed
				SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
			}
		}
		
		//share
		if (_ButtonShare.IsPressed() && LevelSettings.CanShareLastResult)
		{
			GoogleApi.Get().ShareLevelComplete(LevelSettings.LevelId);
		}
	}

}
