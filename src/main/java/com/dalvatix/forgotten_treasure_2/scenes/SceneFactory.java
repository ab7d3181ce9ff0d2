/*
 * Turns an int scene id from SceneType into a newly built scene object. SceneManager.SetScene
 * calls it once per switch, so every switch gets a fresh instance and no scene object is reused.
 * Each supported id has one case, and any id without a case, including SCENE_NULL, ends in an
 * Error.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneAdventureSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneGameTypeSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneLevelSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneMenu;
import com.dalvatix.forgotten_treasure_2.scenes.instances.ScenePreload;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.abyss.SceneGameAbyss;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.abyss.SceneMenuAbyss;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.adventures.SceneChristmasTree;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.adventures.ScenePearlTreasury;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.arcade.SceneGameArcade;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.arcade.SceneMenuArcade;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.daily.SceneGameDaily;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.daily.SceneLevelSelectDaily;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.expedition.SceneGameExpedition;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.expedition.SceneMenuExpedition;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.SceneGameReliquary;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.SceneMenuReliquary;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.relax.SceneGameRelax;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.relax.SceneMenuRelax;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialBarrierIce;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialBasic;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialBlock;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialBonusHammer;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialButtonBarrier;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialChain;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialComboColor;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialComboLightning;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialFallGem;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialPearl;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.experiment.SceneGameTutorialBasicAndIce;

public class SceneFactory {
	
	/**
	 * Builds a new object on every call with no caching. Calling twice with SCENE_MENU (1) gives
	 * two separate SceneMenu instances, and the manager deletes the old one before asking for the
	 * next.
	 */
	public static Scene GetScene(int sceneType)
	{
		// Case labels must be distinct compile-time constants. A new SceneType value that collides
		// with an existing one stops this switch from compiling once both appear here.
		switch(sceneType)
		{
			case SceneType.SCENE_MENU: return new SceneMenu();
			case SceneType.SCENE_GAME: return new SceneGame();
			case SceneType.SCENE_LEVEL_SELECT: return new SceneLevelSelect();
			case SceneType.SCENE_PRELOAD: return new ScenePreload();

			case SceneType.SCENE_MENU_ARCADE: return new SceneMenuArcade();
			case SceneType.SCENE_GAME_ARCADE: return new SceneGameArcade();
			case SceneType.SCENE_MENU_ABYSS : return new SceneMenuAbyss();
			case SceneType.SCENE_GAME_ABYSS : return new SceneGameAbyss();

			case SceneType.SCENE_ADVENTURE_SELECT: return new SceneAdventureSelect();
			case SceneType.SCENE_CHRISTMAS_TREE: return new SceneChristmasTree();
			case SceneType.SCENE_PEARL_TREASURY: return new ScenePearlTreasury();
			case SceneType.SCENE_MENU_EXPEDITION: return new SceneMenuExpedition();
			case SceneType.SCENE_GAME_EXPEDITION: return new SceneGameExpedition();

			case SceneType.SCENE_GAME_TYPE_SELECT: return new SceneGameTypeSelect();

			case SceneType.SCENE_LEVEL_SELECT_DAILY: return new SceneLevelSelectDaily();

			case SceneType.SCENE_GAME_DAILY: return new SceneGameDaily();

			//tutorials
			case SceneType.SCENE_GAME_TUTORIAL_BASIC: return new SceneGameTutorialBasic();
			// The COMBO id (6) builds the lightning combo tutorial. The colour combo tutorial has
			// its own id (29) on the next line.
			case SceneType.SCENE_GAME_TUTORIAL_COMBO: return new SceneGameTutorialComboLightning();
			case SceneType.SCENE_GAME_TUTORIAL_COMBO_COLOR: return new SceneGameTutorialComboColor();

			// These three barrier tutorial ids, 17, 18 and 24, each map to a tutorial class named
			// for the chain, falling gem and pearl barriers.
			case SceneType.SCENE_GAME_TUTORIAL_BARRIER_CHAIN: return new SceneGameTutorialChain();
			case SceneType.SCENE_GAME_TUTORIAL_BARRIER_FALL_GEM: return new SceneGameTutorialFallGem();
			case SceneType.SCENE_GAME_TUTORIAL_BARRIER_PEARL: return new SceneGameTutorialPearl();

			// The generic BONUS id (7) builds the hammer bonus tutorial.
			case SceneType.SCENE_GAME_TUTORIAL_BONUS: return new SceneGameTutorialBonusHammer();
			case SceneType.SCENE_GAME_TUTORIAL_BARRIER_BUTTON: return new SceneGameTutorialButtonBarrier();
			case SceneType.SCENE_GAME_TUTORIAL_BARRIER_BLOCK: return new SceneGameTutorialBlock();
			case SceneType.SCENE_GAME_TUTORIAL_BARRIER_ICE: return new SceneGameTutorialBarrierIce();
			// The experiment id (20) maps to a class in the tutorials experiment package.
			case SceneType.SCENE_GAME_EXPERIMENT_TUTORIAL_BASIC_AND_ICE: return new SceneGameTutorialBasicAndIce();

			case SceneType.SCENE_MENU_RELAX: return new SceneMenuRelax();
			case SceneType.SCENE_GAME_RELAX: return new SceneGameRelax();

			//game room

			case SceneType.SCENE_MENU_RELIQUARY: return new SceneMenuReliquary();
			case SceneType.SCENE_GAME_RELIQUARY: return new SceneGameReliquary();
			
			// Throws an Error, which is not an Exception, so catch (Exception) blocks such as
			// those in SceneManager do not intercept it. SetScene has already cleared WindowGui,
			// updated the stored scene types and deleted the old scene before calling here. An
			// unmapped id such as 0 therefore leaves no current scene behind.
			default : throw new Error("Неправильный тип сцены");
		
		}
		
	}

}
