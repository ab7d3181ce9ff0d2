/*
 * Shows a prompt to try bonuses with a shop shortcut. The shop button adds a new shop window
 * (argument 0) through the shared WindowGui while this window stays open. Only the OK button fades
 * this window out.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop;

import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowTryUseBonuses extends Window
{
    private Button _ButtonShop;

    public WindowTryUseBonuses()
    {
        super(0.62f, 0.75f);

        AddText(Vocab.TextTryUseBonuses[Vocab.Lang], 0.3f);
        AddButtonOk(0.25f, 0.875f);

        // Added as a child before it is scaled and centred, the same order AddButtonOk uses.
        _ButtonShop = new Button(TextureInterface.TexButtonShop);
        AddChild(_ButtonShop);
        _ButtonShop.ScaleToWidth(0.25f);
        _ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
        _ButtonShop.SetCenterCoef(0.5f, 0.7f);
    }

    @Override
    protected void UpdateWindow()
    {
        // Pressing the shop button does not call Disappear, so this window keeps running and still
        // needs OK to close.
        if(_ButtonShop.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowShop(0));
        }

        //Close self
        if(_ButtonOk.IsPressed())
            Disappear();
    }
}
