/*
 * Shows a jewel shop window with a title, a short wrapped description, four gem boxes in a
 * two-by-two grid and an OK button. All layout happens in the constructor. The update only watches
 * the OK button and fades the window out when it is pressed.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop;

import com.dalvatix.forgotten_treasure_2.objects.gui.shop_items.ShopItemGemBox;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

import java.util.ArrayList;

public class WindowShopGemSet extends Window
{
    private ArrayList<ShopItemGemBox> _GemSets = new ArrayList<>();

    public WindowShopGemSet()
    {
        super(0.55f);

        // Rescales after the base constructor's width-only scaling, so later sizes taken from GetW
        // use the final 0.95 by 0.95 fit.
        ScaleToFit(0.95f, 0.95f);
        SetCenterCoef(0.5f, 0.5f);

        AddText(Vocab.TextJewelShop[Vocab.Lang], 0.09f);
        InitLabelDescription();

        InitGemSets();

        //Add close button
        AddButtonOk(0.22f, 0.90f);
        _ButtonOk.SetCenterCoefX(0.85f);
    }

    private void InitGemSets()
    {
        for(int i = 0; i < 4; i++)
        {
            ShopItemGemBox GemSet = new ShopItemGemBox(this, 0.25f, i);
            // Column comes from i % 2 and row from i / 2, so i = 0..3 gives centres (0.25, 0.35),
            // (0.55, 0.35), (0.25, 0.75) and (0.55, 0.75).
            GemSet.SetCenterCoef(0.25f + (i % 2) * 0.3f, 0.35f + (i / 2) * 0.4f);
            _GemSets.add(GemSet);
        }
    }
    private void InitLabelDescription()
    {
        // Wrapped to a quarter of the window width and centred at x 0.85, beyond the grid's
        // columns at 0.25 and 0.55.
        CreateLabelWrapped(Fonts.FontSmall, Vocab.TextDescriptionShopGemSet[Vocab.Lang], 0.85f, 0.4f, GetW() * 0.25f);
    }


    @Override
    protected void UpdateWindow()
    {
        //Close self
        if(_ButtonOk.IsPressed())
            Disappear();
    }
}
