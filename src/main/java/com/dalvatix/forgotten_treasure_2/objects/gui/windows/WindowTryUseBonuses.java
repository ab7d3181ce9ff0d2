/*
 * Suggests trying bonuses, with a shop button that opens the shop on the bonus list and an OK
 * button that closes this window.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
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

        _ButtonShop = new Button(TextureInterface.TexButtonShop);
        AddChild(_ButtonShop);
        _ButtonShop.ScaleToWidth(0.25f);
        _ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
        _ButtonShop.SetCenterCoef(0.5f, 0.7f);
    }

    @Override
    protected void UpdateWindow() {
        // Each press stacks a new shop window on top, and this window stays open until OK is
        // pressed.
        if(_ButtonShop.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_BONUSES));
        }
        if(_ButtonOk.IsPressed())
        {
            Disappear();
        }
    }
}
