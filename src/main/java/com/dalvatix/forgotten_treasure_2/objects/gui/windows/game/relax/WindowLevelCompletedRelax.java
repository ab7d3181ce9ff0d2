/*
 * Level-completed window for relax mode that shows the found shell icon and, when more than one
 * was found, an xN count label. Unlike the game-room version, it credits nothing to the player
 * itself.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.relax;

import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowLevelCompletedRelax extends WindowText
{
    public WindowLevelCompletedRelax(int tokensNumber)
    {
        super(Vocab.TextLevelCompletedWithoutId[Vocab.Lang], 0.15f);

        CreateLabel(Fonts.Font, Vocab.TextFound[Vocab.Lang] + ":", 0.5f, 0.3f);

        CreateObject(TextureInterface.TexShellRelax, 0.25f, 0.5f, 0.55f);
        if(tokensNumber > 1) CreateLabel(Fonts.Font, "x" + tokensNumber, 0.7f, 0.55f);
    }
}
