/*
 * Plays one daily level in the base game scene and reads and writes progress through the player's
 * daily-level record instead of the regular level packs. LevelSettings.LevelId indexes a pair in
 * that record, and the pair's value picks the board from LevelPackAbyssHardLevels. Ratings are
 * stored per daily index and saved locally on every change. Completion and failure show
 * daily-specific windows.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.daily;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.modes.LevelPackAbyssHardLevels;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.daily.WindowLevelCompletedDaily;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.daily.WindowLevelFailedDaily;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;

public class SceneGameDaily  extends SceneGame
{
    @Override
    protected void AddWindowLevelComplete(int turns, int diamonds, int rating, boolean newRecord)
    {
        // The newRecord flag is not passed on to the daily completion window.
        WindowGui.Get().AddWindow(new WindowLevelCompletedDaily(turns, diamonds, rating));
    }
    @Override
    protected void OnLevelFailed()
    {
        // Guard so that a repeated failure signal does not open a second failure window.
        if (_IsGameEnded) return;

        _IsGameEnded = true;
        WindowGui.Get().AddWindow(new WindowLevelFailedDaily(_CanContinue, _ConditionData.GetConditionLose()));
    }
    @Override
    protected int GetCurrentLevelRating()
    {
        return (PlayerData.Get().GetDailyLevels().GetRating(LevelSettings.LevelId));
    }
    @Override
    protected void SetCurrentLevelRating(int rating)
    {
        PlayerData.Get().GetDailyLevels().SetRating(LevelSettings.LevelId, rating);
        // Writes the daily data locally right after each rating change.
        PlayerData.Get().SaveLocalDailyLevelsData();
    }
    @Override
    protected String GetLevelData()
    {
        Pair temp = PlayerData.Get().GetDailyLevels().GetLevel(LevelSettings.LevelId);
        System.out.println("Level " + temp.GetValue());
        return (LevelPackAbyssHardLevels.GetLevel(temp.GetValue()));
    }
}
