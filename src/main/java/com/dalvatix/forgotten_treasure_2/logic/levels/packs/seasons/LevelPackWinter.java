package com.dalvatix.forgotten_treasure_2.logic.levels.packs.seasons;

import com.dalvatix.forgotten_treasure_2.logic.levels.LevelBuilder;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;

/**
 * Winter levels, made by LevelBuilder's rules from the id: ice, chains on ice and buttons.
 */
public class LevelPackWinter
{
    public static String GetLevel(int id)
    {
        return LevelBuilder.GetLevelByRules(id, LevelPackSettings.GetLevelsNum(LevelPack.PACK_WINTER), "1o25");
    }
}
