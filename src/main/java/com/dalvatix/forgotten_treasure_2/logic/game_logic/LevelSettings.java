package com.dalvatix.forgotten_treasure_2.logic.game_logic;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

/**
 * The level being played and how it was launched. The launchers set these statics and then switch
 * to the mode's game scene; the scenes and windows read them.
 */
public class LevelSettings
{
    //Public constants
    public static final int GAME_TYPE_STORY = 1;
    public static final int GAME_TYPE_ARCADE = 0;
    public static final int GAME_TYPE_DAILY = 2;
    public static final int GAME_TYPE_ABYSS = 3;
    public static final int GAME_TYPE_RELAX = 4;
    public static final int GAME_TYPE_EXPEDITION = 6;
    public static final int LEVEL_PACK_TYPE_SEASONS = 0;
    public static final int LEVEL_PACK_TYPE_ADVENTURES = 1;
    /**
     * The default grid, 9 x 7 = 63 cells. LevelBuilder layouts hold one character per cell.
     * SceneGame sets 11 x 9 for the Big Adventure pack through SetGridSize.
     */
    public static final int GRID_WIDTH = 9;
    public static final int GRID_HEIGHT = 7;
    /**
     * The tutorial flag that the experiment scene teaching swaps on ice sets; ids 33 to 39 of
     * Tutorials are free.
     */
    public static final int TUTORIAL_BASIC_AND_ICE = 33;

    //Public fields
    public static int GameType = GAME_TYPE_STORY;
    public static int LevelPackId = LevelPack.PACK_CLASSIC;
    public static int LevelId = 0;
    public static int LevelPackType = LEVEL_PACK_TYPE_ADVENTURES;
    public static int GridWidth = GRID_WIDTH;
    public static int GridHeight = GRID_HEIGHT;
    public static int CountOfGemTypes = 5;
    public static int AbyssDifficulty = 0;
    /**
     * 0 after a win, 1 after a loss.
     */
    public static int LastGameResult = 0;
    public static boolean AlreadyFailedLevel = false;
    public static float OffsetX = 0;
    public static float OffsetY = 0;
    public static float GemSize = 0;
    public static boolean CanShareLastResult = false;
    public static String SavedLevel = null;
    public static String LastAbyssLevelString = null;
    public static boolean IsReplayAbyss = false;
    public static boolean IsShowRewardTurns = false;
    public static boolean IsShowRewardDoubleCoins = false;

