/*
 * Lets the player pick one of four game modes: each is a button that switches the SceneManager to
 * that mode's menu scene. An OK button relabelled as Close hides the window. The constructor sets
 * the title, adds the OK button and then builds the mode buttons in InitButtons. UpdateWindow
 * polls all five buttons on each update.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu;

import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowGameModes extends Window
{
    private Button _ButtonArcade;
    private Button _ButtonAbyss;
    private Button _ButtonReliquary;
    private Button _ButtonRelax;

    public WindowGameModes()
    {
        super(0.575f);

        CreateLabel(Fonts.Font, Vocab.TextSelectGameModes[Vocab.Lang], 0.5f, 0.15f);
        AddButtonOk(0.25f, 0.81f);
        _ButtonOk.SetLabel(Fonts.FontSmall, Vocab.TextClose[Vocab.Lang]);

        InitButtons();
    }

    /**
     * Lays the four buttons out in a two-by-two grid: columns at X 0.275 and 0.725, rows at Y 0.35
     * and 0.6. Each is fitted into 0.4 by 0.2 and labelled in the regular font. Arcade and Abyss
     * share the left column, Relax and Reliquary the right.
     */
    private void InitButtons()
    {
        _ButtonArcade = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonArcade);
        _ButtonArcade.ScaleToFit(0.4f, 0.2f);
        _ButtonArcade.SetCenterCoef(0.275f, 0.35f);
        _ButtonArcade.SetLabel(Fonts.Font, Vocab.TextArcade[Vocab.Lang], 0.5f, 0.45f);

        _ButtonAbyss = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonAbyss);
        _ButtonAbyss.ScaleToFit(0.4f, 0.2f);
        _ButtonAbyss.SetCenterCoef(0.275f, 0.6f);
        _ButtonAbyss.SetLabel(Fonts.Font, Vocab.TextAbyss[Vocab.Lang], 0.5f, 0.45f);

        _ButtonRelax = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonRelax);
        _ButtonRelax.ScaleToFit(0.4f, 0.2f);
        _ButtonRelax.SetCenterCoef(0.725f, 0.35f);
        _ButtonRelax.SetLabel(Fonts.Font, Vocab.TextRelax[Vocab.Lang], 0.5f, 0.45f);

        _ButtonReliquary = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonReliquary);
        _ButtonReliquary.ScaleToFit(0.4f, 0.2f);
        _ButtonReliquary.SetCenterCoef(0.725f, 0.6f);
        _ButtonReliquary.SetLabel(Fonts.Font, Vocab.TextReliquary[Vocab.Lang], 0.5f, 0.45f);
    }

    /**
     * The checks are separate ifs, not else-ifs, so each press is handled on its own. The base
     * UpdateWindow is not called, so the OK button's Disappear is done here.
     */
    protected void UpdateWindow()
    {
        if(_ButtonArcade.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_MENU_ARCADE);
        }

        if(_ButtonAbyss.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_MENU_ABYSS);
        }

        if(_ButtonRelax.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_MENU_RELAX);
        }

        if(_ButtonReliquary.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_MENU_RELIQUARY);
        }

        if(_ButtonOk.IsPressed())
        {
            Disappear();
        }
    }
}
