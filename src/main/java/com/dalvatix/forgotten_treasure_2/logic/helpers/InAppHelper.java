package com.dalvatix.forgotten_treasure_2.logic.helpers;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowReward;

// Помогает управлять списком покупок в приложении
public class InAppHelper 
{
	// Состояние установки id покупки: 0 - если не определено, -1 - если не доступны, 1 - если свободны к покупки
	public static final int STATE_UNDEFINED						= 0;
	/**
	 * Because STATE_UNDEFINED is 0, a state field left at its default reads as undefined.
	 */
	public static final int STATE_AVAILABLE						= 1;
	public static final int STATE_UNAVAILABLE					= -1;
	
	// Идентификатор покупок в приложении
	public static final int ID_IN_APPS							= 1001;
		
	// ID покупки "отключение рекламы"
	public static final String ID_DISABLE_AD					= "disable_ad";
	
	// ID покупки "Кристальный Пропуск"
	public static final String ID_CRYSTAL_PASS					= "crystal_pass_inapp";
	
	// ID покупки "Золото"
	public static final String ID_GOLD_PER_1_DOLLAR				= "gold_per_1_dollar";
	public static final String ID_GOLD_PER_2_DOLLARS			= "gold_per_2_dollars";
	public static final String ID_GOLD_PER_3_DOLLARS			= "gold_per_3_dollars";
	public static final String ID_GOLD_PER_5_DOLLARS			= "gold_per_5_dollars";
	public static final String ID_GOLD_PER_10_DOLLARS			= "gold_per_10_dollars";
	public static final String ID_GOLD_PER_15_DOLLARS			= "gold_per_15_dollars";
	
	// Применяет покупку при ее успешном завершении
	public static void OnInAppBought(String productID, boolean isTested)
	{
		// isTested is only written to this log line; test and real purchases are applied the same
		// way.
		System.out.println("Apply in app " + productID + " " + isTested);
		
		// Любая покупка отключает рекламу
		PlayerData.Get().DisableAds();
		// Ads are already disabled above for every product ID, including unknown ones, so an
		// unknown ID changes nothing else.
		if(productID.equals(ID_DISABLE_AD))
			PlayerData.Get().DisableAds();
		
		if(productID.equals(ID_CRYSTAL_PASS))
			PlayerData.Get().SetCrystalPassEnabled(true);
		
		// Each gold pack shows the reward window and then adds the same amount: 500, 1100, 1800,
		// 3250, 7000 or 11250 coins. The IDs are distinct, so at most one pack applies per call.
		if(productID.equals(ID_GOLD_PER_1_DOLLAR))
		{
			ShowWindowGoldBought(500);
			PlayerData.Get().ChangeCoins(500);
		}
		
		if(productID.equals(ID_GOLD_PER_2_DOLLARS))
		{
			ShowWindowGoldBought(1100);
			PlayerData.Get().ChangeCoins(1100);
		}
		
		if(productID.equals(ID_GOLD_PER_3_DOLLARS))
		{
			ShowWindowGoldBought(1800);
			PlayerData.Get().ChangeCoins(1800);
		}
		
		if(productID.equals(ID_GOLD_PER_5_DOLLARS))
		{
			ShowWindowGoldBought(3250);
			PlayerData.Get().ChangeCoins(3250);
		}
		
		if(productID.equals(ID_GOLD_PER_10_DOLLARS))
		{
			ShowWindowGoldBought(7000);
			PlayerData.Get().ChangeCoins(7000);
		}
		
		if(productID.equals(ID_GOLD_PER_15_DOLLARS))
		{
			ShowWindowGoldBought(11250);
			PlayerData.Get().ChangeCoins(11250);
		}
		
	}
	
	// Показывает игроку окно с купленным золотом
	private static void ShowWindowGoldBought(int count)
	{
		WindowGui.Get().AddWindow(new WindowReward(count));
	}
}
