package com.dalvatix.forgotten_treasure_2.logic.levels.packs.adventures;

import com.dalvatix.forgotten_treasure_2.logic.levels.LevelBuilder;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;

/**
 * Big Adventure levels, made by LevelBuilder's rules from the id: ice, chains, blocks,
 * relic-falls, buttons and fireflies. The layout fits the current grid, 11x9 in this pack's own
 * levels.
 */
public class LevelPackBigAdventure
{
    public static String GetLevel(int id)
    {
        return LevelBuilder.GetLevelByRules(id, LevelPackSettings.GetLevelsNum(LevelPack.PACK_BIG_ADVENTURE), "1237v8on");
    }
}