    //Public methods
    public static void LaunchStory(int levelPackId, int levelId)
    {
        GameType = GAME_TYPE_STORY;
        LevelId = levelId;
        LevelPackId = levelPackId;
        // LevelId must be set first because GetGameSceneType reads it to pick a tutorial scene.
        SceneManager.Get().SetScene(GetGameSceneType());
    }
    public static void LaunchArcade()
    {
        GameType = GAME_TYPE_ARCADE;
        SceneManager.Get().SetScene(GetGameSceneType());
    }
    public static void LaunchDaily(int levelId)
    {
        GameType = GAME_TYPE_DAILY;
        LevelId = levelId;
        SceneManager.Get().SetScene(GetGameSceneType());
    }
    /**
     * 0 normal, 1 hard. A launch always draws a new level; ReplayAbyss replays the last one.
     */
    public static void LaunchAbyss(int difficulty)
    {
        GameType = GAME_TYPE_ABYSS;
        AbyssDifficulty = difficulty;
        IsReplayAbyss = false;
        SceneManager.Get().SetScene(GetGameSceneType());
    }
    public static void ReplayAbyss()
    {
        IsReplayAbyss = true;
        SceneManager.Get().SetScene(GetGameSceneType());
    }
    public static void LaunchRelax()
    {
        GameType = GAME_TYPE_RELAX;
        SceneManager.Get().SetScene(GetGameSceneType());
    }
    public static void LaunchExpedition()
    {
        GameType = GAME_TYPE_EXPEDITION;
        SceneManager.Get().SetScene(GetGameSceneType());
    }
    public static void SelectGameModeAdventures()
    {
        LevelPackType = LEVEL_PACK_TYPE_ADVENTURES;
        SceneManager.Get().SetScene(SceneType.SCENE_ADVENTURE_SELECT);
    }
    public static void SelectGameModeSeasons()
    {
        LevelPackType = LEVEL_PACK_TYPE_SEASONS;
        SceneManager.Get().SetScene(SceneType.SCENE_ADVENTURE_SELECT);
    }
    public static void SelectGameModeDaily()
    {
        GameType = GAME_TYPE_DAILY;
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT_DAILY);
    }
    public static void ResetLevelPackType()
    {
        LevelPackType = LEVEL_PACK_TYPE_ADVENTURES;
    }
    public static void SetGridSize(int width, int height)
    {
        GridWidth = width;
        GridHeight = height;
    }
    /**
     * The game scene of the current game type. A story level that introduces something opens its
     * tutorial scene until the player has seen that tutorial; the tutorial scene marks it seen
     * when it is built (the button scene through SceneGame's button check), so a second call
     * gives 2.
     */
    public static int GetGameSceneType()
    {
        switch (GameType)
        {
            case GAME_TYPE_ARCADE: return SceneType.SCENE_GAME_ARCADE;
            case GAME_TYPE_DAILY: return SceneType.SCENE_GAME_DAILY;
            case GAME_TYPE_ABYSS: return SceneType.SCENE_GAME_ABYSS;
            case GAME_TYPE_RELAX: return SceneType.SCENE_GAME_RELAX;
            case GAME_TYPE_EXPEDITION: return SceneType.SCENE_GAME_EXPEDITION;
        }

        int sceneType = SceneType.SCENE_GAME;
        int tutorial = -1;
        // Classic levels 3, 5, 7 and 10 are the first with ice, a relic-fall, a chain and a block.
        if (LevelPackId == LevelPack.PACK_CLASSIC)
        {
            switch (LevelId)
            {
                case 0: tutorial = Tutorials.TUTORIAL_GAME_SWAP; sceneType = SceneType.SCENE_GAME_TUTORIAL_BASIC; break;
                case 1: tutorial = Tutorials.TUTORIAL_GAME_COMBO; sceneType = SceneType.SCENE_GAME_TUTORIAL_COMBO; break;
                case 2: tutorial = Tutorials.TUTORIAL_GAME_COMBO_COLOR; sceneType = SceneType.SCENE_GAME_TUTORIAL_COMBO_COLOR; break;
                case 3: tutorial = Tutorials.TUTORIAL_BARRIER_ICE; sceneType = SceneType.SCENE_GAME_TUTORIAL_BARRIER_ICE; break;
                case 4: tutorial = TUTORIAL_BASIC_AND_ICE; sceneType = SceneType.SCENE_GAME_EXPERIMENT_TUTORIAL_BASIC_AND_ICE; break;
                case 5: tutorial = Tutorials.TUTORIAL_BARRIER_FALL_GEM; sceneType = SceneType.SCENE_GAME_TUTORIAL_BARRIER_FALL_GEM; break;
                case 6: tutorial = Tutorials.TUTORIAL_GAME_BONUS; sceneType = SceneType.SCENE_GAME_TUTORIAL_BONUS; break;
                case 7: tutorial = Tutorials.TUTORIAL_BARRIER_CHAIN; sceneType = SceneType.SCENE_GAME_TUTORIAL_BARRIER_CHAIN; break;
                case 10: tutorial = Tutorials.TUTORIAL_BARRIER_BLOCK; sceneType = SceneType.SCENE_GAME_TUTORIAL_BARRIER_BLOCK; break;
            }
        }
        // Pearls and buttons first appear in these levels of their packs.
        if (LevelPackId == LevelPack.PACK_PEARL && LevelId == 1)
        {
            tutorial = Tutorials.TUTORIAL_BARRIER_PEARL;
            sceneType = SceneType.SCENE_GAME_TUTORIAL_BARRIER_PEARL;
        }
        if (LevelPackId == LevelPack.PACK_WINTER && LevelId == 4)
        {
            tutorial = Tutorials.TUTORIAL_BARRIER_BUTTON;
            sceneType = SceneType.SCENE_GAME_TUTORIAL_BARRIER_BUTTON;
        }

        if (tutorial >= 0 && PlayerData.Get().IsTutorialCompleted(tutorial))
            sceneType = SceneType.SCENE_GAME;

        return sceneType;
    }
    public static boolean IsPlayingPack(int levelPackId)
    {
        return GameType == GAME_TYPE_STORY && LevelPackId == levelPackId;
    }
    public static boolean IsPlayingClassicPack()
    {
        return IsPlayingPack(LevelPack.PACK_CLASSIC);
    }
    public static boolean IsPlayingClassicPack(int levelId)
    {
        return IsPlayingClassicPack() && LevelId == levelId;
    }
    /**
     * Relic parts are found in the season packs only.
     */
    public static boolean IsPlayingPackWithRelics()
    {
        return GameType == GAME_TYPE_STORY && IsSeason(LevelPackId);
    }
    public static boolean IsPlayingExpedition()
    {
        return GameType == GAME_TYPE_EXPEDITION;
    }
    public static boolean IsSeason(int levelPackId)
    {
        return levelPackId >= LevelPack.PACK_SPRING && levelPackId <= LevelPack.PACK_WINTER;
    }
    public static boolean IsPlayingSavedLevel()
    {
        return SavedLevel != null;
    }
}
