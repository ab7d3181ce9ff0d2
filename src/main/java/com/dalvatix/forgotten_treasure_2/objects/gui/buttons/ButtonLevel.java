/*
 * A level selection button showing the level number, up to three rating stars, and a chain when
 * the level is locked. Progress and rating are read from PlayerData only in the constructor, so
 * the button keeps that state until it is built again.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonLevel extends Button
{
	private int _LevelPack, _LevelId; //тек пакет и уровень
	
	public ButtonLevel(int levelPack, int levelId)
	{
		_LevelPack = levelPack;
		_LevelId = levelId;
		
		SetTexture(TextureInterface.TexButtonLevel);
		ScaleToWidth(0.175f);
		
		InitLevelLabel();
		InitStars();
		CheckLocked();
	}
	
	private void CheckLocked()
	{
		//если уровень NЕ первый и не завершен предыдущий уровень, то уровень заблокирован
		
		if(_LevelId != 0 && PlayerData.Get().GetLastCompletedLevel(_LevelPack) < _LevelId - 1) 
		{
			SetDisabled(true);
			SetAlpha(0.75f);
			
			DisplayObject chain = new DisplayObject(TextureInterface.TexChainLevel);
			AddChild(chain);
			chain.ScaleToWidth(0.4f);
			chain.SetCenterCoef(0.5f, 0.265f);
		}
	}
	
	private void InitLevelLabel()
	{
		// Ids start at zero, but the label shows them starting from one.
		Label levelLabel = new Label(Fonts.Font, (_LevelId + 1) + "");
		AddChild(levelLabel);
		levelLabel.SetCenterCoef(0.5f, 0.265f);
	}
	
	private void InitStars()
	{
		for(int i = 0; i < 3; i++)
		{
			boolean fill = false;
			// A rating of 2 fills stars 0 and 1 and leaves star 2 empty. Any rating of 3 or more
			// fills all three stars.
			if(i+1 <= PlayerData.Get().GetLevelRating(_LevelPack, _LevelId))
				fill = true;
			
			DisplayObject star = new DisplayObject(fill ? TextureInterface.TexStarFill : TextureInterface.TexStarEmpty);
			AddChild(star);
			star.ScaleToHeight(0.35f);
			// Stars sit at x coefficients 0.27, 0.50 and 0.73, so the middle star is centred.
			star.SetCenterCoef(0.27f + i*0.23f, 0.55f);
		}
	}
	
	public int GetLevelId(){ return _LevelId; } 
}
