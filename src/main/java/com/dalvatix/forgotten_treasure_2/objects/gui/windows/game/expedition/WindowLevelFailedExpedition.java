/*
 * Expedition-mode level-failed popup that shows the remaining attempts from PlayerData as three
 * indicators, green for each remaining attempt and red for the rest.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;

public class WindowLevelFailedExpedition extends WindowText
{
    public WindowLevelFailedExpedition()
    {
        super(Vocab.TextLevelFailed[Vocab.Lang], 0.15f);

        CreateLabel(Fonts.Font, Vocab.TextAttempts[Vocab.Lang], 0.5f, 0.43f);

        // With 2 attempts, indices 0 and 1 are green and index 2 is red; 3 or more shows three
        // green and 0 or fewer three red, at x 0.35, 0.50, 0.65.
        for(int i = 0; i < 3; i++)
        {
            CreateObject(i < PlayerData.Get().GetExpeditionAttempts() ? TextureGridObjects.TexBarrierButtonGreen : TextureGridObjects.TexBarrierButtonRed,0.15f, i * 0.15f + 0.35f, 0.58f);
        }


    }
}
