/*
 * Offers to remove ads with a description, a shop button that opens a shop window with argument 1,
 * and an OK button relabelled as close. Besides the close button, the window fades itself out on
 * any update where PlayerData reports the ads-disable purchase, so a purchase recorded while it is
 * open dismisses it too.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShop;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

//Window offering to disable ads
public class WindowRemoveAds extends Window
{
    private Button _ButtonShop;

    public WindowRemoveAds()
    {
        super(0.5f, 0.8f);

        //Add description
        CreateLabelWrapped(Fonts.Font, Vocab.TextDisableAdsDescription[Vocab.Lang], 0.5f, 0.35f, GetW() * 0.9f);

        //Add shop button
        _ButtonShop = new Button(TextureInterface.TexButtonMenuMedium);
        AddChild(_ButtonShop);
        _ButtonShop.ScaleToWidth(0.30f);
        _ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.50f, 0.47f);
        _ButtonShop.SetCenterCoef(0.7f, 0.78f);

        //Button OK
        AddButtonOk(0.3f, 0.78f);
        // AddButtonOk centres the button horizontally; this moves it left to pair with the shop
        // button at 0.7.
        _ButtonOk.SetCenterCoefX(0.3f);
        // Replaces the OK caption with the close text in the smaller font.
        _ButtonOk.SetLabel(Fonts.FontSmall, Vocab.TextClose[Vocab.Lang]);
    }

    @Override
    protected void UpdateWindow()
    {
        //Отключить окно
        if(_ButtonOk.IsPressed())
            Disappear();

        // Checked on every interactive update, not only on a press.
        if(PlayerData.Get().HasBoughtAdsDisable()) Disappear();

        //Открыть магазин
        if(_ButtonShop.IsPressed())
        {
            // This window does not disappear here; the purchase check above can still close it
            // later.
            WindowGui.Get().AddWindow(new WindowShop(1));
        }
    }
}
