package com.dalvatix.forgotten_treasure_2.logic.levels.packs.seasons;

import com.dalvatix.forgotten_treasure_2.logic.levels.LevelBuilder;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;

/**
 * Autumn levels, made by LevelBuilder's rules from the id: chains, relic-falls and blocks.
 */
public class LevelPackAutumn
{
    public static String GetLevel(int id)
    {
        return LevelBuilder.GetLevelByRules(id, LevelPackSettings.GetLevelsNum(LevelPack.PACK_AUTUMN), "3v84");
    }
}
