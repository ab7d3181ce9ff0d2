/*
 * Shows one-time tutorial windows by ID and records each ID in PlayerData. The Check methods read
 * the completion flag and build localized text through GetTutorialText. They then push a
 * WindowText or WindowTextExpanded onto WindowGui and mark the ID completed. Only eleven IDs have
 * text here; for the others no window appears, yet the Check methods still mark them completed.
 */
package com.dalvatix.forgotten_treasure_2.logic;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowTextExpanded;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class Tutorials {
	
	/**
	 * Each ID is passed to PlayerData as the key of its completion flag, so IDs must stay unique
	 * and keep their values.
	 */
	public static final int TUTORIAL_GAME_SWAP = 0;
	public static final int TUTORIAL_GAME_COMBO = 1;
	public static final int TUTORIAL_GAME_BONUS = 2;
	public static final int TUTORIAL_TREASURE = 3;

	public static final int TUTORIAL_CHRISTMAS = 4;
	public static final int TUTORIAL_CHRISTMAS_COMPLETED = 5;
	public static final int TUTORIAL_BARRIER_BUTTON = 6;
	public static final int TUTORIAL_BARRIER_ICE = 7;
	public static final int TUTORIAL_LEVEL_PACK_TYPES = 8;
	public static final int TUTORIAL_RELIC_PARTS = 9;
	public static final int TUTORIAL_RELIC_BUILD = 10;
	public static final int TUTORIAL_SEASONS_INFO = 11;
	public static final int TUTORIAL_ADVENTURES_INFO = 12;

	public static final int TUTORIAL_REWARD_CHEST_INFO = 13;
	public static final int TUTORIAL_CHEST_FOUND_THREE_STARS_INFO = 14;
	public static final int TUTORIAL_DAILY = 15;
	public static final int TUTORIAL_BARRIER_CHAIN = 16;
	public static final int TUTORIAL_BARRIER_FALL_GEM = 17;

	public static final int TUTORIAL_PEARL_INTRO = 18;
	public static final int TUTORIAL_PEARL_A = 19;
	public static final int TUTORIAL_PEARL_B = 20;
	public static final int TUTORIAL_PEARL_C = 21;
	public static final int TUTORIAL_PEARL_D = 22;
	public static final int TUTORIAL_PEARL_E = 23;
	public static final int TUTORIAL_PEARL_COMPLETED = 24;
	public static final int TUTORIAL_BARRIER_BLOCK = 25;
	public static final int TUTORIAL_ABYSS = 26;

	public static final int TUTORIAL_BARRIER_PEARL = 27;
	public static final int TUTORIAL_RELAX = 28;
	public static final int TUTORIAL_RELIQUARY = 29;
	public static final int TUTORIAL_STAR_FILL = 30;
	public static final int TUTORIAL_GAME_COMBO_COLOR = 31;
	public static final int TUTORIAL_EXPEDITIONS_INFO = 32;

	/**
	 * Set to 40, above the highest ID defined here, 32.
	 */
	public static final int NUM_OF_TUTORIALS = 40;

	/**
	 * Queues the window and marks the ID completed in the same call, so a later call for that ID
	 * shows nothing.
	 */
	public static void CheckTutorialWindow(int tutorialID){
		if(!PlayerData.Get().IsTutorialCompleted(tutorialID))
		{
			Tutorials.ShowTutorialWindow(tutorialID);
			PlayerData.Get().SetTutorialCompleted(tutorialID);
		}
	}

	/**
	 * Same as CheckTutorialWindow but opens the expanded text window.
	 */
	public static void CheckTutorialWindowExpanded(int tutorialID){
		if(!PlayerData.Get().IsTutorialCompleted(tutorialID))
		{
			Tutorials.ShowTutorialWindowExpanded(tutorialID);
			PlayerData.Get().SetTutorialCompleted(tutorialID);
		}
	}

	/**
	 * Only queries the flag; unlike the Check methods, it never shows a window or changes state.
	 */
	public static boolean CompletedTutorial(int tutorialID){
		return PlayerData.Get().IsTutorialCompleted(tutorialID);
	}

	/**
	 * Maps an ID to text in the current language by indexing each per-language array with
	 * Vocab.Lang; for example, TUTORIAL_DAILY gives TextTutorialDailyInfo[Vocab.Lang]. IDs without
	 * a case keep the initial value.
	 */
	private static String GetTutorialText(int tutorialID){
		String text = "";
		
		switch(tutorialID){
		case TUTORIAL_BARRIER_BUTTON:
			text = Vocab.TextTutorialButtonBarrier[Vocab.Lang];
			break;
		case TUTORIAL_ADVENTURES_INFO:
			text = Vocab.TextTutorialAdventuresInfo[Vocab.Lang];
			break;
		case TUTORIAL_SEASONS_INFO:
			text = Vocab.TextTutorialSeasonsInfo[Vocab.Lang];
			break;
		case TUTORIAL_CHEST_FOUND_THREE_STARS_INFO:
			text = Vocab.TextTutorialChestFoundThreeStars[Vocab.Lang];
			break;
		case TUTORIAL_RELIC_BUILD:
			text = Vocab.TextTutorialBuildRelic[Vocab.Lang];
			break;
		case TUTORIAL_RELIC_PARTS:
			text = Vocab.TextTutorialRelicParts[Vocab.Lang];
			break;
		case TUTORIAL_LEVEL_PACK_TYPES:
			text = Vocab.TextTutorialLevelPackTypeSelect[Vocab.Lang];
			break;
		case TUTORIAL_REWARD_CHEST_INFO:
			text = Vocab.TextTutorialRewardChest[Vocab.Lang];
			break;
		case TUTORIAL_DAILY:
			text = Vocab.TextTutorialDailyInfo[Vocab.Lang];
			break;
		case TUTORIAL_TREASURE:
			text = Vocab.TextTutorialTreasure[Vocab.Lang];
			break;
		case TUTORIAL_ABYSS:
			text = Vocab.TextTutorialAbyss[Vocab.Lang];
			break;
		}

		return text;
	}

	/**
	 * Marks an ID done without showing any window.
	 */
	public static void SetTutorialCompleted(int tutorialID) {
		PlayerData.Get().SetTutorialCompleted(tutorialID);
	}

	public static void ShowTutorialWindow(int tutorialID){
		String text = GetTutorialText(tutorialID);
		
		// Only IDs that have a case in GetTutorialText pass this test and get a window.
		if(text != "")
		{
			WindowGui.Get().AddWindow(new WindowText(text));
		}
	}

	public static void ShowTutorialWindowExpanded(int tutorialID){
		String text = GetTutorialText(tutorialID);
		
		if(text != "")
		{
			WindowGui.Get().AddWindow(new WindowTextExpanded(text));
		}
	}
	
}
