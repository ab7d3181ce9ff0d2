package com.dalvatix.forgotten_treasure_2.logic.levels.packs.seasons;

import com.dalvatix.forgotten_treasure_2.logic.levels.LevelBuilder;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;

/**
 * Spring levels, made by LevelBuilder's rules from the id: blocks and fireflies.
 */
public class LevelPackSpring
{
    public static String GetLevel(int id)
    {
        return LevelBuilder.GetLevelByRules(id, LevelPackSettings.GetLevelsNum(LevelPack.PACK_SPRING), "78n9");
    }
}
