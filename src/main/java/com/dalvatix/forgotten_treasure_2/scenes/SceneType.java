/*
 * Holds int ids for scenes, used by SceneFactory's switch, SceneManager's state and analytics
 * reports. SCENE_NULL (0) means no scene and no pending change. The ids cover 0 to 31 once each
 * but not in declaration order, with arcade menu at 11 and arcade game at 10. A new id must be
 * unique and needs a factory case, or GetScene throws. Changing an existing number also changes
 * what SetScene sends to analytics.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

public class SceneType {

	public static final int SCENE_NULL = 0;
	public static final int SCENE_MENU = 1;
	public static final int SCENE_GAME = 2;
	public static final int SCENE_LEVEL_SELECT = 3;
	public static final int SCENE_PRELOAD = 4;

	public static final int SCENE_GAME_TUTORIAL_BASIC = 5;
	public static final int SCENE_GAME_TUTORIAL_COMBO = 6;
	public static final int SCENE_GAME_TUTORIAL_BONUS = 7;
	public static final int SCENE_GAME_TUTORIAL_BARRIER_BUTTON = 8;
	public static final int SCENE_GAME_TUTORIAL_BARRIER_ICE = 9;

	public static final int SCENE_MENU_ARCADE = 11;
	public static final int SCENE_GAME_ARCADE = 10;

	public static final int SCENE_ADVENTURE_SELECT = 12;

	public static final int SCENE_CHRISTMAS_TREE = 13;

	public static final int SCENE_GAME_TYPE_SELECT = 14;

	public static final int SCENE_LEVEL_SELECT_DAILY = 15;

	public static final int SCENE_GAME_DAILY = 16;

	public static final int SCENE_GAME_TUTORIAL_BARRIER_CHAIN = 17;
	public static final int SCENE_GAME_TUTORIAL_BARRIER_FALL_GEM = 18;

	public static final int SCENE_PEARL_TREASURY = 19;

	public static final int SCENE_GAME_EXPERIMENT_TUTORIAL_BASIC_AND_ICE = 20;

	public static final int SCENE_GAME_TUTORIAL_BARRIER_BLOCK = 21;

	public static final int SCENE_MENU_ABYSS = 22;
	public static final int SCENE_GAME_ABYSS = 23;

	public static final int SCENE_GAME_TUTORIAL_BARRIER_PEARL = 24;

	public static final int SCENE_MENU_RELAX = 25;
	public static final int SCENE_GAME_RELAX = 26;

	//game hall

	public static final int SCENE_MENU_RELIQUARY = 27;
	public static final int SCENE_GAME_RELIQUARY = 28;
	public static final int SCENE_GAME_TUTORIAL_COMBO_COLOR = 29;

	public static final int SCENE_MENU_EXPEDITION = 30;
	public static final int SCENE_GAME_EXPEDITION = 31;
	
}
