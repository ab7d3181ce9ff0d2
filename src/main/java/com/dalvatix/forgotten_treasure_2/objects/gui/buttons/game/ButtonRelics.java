/*
 * Large menu button labelled with the relics text. It attaches itself to the given parent and
 * scales to the given width before placing its label. When pressed during Update, it opens a
 * WindowCollectionRelics through the WindowGui singleton.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowCollectionRelics;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonRelics extends Button
{
    public ButtonRelics(DisplayObject parent, float width)
    {
        SetTexture(TextureInterface.TexButtonMenuLarge);

        parent.AddChild(this);
        ScaleToWidth(width);

        SetLabel(Fonts.Font, Vocab.TextRelics[Vocab.Lang], 0.5f, 0.45f);
    }

    @Override
    public void Update()
    {
        super.Update();

        // Each press creates a fresh window instance.
        if (IsPressed())
            WindowGui.Get().AddWindow(new WindowCollectionRelics());
    }
}
