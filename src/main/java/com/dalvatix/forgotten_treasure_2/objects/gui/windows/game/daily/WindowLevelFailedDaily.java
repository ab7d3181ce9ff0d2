/*
 * Daily-mode level-failed window: it forwards the timeout flag and stuck condition to the base
 * window and sends an analytics event with the level id. OK leads to the daily level select and
 * Play back to the daily game scene.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.daily;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.WindowLevelFailed;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowLevelFailedDaily extends WindowLevelFailed
{
    public WindowLevelFailedDaily(boolean timeOut, Condition stuckCondition)
    {
        super(timeOut, stuckCondition);
    }

    @Override
    protected void CheckEvents(boolean timeOut)
    {
        // timeOut is not read, so a timeout and any other failure send the same event.
        AnalyticsApi.Get().SendEvent("Level Failed Daily: " + LevelSettings.LevelId);
    }

    @Override
    protected void OnButtonOkPressed()
    {
        Disappear();
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT_DAILY);
    }

    @Override
    protected void OnButtonPlayPressed()
    {
        // Play reloads the daily game scene with the current LevelSettings.LevelId.
        SceneManager.Get().SetScene(SceneType.SCENE_GAME_DAILY);
    }
}
