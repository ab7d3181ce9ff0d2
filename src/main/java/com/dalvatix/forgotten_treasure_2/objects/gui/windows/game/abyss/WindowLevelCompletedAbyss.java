/*
 * Builds the abyss-mode level-completed popup: a text window titled with the localized
 * level-completed text, a "found" label, a jewel image and, when more than one gem was found, a
 * count label.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.abyss;

import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowLevelCompletedAbyss extends WindowText
{
    public WindowLevelCompletedAbyss(int gems)
    {
        // Every " %" is stripped from the localized title, so no percent marker appears in this
        // variant.
        super(Vocab.TextLevelCompleted[Vocab.Lang].replace(" %", ""), 0.15f);

        CreateLabel(Fonts.Font, Vocab.TextFound[Vocab.Lang] + ":", 0.5f, 0.3f);
        CreateObject(TextureInterface.TexJewelAbyss, 0.25f, 0.5f, 0.55f);
        // Nothing is drawn for 0 or 1 gem; for gems = 3 the label reads "x3".
        if (gems > 1) CreateLabel(Fonts.Font, "x" + gems, 0.7f, 0.55f);
    }
}
