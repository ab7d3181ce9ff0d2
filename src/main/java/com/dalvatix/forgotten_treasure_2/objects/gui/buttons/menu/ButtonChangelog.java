/*
 * Large menu button with a wrapped changelog label, limited to 90% of the button width, that opens
 * a new WindowChangelog on each press.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu;

import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu.WindowChangelog;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonChangelog extends Button
{
    public ButtonChangelog(float width)
    {
        SetTexture(TextureInterface.TexButtonMenuLarge);

        ScaleToWidth(width);

        // GetW is read after ScaleToWidth, so the wrap limit follows the scaled width.
        CreateLabelWrapped(Fonts.FontSmall, Vocab.TextChangelog[Vocab.Lang], 0.5f, 0.45f, GetW() * 0.90f);
    }

    @Override
    public void Update()
    {
        super.Update();

        if (IsPressed())
            WindowGui.Get().AddWindow(new WindowChangelog());
    }
}
