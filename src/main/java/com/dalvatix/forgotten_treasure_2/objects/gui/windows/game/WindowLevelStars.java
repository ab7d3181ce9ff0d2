/*
 * Shows what a level needs for one, two and three stars. Completing the level earns one star, and
 * reaching score_2 or score_3 earns two or three. Each requirement row shows that many stars and
 * sits lower in the window. The OK button closes it.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game;

import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

/**окно с условиями получения звёзд уровня*/
public class WindowLevelStars extends Window
{
    public WindowLevelStars(int score_2, int score_3)
    {
        //базовый конструктор
        super(0.5f, 0.85f);

        //звезда 1 (всегда)
        CreateObject(TextureInterface.TexStarFill, 0.12f, 0.5f, 0.15f);
        CreateLabel(Fonts.Font, Vocab.TextCompleteLevel[Vocab.Lang], 0.5f, 0.25f);

        //звезда 2
        CreateObject(TextureInterface.TexStarFill, 0.12f, 0.425f, 0.4f);
        CreateObject(TextureInterface.TexStarFill, 0.12f, 0.575f, 0.4f);
        // "%" in the text is replaced by the score value, so with score_2 = 1500 the line shows
        // 1500.
        CreateLabel(Fonts.Font, Vocab.TextReachScore[Vocab.Lang].replace("%", ""+score_2), 0.5f, 0.5f);

        //звезда 3
        CreateObject(TextureInterface.TexStarFill, 0.12f, 0.35f, 0.65f);
        CreateObject(TextureInterface.TexStarFill, 0.12f, 0.5f, 0.65f);
        CreateObject(TextureInterface.TexStarFill, 0.12f, 0.65f, 0.65f);
        CreateLabel(Fonts.Font, Vocab.TextReachScore[Vocab.Lang].replace("%", ""+score_3), 0.5f, 0.75f);

        AddButtonOk(0.35f, 0.9f);
    }

    @Override
    protected void UpdateWindow()
    {
        // Pressing OK is the only way this window reacts to input, and it closes the window.
        if (_ButtonOk.IsPressed()) Disappear();
    }
}
