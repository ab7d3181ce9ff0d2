/*
 * Daily login reward popup. The constructor grants the reward for the given day count and lays out
 * the day's image on a spinning light above a row of all six days. The day count picks the rewards
 * in AddReward, the images in GetRewardImage and the highlight and dimming in InitAllRewards. Each
 * construction grants the reward once, and UpdateWindow only rotates the light and handles OK.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Shine;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WindowDailyReward extends Window
{
	private DisplayObject _Light;
	/**
	 * Day number from 1 to 6. Other values grant nothing and give a null image.
	 */
	private int	_RewardCount;
	
	public WindowDailyReward(int RewardCount)
	{
		super(0.8f, 0.9f);
		
		_RewardCount = RewardCount;
		
		this.AddButtonOk(0.18f, 0.9f);

		this.InitLabels();
		this.InitRewardImage();
		
		this.InitAllRewards();
		// The reward is applied to PlayerData as soon as the window is built, before any player
		// input.
		this.AddReward();
	}

	/**
	 * Day 5 and day 6 each grant coins and one item. Days 3 and 4 grant two of an item. Days 1 and
	 * 2 grant coins only.
	 */
	private void AddReward()
	{
		switch (_RewardCount)
		{
		case 1:
			PlayerData.Get().ChangeCoins(45);
			break;
		case 2:
			PlayerData.Get().ChangeCoins(70);
			break;
		case 3:
			PlayerData.Get().ChangeItemNum(0, 2);
			break;
		case 4:
			PlayerData.Get().ChangeItemNum(1, 2);
			break;
		case 5:
			PlayerData.Get().ChangeCoins(70);
			PlayerData.Get().ChangeItemNum(2, 1);
			break;
		case 6:
			PlayerData.Get().ChangeCoins(100);
			PlayerData.Get().ChangeItemNum(3, 1);
			break;
		default:
			break;
		}
	}

	private void InitLabels() 
	{
		LabelWrapped Label1 = new LabelWrapped(Fonts.Font, Vocab.TextDailyReward[Vocab.Lang], this.GetW()*0.75f);
		AddChild(Label1);
		Label1.SetCenterCoef(0.5f, 0.12f);
		
		LabelWrapped Label2 = new LabelWrapped(Fonts.Font, Vocab.TextDailyRewardDescription[Vocab.Lang], this.GetW()*0.85f);
		AddChild(Label2);
		Label2.SetCenterCoef(0.5f, 0.53f);
	}

	private void InitRewardImage() 
	{
		DisplayObject Panel = new DisplayObject(TextureInterface.TexPanelItem);
		this.AddChild(Panel);
		Panel.ScaleToWidth(0.16f);
		Panel.SetCenterCoef(0.5f, 0.32f);
		
		//light
		_Light  = new DisplayObject(TextureInterface.TexLight);
		Panel.AddChild(_Light);
		_Light.ScaleToWidth(1.25f);
		_Light.SetCenterCoef(0.5f, 0.5f);
		// The hot spot is set to the middle of the light for the rotation in UpdateWindow.
		_Light.SetHotSpot(0.5f, 0.5f);
		
		//Reward
		DisplayObject RewardImage = new DisplayObject(GetRewardImage(_RewardCount));
		Panel.AddChild(RewardImage);
		RewardImage.ScaleToWidth(0.85f);
		RewardImage.SetCenterCoef(0.5f, 0.5f);
		
		//shine
		RewardImage.AddChild(new Shine());
		
		//shader
		RewardImage.SetShaderEffect(new ShaderEffectLightning(0.025f));
	}
	
	private void InitAllRewards() 
	{
		// One panel per day. The x centre is 1/6 + 2/15 × i, so the six panels run from 0.167 to
		// 0.833, symmetric around 0.5.
		for (int i = 0; i < 6; ++i)
		{
			DisplayObject Panel = new DisplayObject(TextureInterface.TexPanelItem);
			this.AddChild(Panel);
			Panel.ScaleToWidth(0.1f);
			Panel.SetCenterCoef(0.16666667f + 0.13333334f*i, 0.7f);

			//Reward Image
			DisplayObject RewardImage = new DisplayObject(GetRewardImage(i + 1));
			Panel.AddChild(RewardImage);
			// The current day's image is drawn at 0.85 of the panel width and the others at 0.65.
			RewardImage.ScaleToWidth(_RewardCount == i + 1 ? 0.85f : 0.65f);
			RewardImage.SetCenterCoef(0.5f, 0.5f);
			
			//Label
			Label Day = new Label(Fonts.FontSmall, Vocab.TextDay[Vocab.Lang] + " " + (i + 1));
			Panel.AddChild(Day);
			// y 1.15 places the day label just below its panel.
			Day.SetCenterCoef(0.5f, 1.15f);
			
			//days not reached yet are dimmed
			if (_RewardCount < i + 1)
			{
				RewardImage.SetAlpha(0.6f);
				Day.SetAlpha(0.6f);
			}
		}
	}


	/**
	 * Returns null for any day outside 1–6. A DisplayObject is then built from null in both image
	 * methods.
	 */
	private TextureRegion GetRewardImage(int Day) 
	{
		switch (Day)
		{
		case 1:
			return TextureInterface.TexDailyBonus1;
		case 2:
			return TextureInterface.TexDailyBonus2;
		case 3:
			return TextureInterface.TexDailyBonus3;
		case 4:
			return TextureInterface.TexDailyBonus4;
		case 5:
			return TextureInterface.TexDailyBonus5;
		case 6:
			return TextureInterface.TexDailyBonus6;
		}
		
		return null;
	}

	@Override
	protected void UpdateWindow() 
	{
		if (_ButtonOk.IsPressed())
		{
			Disappear();
		}
		
		//light
		_Light.Rotate(Globals.DeltaTime);
	}

}
