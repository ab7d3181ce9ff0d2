/*
 * Abyss variant of the level-failed window: it keeps the base window's failure content and only
 * redirects its two buttons. OK returns to the abyss menu scene and Play calls
 * LevelSettings.ReplayAbyss, each then closing the window.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.abyss;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.WindowLevelFailed;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowLevelFailedAbyss extends WindowLevelFailed
{
    public WindowLevelFailedAbyss(boolean timeOut, Condition stuckCondition)
    {
        super(timeOut, stuckCondition);
    }

    @Override
    protected void OnButtonOkPressed()
    {
        // The scene is switched before this window disappears.
        SceneManager.Get().SetScene(SceneType.SCENE_MENU_ABYSS);
        Disappear();
    }

    @Override
    protected void OnButtonPlayPressed()
    {
        // The replay is handled by LevelSettings rather than by a scene switch here.
        LevelSettings.ReplayAbyss();
        Disappear();
    }
}
