package com.dalvatix.forgotten_treasure_2.logic.levels.packs.seasons;

import com.dalvatix.forgotten_treasure_2.logic.levels.LevelBuilder;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;

/**
 * Summer levels, made by LevelBuilder's rules from the id: ice and fireflies.
 */
public class LevelPackSummer
{
    public static String GetLevel(int id)
    {
        return LevelBuilder.GetLevelByRules(id, LevelPackSettings.GetLevelsNum(LevelPack.PACK_SUMMER), "12n");
    }
}
