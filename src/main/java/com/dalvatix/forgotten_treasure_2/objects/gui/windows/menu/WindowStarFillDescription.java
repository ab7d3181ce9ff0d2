/*
 * Shows the star-fill description text, with a PanelStarFill below it that displays the player's
 * collected star-fill value.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.modules.star_fill.objects.PanelStarFill;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class WindowStarFillDescription extends WindowText
{
    public WindowStarFillDescription()
    {
        super(Vocab.TextStarFillDescription[Vocab.Lang], Fonts.Font, 0.8f, 0.8f, 0.32f, 0.25f);

        // The collected value is read from PlayerData once, when the window is built.
        var panel = new PanelStarFill(this, 0.65f, PlayerData.Get().GetStarFillCollected());
        panel.SetCenterCoef(0.5f, 0.65f);
    }
}
