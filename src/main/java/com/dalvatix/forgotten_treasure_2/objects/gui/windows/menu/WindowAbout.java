/*
 * Shows the authors text in a WindowText and adds a side panel of support buttons, whose presses
 * UpdateWindow turns into GoogleApi calls or a new window. The constructor builds the panel and
 * its buttons once. The reset-data button is created only if GoogleApi reported a connection at
 * that moment; otherwise it stays null and its press check guards for that. Each update runs the
 * base update first, then polls the buttons.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowResetData;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowAbout extends WindowText
{
    private Button _ButtonSupport;
    private Button _ButtonRestorePurchases;
    private Button _ButtonResetData;

    public WindowAbout()
    {
        super(Vocab.TextAuthors[Vocab.Lang], Fonts.Font, 0.5f, 0.75f, 0.42f, 0.28f);

        _ButtonOk.SetCenterCoefX(0.5f);

        // The panel is a separate object, and the buttons are added as its children, so their
        // center coefficients place them within the panel.
        var suppPanel = CreateObject(TextureInterface.TexWindowVertical, 0.4f, 1.25f, 0.5f);

        _ButtonSupport = new Button(TextureInterface.TexButtonMenuLarge);
        suppPanel.AddChild(_ButtonSupport);
        _ButtonSupport.ScaleToWidth(0.7f);
        _ButtonSupport.SetCenterCoef(0.5f, 0.7f);
        _ButtonSupport.SetLabel(Fonts.FontSmall, Vocab.TextSupport[Vocab.Lang]);

        _ButtonRestorePurchases = new Button(TextureInterface.TexButton);
        suppPanel.AddChild(_ButtonRestorePurchases);
        _ButtonRestorePurchases.ScaleToWidth(0.7f);
        _ButtonRestorePurchases.SetCenterCoef(0.5f, 0.5f);
        // The wrap width comes from GetW() after the ScaleToWidth call above, so the label wraps
        // to the scaled button width; calling this before the scaling would wrap to the unscaled
        // width.
        _ButtonRestorePurchases.CreateLabelWrapped(Fonts.FontSmall, Vocab.TextRestorePurchases[Vocab.Lang], 0.5f, 0.5f, _ButtonRestorePurchases.GetW());

        if(GoogleApi.Get().IsConnected())
        {
            _ButtonResetData = new Button(TextureInterface.TexButtonMenuLarge);
            suppPanel.AddChild(_ButtonResetData);
            _ButtonResetData.ScaleToWidth(0.7f);
            _ButtonResetData.SetCenterCoef(0.5f, 0.3f);
            _ButtonResetData.SetLabel(Fonts.FontSmall, Vocab.TextReset[Vocab.Lang]);
        }
    }

    protected void UpdateWindow()
    {
        super.UpdateWindow();

        // Null whenever GoogleApi was not connected while the window was being built.
        if(_ButtonResetData != null && _ButtonResetData.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowResetData());
        }

        if(_ButtonSupport.IsPressed())
        {
            GoogleApi.Get().SendSupportMessage();
        }

        if(_ButtonRestorePurchases != null && _ButtonRestorePurchases.IsPressed())
        {
            GoogleApi.Get().RestoreBoughtPurchases();
        }
    }
}
