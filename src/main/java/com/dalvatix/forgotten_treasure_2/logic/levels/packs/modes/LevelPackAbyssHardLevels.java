package com.dalvatix.forgotten_treasure_2.logic.levels.packs.modes;

import com.dalvatix.forgotten_treasure_2.logic.levels.LevelBuilder;

/**
 * The hard abyss and daily levels, ids 0..699, made by LevelBuilder's rules from the id with the
 * strongest barriers.
 */
public class LevelPackAbyssHardLevels
{
    public static String GetLevel(int id)
    {
        return LevelBuilder.GetLevelByRules(id, 700, "29b5m8o");
    }
}
