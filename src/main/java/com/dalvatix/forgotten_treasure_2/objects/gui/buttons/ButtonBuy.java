/*
 * A shop button for one item type. It shows a coin icon and the item's cost. On each press it
 * either spends coins for one unit of the item and reports the purchase to analytics, or opens a
 * not-enough-coins window.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonBuy extends Button
{
	private int _ItemType = 0;
	private float _Cost = 0;
	
	public ButtonBuy(int itemType, float w)
	{
		SetTexture(TextureInterface.TexButtonArrow);
		ScaleToWidth(w);
		
		_ItemType = itemType;
		
		SetImage(TextureInterface.TexCoin, 0.5f, 0.65f, 0.5f, null);
			
		// The cost is kept as a float, so the label shows a decimal part, for example "10.0".
		_Cost = ItemType.GetItemCost(_ItemType);
			
			SetText(_Cost + "", Fonts.FontSmall, 0.35f, 0.45f);
	}
	
	public void Update()
	{
		super.Update();
		
		if(IsPressed())
		{
			//если достч монеток - добаваить предмет и списать с баланса
			//иначе выдать ошибку
			if(PlayerData.Get().GetCoins() >= _Cost)
			{
				// Coins are only charged after the balance check passes. Charging the truncated
				// cost never takes more than was checked, so the balance stays at zero or above.
				PlayerData.Get().ChangeCoins(-(int)_Cost);
				PlayerData.Get().ChangeItemNum(_ItemType, 1);
				
				// The event name carries the numeric item type, for example "BUY: 3".
				GoogleAnalyticsApi.Get().SendEvent("BUY: " + _ItemType);
			}
			else
			{
				WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoins[Vocab.Lang]));
			}
		}
	}
}
