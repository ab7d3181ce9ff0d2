/*
 * Greets the player with the basic tutorial text and a play button. The OK button is relabelled to
 * play, and pressing it starts the story through LevelSettings.LaunchStory(0, 0) before the window
 * fades out.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

//Приветственное окно
public class WindowWelcome extends Window
{
    public WindowWelcome()
    {
        super(0.5f, 0.65f);
        AddText(Vocab.TextTutorialBasicA[Vocab.Lang], 0.4f);
        AddButtonOk(0.4f, 0.80f);
        _ButtonOk.SetLabel(Fonts.Font, Vocab.TextPlay[Vocab.Lang]);
    }

    @Override
    protected void UpdateWindow()
    {
        //Продолжить
        if(_ButtonOk.IsPressed())
        {
            LevelSettings.LaunchStory(0, 0);
            Disappear();
        }
    }
}
