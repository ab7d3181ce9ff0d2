package com.dalvatix.forgotten_treasure_2.logic.levels.packs.adventures;

import com.dalvatix.forgotten_treasure_2.logic.levels.LevelBuilder;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;

/**
 * Pearl levels, made by LevelBuilder's rules from the id: weak and hard pearls.
 */
public class LevelPackPearl
{
    public static String GetLevel(int id)
    {
        return LevelBuilder.GetLevelByRules(id, LevelPackSettings.GetLevelsNum(LevelPack.PACK_PEARL), "pb");
    }
}
