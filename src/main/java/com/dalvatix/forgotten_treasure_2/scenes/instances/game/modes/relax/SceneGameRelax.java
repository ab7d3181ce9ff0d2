/*
 * Runs the relax game mode on top of SceneGame. Each level is drawn at random from the level
 * packs, and turn counting, the turn label, the level description and star ratings are all
 * switched off. A win adds one relax seashell and one relax-achievement step, then opens the relax
 * completion window, while a failure only records an analytics event. EndGame always returns to
 * the relax menu scene.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.relax;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Achievements;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.relax.WindowLevelCompletedRelax;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneGameRelax extends SceneGame {

    public SceneGameRelax(){
        super();

        // Cleared after super() returns, so this mode starts with _CanContinue false whatever the
        // base constructor set.
        _CanContinue = false;
    }

    //Actions
    @Override
    protected void DecreaseTurn() {}
    @Override
    protected void OnLevelFailed() {
        // The flag lets the failure handling run once, so a repeated failure call sends no second
        // "Relax Failed" event.
        if(_IsGameEnded)return; //Second level fail

        _IsGameEnded = true;

        AnalyticsApi.Get().SendEvent("Relax Failed");
    }

    //Level Initialization
    @Override
    protected void InitLabelTurns() {}
    @Override
    protected void InitLevelDescription(){}

    @Override
    protected void InitLabelLevelTitle() {
        _PanelStatus.CreateLabel(Fonts.Font, Vocab.TextRelax[Vocab.Lang], 0.5f, 0.55f);
    }

    @Override
    protected String GetLevelData() {
        // floor(random * 8) yields 0 to 7, giving each of eight packs equal odds.
        int pack = (int)Math.floor(Math.random() * 8); // packs 0..7

        int relax_levels = LevelPackSettings.GetLevelsNum(pack);
        int start_level = 30;           //30+ levels
        int end_level = relax_levels-1;
        int range = end_level-start_level;
        // The index falls between start_level and start_level + range - 1. For a pack of 50
        // levels, end_level is 49, range is 19 and the result lies in 30..48.
        int selected_level = (int)Math.floor(Math.random()*range) + start_level;

        return LevelPackSettings.GetLevel(pack, selected_level);
    }

    //Advanced actions
    @Override
    protected void SetCurrentLevelRating(int rating){}
    @Override
    protected int GetCurrentLevelRating(){
        // Every relax level reports a fixed three-star rating, and SetCurrentLevelRating above
        // stores nothing.
        return 3;
    }
    @Override
    protected void AddWindowLevelComplete(int stars, int turns, int score, boolean isToplevel) {
        AnalyticsApi.Get().SendEvent("Relax Completed");
        PlayerData.Get().ChangeRelaxSeashells(1);
        Achievements.Get().IncrementRelaxAchievements(1);
        WindowGui.Get().AddWindow(new WindowLevelCompletedRelax(1));
    }

    @Override
    protected void EndGame() {
        SceneManager.Get().SetScene(SceneType.SCENE_MENU_RELAX);
    }
}
