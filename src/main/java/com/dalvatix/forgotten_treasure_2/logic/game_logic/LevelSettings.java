package com.dalvatix.forgotten_treasure_2.logic.game_logic;

import com.dalvatix.forgotten_treasure_2.logic.levels.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;

public class GameProcess
{
    //Public constants
    public static final int GAME_TYPE_STORY = 1;
    public static final int GAME_TYPE_ARCADE = 0;
    /**
     * 9 x 7 = 63 cells. LevelBuilder layouts hold one character per cell.
     */
    public static final int GRID_WIDTH = 9;
    public static final int GRID_HEIGHT = 7;

    //Public fields
    public static int GameType = GAME_TYPE_ARCADE;
    public static int LevelPackId = LevelPack.PACK_DEFAULT;
    public static int LevelId = 0;
    public static boolean AlreadyFailedLevel = false;
    public static float GemOffsetX = 0;
    public static float GemOffsetY = 0;
    public static float GemSize = 0;
    public static boolean CanShareLastResult = false;

    //Public methods
    public static void LaunchStory(int levelPackId, int levelId)
    {
        GameType = GAME_TYPE_STORY;
        LevelId = levelId;
        LevelPackId = levelPackId;
        // LevelId must be set first because GetGameSceneType reads it and may mark a tutorial
        // completed.
        SceneManager.Get().SetScene(GetGameSceneType());
    }
    public static void LaunchArcade()
    {
        GameType = GAME_TYPE_ARCADE;
        SceneManager.Get().SetScene(8);
    }
    /**
     * Level ids 0, 1 and 2 return 5, 6 or 7 on the first visit and 2 afterwards, whatever
     * LevelPackId is. The tutorial flag is set here, so a second call gives 2.
     */
    public static int GetGameSceneType()
    {
        int sceneType = 2;
        if (LevelId == 0)
        {
            if (PlayerData.Get().IsTutorialCompleted(0))
                sceneType = 2;
            else
            {
                PlayerData.Get().SetTutorialCompleted(0);
                sceneType = 5;
            }
        }
        if (LevelId == 1)
        {
            if (PlayerData.Get().IsTutorialCompleted(1))
                sceneType = 2;
            else
            {
                PlayerData.Get().SetTutorialCompleted(1);
                sceneType = 6;
            }
        }
        if (LevelId == 2)
        {

            if (PlayerData.Get().IsTutorialCompleted(2))
                sceneType = 2;
            else
            {
                PlayerData.Get().SetTutorialCompleted(2);
                sceneType = 7;
            }
        }

        return sceneType;
    }
}
