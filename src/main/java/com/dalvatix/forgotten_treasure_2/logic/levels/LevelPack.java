/*
 * Pack ids from 0 up to NUM_OF_PACKS - 1, and how many levels each pack holds.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels;

public class LevelPack
{
    //Public constants
    public static final int PACK_DEFAULT = 0;
    public static final int PACK_EXTRA = 1;
    public static final int NUM_OF_PACKS = 2;

    //Public methods
    public static int GetLevelsNum(int levelPackId)
    {
        int levelsNum = 0;

        // An id outside these cases gives 0 levels.
        switch (levelPackId)
        {
            case PACK_DEFAULT: levelsNum = 180; break;
            case PACK_EXTRA: levelsNum = 45; break;
        }

        return levelsNum;
    }
}
