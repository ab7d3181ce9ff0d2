/*
 * Daily-mode level-completed window: it passes stars, time and points to the base completion
 * window and reports an analytics event carrying the current level id. Menu, next and replay
 * buttons lead to daily scenes, and each handler closes the window before changing scene.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.daily;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.WindowLevelCompleted;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowLevelCompletedDaily extends WindowLevelCompleted
{
    public WindowLevelCompletedDaily(int stars, int timeSpend, int points)
    {
        super(stars, timeSpend, points);
    }

    @Override
    protected void CheckEvents()
    {
        AnalyticsApi.Get().SendEvent("Level Completed Daily: " + LevelSettings.LevelId);
    }

    @Override
    protected void OnButtonMenuPressed()
    {
        Disappear();
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT_DAILY);
    }

    @Override
    protected void OnButtonNextPressed()
    {
        Disappear();
        // Ids below 14 advance to the next daily level; id 13 becomes 14 and the daily game scene
        // loads, while id 14 or higher goes back to the daily level select.
        if(LevelSettings.LevelId < 14)
        {
            LevelSettings.LevelId++;
            SceneManager.Get().SetScene(SceneType.SCENE_GAME_DAILY);
        }
        else SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT_DAILY);
    }

    @Override
    protected void OnButtonReplayPressed()
    {
        Disappear();
        // Replay reloads the daily game scene with LevelSettings.LevelId left unchanged.
        SceneManager.Get().SetScene(SceneType.SCENE_GAME_DAILY);
    }
}
