/*
 * Large menu button labelled with the treasury text, scaled to the given width before the label is
 * set. When pressed during Update, it opens a new WindowTreasury through the WindowGui singleton.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu;

import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowTreasury;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonTreasury extends Button
{
    public ButtonTreasury(float width)
    {
        SetTexture(TextureInterface.TexButtonMenuLarge);

        ScaleToWidth(width);

        SetLabel(Fonts.FontSmall, Vocab.TextTreasury[Vocab.Lang], 0.45f);
    }

    @Override
    public void Update()
    {
        super.Update();

        if (IsPressed())
            WindowGui.Get().AddWindow(new WindowTreasury());
    }
}
