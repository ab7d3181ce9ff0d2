/*
 * Runs a single abyss-mode level. GetLevelData either replays the stored last abyss level or picks
 * a random level for the chosen difficulty, and stores that pick for a later replay. Ratings are
 * not kept and always read as 3. Completing a level grants abyss crystals, failing shows a failure
 * window once, and ending the game returns to the abyss menu.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.abyss;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Achievements;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.modes.LevelPackAbyssHardLevels;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.abyss.WindowLevelCompletedAbyss;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.abyss.WindowLevelFailedAbyss;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneGameAbyss extends SceneGame
{
	@Override
	protected String GetLevelData()
	{
		String LevelString = null;
		// A replay is taken only when a level string was stored earlier. The flag is cleared here
		// so that the next call picks a new random level.
		if (LevelSettings.IsReplayAbyss && LevelSettings.LastAbyssLevelString != null)
		{
			LevelSettings.IsReplayAbyss = false;
			LevelString = LevelSettings.LastAbyssLevelString;
		}
		else
		{
			switch (LevelSettings.AbyssDifficulty)
			{
			case 0: // normal
				// Normal mode picks pack 0–7 uniformly, then a level at index 30 or above. For
				// example, a pack with 100 levels gives floor(random*70)+30, which is 30..99.
				int PackIndex = (int)Math.floor(Math.random()*8.0);
	            LevelString = LevelPackSettings.GetLevel(PackIndex, (int)Math.floor(Math.random()*(LevelPackSettings.GetLevelsNum(PackIndex)-30)) + 30); // except first 30 levels of each pack
                System.out.println("Init normal abyss");
	            break;
			case 1: // hard
				// Hard mode draws uniformly from indices 0..699 of the hard pack.
				LevelString = LevelPackAbyssHardLevels.GetLevel((int)Math.floor(Math.random()*700.0));
				System.out.println("Init hard abyss");
				break;
			}
			// The pick is stored so that a replay reuses the same level. A difficulty other than 0
			// or 1 leaves the string null, and that null is what gets stored.
			LevelSettings.LastAbyssLevelString = LevelString;
		}
		
		return LevelString;
	}
	@Override
	protected void InitLabelLevelTitle()
	{
		// Abyss mode
		_PanelStatus.CreateLabel(Fonts.FontSmall, Vocab.TextAbyss[Vocab.Lang], 0.5f, 0.1f);
	}	

	@Override
	protected void SetCurrentLevelRating(int Rating)
	{
        // abyss levels keep no rating
	}
	@Override
	protected int GetCurrentLevelRating()
	{
		// A fixed rating of 3 is reported because abyss levels store none.
		return 3;
	}
	
	@Override
	protected void AddWindowLevelComplete(int Core, int Crystals, int Moves, boolean IsBestScore)
	{
		// Give crystal reward
		int CrystalsReward = LevelSettings.AbyssDifficulty == 1 ? 2 : 1;
        AnalyticsApi.Get().SendEvent("Abyss Completed " + LevelSettings.AbyssDifficulty);
		
		PlayerData.Get().AddAbyssCrystals(CrystalsReward);
		Achievements.Get().IncrementAbyssAchievements(CrystalsReward);
		WindowGui.Get().AddWindow(new WindowLevelCompletedAbyss(CrystalsReward));
	}
	
	@Override
	protected void OnLevelFailed()
	{
		// This guard makes the analytics event and the failure window happen only once per game,
		// even if failure is reported again.
		if (_IsGameEnded)
			return;
		_IsGameEnded = true;

        AnalyticsApi.Get().SendEvent("Abyss Failed " + LevelSettings.AbyssDifficulty);

		WindowGui.Get().AddWindow(new WindowLevelFailedAbyss(_CanContinue, _ConditionData.GetConditionLose()));
	}
	
	@Override
	protected void EndGame()
	{
		// Abyss games always return to the abyss menu instead of a level list.
		SceneManager.Get().SetScene(SceneType.SCENE_MENU_ABYSS);
	}
}
