/*
 * Applies a completed in-app purchase. It reads productId and purchaseToken from the purchase
 * JSON. The ad-removal product disables ads. Each gold pack is consumed through GoogleApi and,
 * only if that succeeds, credits coins scaled by the server sale coefficient and sends an
 * analytics event. Exceptions are printed, never rethrown.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import android.content.Intent;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;

import org.json.JSONObject;

public class InAppHelper
{
	public static final int ID_IN_APPS = 1001;
	
	public static final String ID_EXTRA_LEVEL_PACK = "extra_level_pack";
	public static final String ID_DISABLE_AD = "disable_ad";
	
	public static final String ID_GOLD_PER_1_DOLLAR = "gold_per_1_dollar";
	public static final String ID_GOLD_PER_2_DOLLARS = "gold_per_2_dollars";
	public static final String ID_GOLD_PER_3_DOLLARS = "gold_per_3_dollars";
	public static final String ID_GOLD_PER_5_DOLLARS = "gold_per_5_dollars";
	public static final String ID_GOLD_PER_10_DOLLARS = "gold_per_10_dollars";
	public static final String ID_GOLD_PER_15_DOLLARS = "gold_per_15_dollars";
	
	public static void OnInAppBought(Intent data)
	{
		// The Intent overload pulls the purchase JSON from the "INAPP_PURCHASE_DATA" extra and
		// hands it to the JSONObject overload.
		String dataJSON = data.getStringExtra("INAPP_PURCHASE_DATA");
		try
		{
			JSONObject jo = new JSONObject(dataJSON);
			OnInAppBought(jo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void OnInAppBought(JSONObject jo)
	{
		try
        {
			String sku = jo.getString("productId");
			String purchaseToken = jo.getString("purchaseToken");
			
			// Ad removal is not consumed, unlike the gold packs below.
			if(sku.equals(ID_DISABLE_AD))
            {
            	PlayerData.Get().DisableAds();
            }
			
			if(sku.equals(ID_GOLD_PER_1_DOLLAR))
			{
				// Packs use sale ids 100 to 105 in order. With a coefficient of 1.5 this gives
				// 1500 coins; before sales load, GetSaleCoef returns 1, giving 1000. The cast
				// drops any fraction.
				int price = (int)(1000 * DBHelper.GetSaleCoef(100));
				boolean res = GoogleApi.Get().ConsumePurchase(purchaseToken);
				// Coins are credited only after ConsumePurchase reports success.
				if(res)
				{
					PlayerData.Get().ChangeCoins(price);
					GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
				}
			}
			
			if(sku.equals(ID_GOLD_PER_2_DOLLARS))
			{
				int price = (int)(2300 * DBHelper.GetSaleCoef(101));
				boolean res = GoogleApi.Get().ConsumePurchase(purchaseToken);
				if(res)
				{
					PlayerData.Get().ChangeCoins(price);
					GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
				}
			}
			
			if(sku.equals(ID_GOLD_PER_3_DOLLARS))
			{
				int price = (int)(3750 * DBHelper.GetSaleCoef(102));
				boolean res = GoogleApi.Get().ConsumePurchase(purchaseToken);
				if(res)
				{
					PlayerData.Get().ChangeCoins(price);
					GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
				}
			}
			
			if(sku.equals(ID_GOLD_PER_5_DOLLARS))
			{
				int price = (int)(6750 * DBHelper.GetSaleCoef(103));
				boolean res = GoogleApi.Get().ConsumePurchase(purchaseToken);
				if(res)
				{
					PlayerData.Get().ChangeCoins(price);
					GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
				}
			}
			
			if(sku.equals(ID_GOLD_PER_10_DOLLARS))
			{
				int price = (int)(15000 * DBHelper.GetSaleCoef(104));
				boolean res = GoogleApi.Get().ConsumePurchase(purchaseToken);
				if(res)
				{
					PlayerData.Get().ChangeCoins(price);
					GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
				}
			}
			
			if(sku.equals(ID_GOLD_PER_15_DOLLARS))
			{
				int price = (int)(30000 * DBHelper.GetSaleCoef(105));
				boolean res = GoogleApi.Get().ConsumePurchase(purchaseToken);
				if(res)
				{
					PlayerData.Get().ChangeCoins(price);
					GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
				}
			}
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}
}
