/*
 * Large menu button labelled with the pearl treasury text, scaled to the given width before the
 * label is set. When pressed during Update, it switches the scene manager to the pearl treasury
 * scene.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu;

import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class ButtonPearlTreasury extends Button
{
    public ButtonPearlTreasury(float width)
    {
        SetTexture(TextureInterface.TexButtonMenuLarge);

        ScaleToWidth(width);

        SetLabel(Fonts.FontSmall, Vocab.TextPearlTreasury[Vocab.Lang], 0.45f);
    }

    @Override
    public void Update()
    {
        super.Update();

        if (IsPressed())
            SceneManager.Get().SetScene(SceneType.SCENE_PEARL_TREASURY);
    }
}
