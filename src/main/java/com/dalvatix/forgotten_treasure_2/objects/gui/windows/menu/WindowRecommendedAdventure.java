/*
 * Congratulates the player on completing a level pack, then offers two ButtonAdventure entries
 * side by side and a Close button that hides the window.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu;

import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonAdventure;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowRecommendedAdventure extends Window
{
    private Button _ButtonClose;

    public WindowRecommendedAdventure()
    {
        super(0.65f, 0.85f);

        CreateLabelWrapped(Fonts.Font, Vocab.TextCongratsLevelPackCompleted[Vocab.Lang], 0.5f, 0.2f, GetW() * 0.9f);
        AddCosmos();

        // Both adventure buttons get this window, the same 0.4 by 0.55 size values and the small
        // font. They differ only in the first argument and are mirrored at X 0.3 and 0.7 on row
        // 0.62.
        var buttonLeft = new ButtonAdventure(6, this, 0.4f, 0.55f, Fonts.FontSmall);
        AddChild(buttonLeft);
        buttonLeft.SetCenterCoef(0.3f, 0.62f);

        var buttonRight = new ButtonAdventure(1, this, 0.4f, 0.55f, Fonts.FontSmall);
        AddChild(buttonRight);
        buttonRight.SetCenterCoef(0.7f, 0.62f);

        _ButtonClose = CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextClose[Vocab.Lang], Fonts.FontSmall, 0.2f, -0.15f, 0.15f);
    }

    /**
     * Only the Close button is polled here.
     */
    protected void UpdateWindow()
    {
        if(_ButtonClose.IsPressed()){
            Disappear();
        }
    }
}
