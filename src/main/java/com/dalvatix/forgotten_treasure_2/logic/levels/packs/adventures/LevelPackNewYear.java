package com.dalvatix.forgotten_treasure_2.logic.levels.packs.adventures;

import com.dalvatix.forgotten_treasure_2.logic.levels.LevelBuilder;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;

/**
 * New Year levels, made by LevelBuilder's rules from the id: ice, relic-falls, chains and
 * buttons.
 */
public class LevelPackNewYear
{
    public static String GetLevel(int id)
    {
        return LevelBuilder.GetLevelByRules(id, LevelPackSettings.GetLevelsNum(LevelPack.PACK_NEW_YEAR), "1v3o");
    }
}
