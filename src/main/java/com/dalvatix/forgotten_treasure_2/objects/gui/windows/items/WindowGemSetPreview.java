/*
 * Previews gem set setNum by placing each of its gem textures in a three-column grid inside an
 * empty text window, after loading the gem textures that the loop reads. Gem i goes to column i%3
 * and row i/3, so gem 4 is centred at (0.5, 0.55).
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.GemSettings;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;

public class WindowGemSetPreview extends WindowText
{


    public WindowGemSetPreview(int setNum)
    {
        super("");

        Textures.InitializeTextureGems();

        for (int i = 0; i < TextureGridObjects.TexGemClassic.length; i++)
        {
            CreateObject(GemSettings.GetGemTexture(setNum, i), 0.25f, 0.25f + (i%3) * (0.25f), 0.25f + (i/3) * (0.3f));
        }
    }
}
