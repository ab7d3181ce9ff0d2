/*
 * Arrow button that buys one unit of an item for coins, with a coin icon and the item price drawn
 * on it. On press it deducts the price and adds one item if the player has enough coins. Otherwise
 * it shows a not-enough-coins window.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonBuy extends Button
{
    private int _ItemType;
    /**
     * The price is kept as a float and cast to int when coins are deducted and when the spend is
     * reported.
     */
    private float _Cost;

    public ButtonBuy(int itemType, float bgWidth)
    {
        _ItemType = 0;
        _Cost = 0;

        SetTexture(TextureInterface.TexButtonArrow);

        ScaleToWidth(bgWidth);

        _ItemType = itemType;

        SetImage(TextureInterface.TexCoin, 0.5f, 0.65f, 0.5f, null);
        _Cost = ItemType.GetItemCost(_ItemType);

        // The label uses Java's float string form, so a price of 50 reads 50.0.
        SetText("" + _Cost, Fonts.FontSmall, 0.35f, 0.45f);
    }

    @Override
    public void Update()
    {
        super.Update();

        if (IsPressed())
        {
            if (PlayerData.Get().GetCoins() >= _Cost)
            {
                // Coins and items change before the analytics calls, so an analytics exception,
                // caught and printed below, does not undo the purchase.
                PlayerData.Get().ChangeCoins(-(int)_Cost);
                PlayerData.Get().ChangeItemNum(_ItemType, 1);

                try
                {
                    AnalyticsApi.Get().SendEvent("Buy: " + _ItemType);
                    AnalyticsApi.Get().SendSpendVirtualCurrencyEvent((int)_Cost, "item_" + _ItemType);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else
                WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoins[Vocab.Lang]));
        }
    }
}
