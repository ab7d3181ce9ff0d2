/*
 * Expedition-mode level-completed popup: it reuses the completion title with every " %" removed
 * and shows the expedition win count read from PlayerData when the window is built.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class WindowLevelCompletedExpedition extends WindowText
{
    public WindowLevelCompletedExpedition()
    {
        super(Vocab.TextLevelCompleted[Vocab.Lang].replace(" %", ""), 0.15f);

        // The text is the localized wins word, a colon and the count with no space, such as 4
        // shown as ":4" after the word.
        CreateLabel(Fonts.Font,  Vocab.TextWins[Vocab.Lang] + ":" + PlayerData.Get().GetExpeditionWins(), 0.5f, 0.5f);
    }
}
