/*
 * A chest that picks a random reward when built and ignores Open until Unlock has been called.
 * Once unlocked, opening follows Chest's normal path, including opening on touch.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.chests;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ChestPuzzle extends Chest{
	
	private boolean _IsUnlocked = false;
	
	public ChestPuzzle(DisplayObject parent, float w, float h) {
		super(parent, w, h);
		
		InitPuzzleReward();
	}
	
	private void InitPuzzleReward()
	{
		// Quality is uniform over 0 to 5. Both 4 and 5 give coins, so coins come up 2 times in 6;
		// default also falls into the coin case.
		int Quality = (int)Math.floor(Math.random() * 6);

		switch (Quality) 
		{
			default:
			case 5:
			case 4:
			{
				// Coin count from 40 to 99, rounded down to a multiple of 5
				int Count = (int)Math.floor(Math.random() * 60) + 40;
				// Integer division does the rounding: 97 / 5 = 19, times 5 = 95.
				Count = Count / 5; 
				Count *= 5;
				
				InitializeReward(TextureInterface.TexCoin, 4, Count);
			}
			break;
	
			case 3:
			{
				InitializeReward(TextureInterface.TexBonusSwap, 3, 1);
			}
			break;
			
			case 2:
			{
				InitializeReward(TextureInterface.TexBonusSwap, 2, 1);
			}
			break;
			
			case 1:
			{
				InitializeReward(TextureInterface.TexBonusSwap, 1, 1);
			}
			break;

			case 0:
			{
				InitializeReward(TextureInterface.TexBonusCrash, 0, 1);
			}
			break;
		}
	}
	
	public boolean IsUnlocked()
	{
		return _IsUnlocked;
	}
	
	@Override
	public void Open()
	{
		// Chest's locked state calls Open on touch, so touches also do nothing until Unlock.
		if(_IsUnlocked)
			super.Open();
	}
	public void Unlock()
	{
		_IsUnlocked = true;
	}
	
}
