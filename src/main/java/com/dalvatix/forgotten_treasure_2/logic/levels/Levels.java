/*
 * Turns a pack number and level id into a level string, taking both packs from LevelPackClassic,
 * with pack 1 offset past the first NUM_OF_LEVELS entries.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels;

import com.dalvatix.forgotten_treasure_2.logic.levels.packs.adventures.LevelPackClassic;

public class Levels
{
    public Levels()
	{
	}

	public static String GetLevel(int pack, int id)
	{
		String levelStr;

		//	Создаём строку уровня в зависимости от пака
		switch (pack)
		{
            case 0:
                levelStr = LevelPackClassic.GetLevel(id);
                break;

            case 1:
                // For example, with NUM_OF_LEVELS of 10, pack 1 level 3 reads entry 13.
                levelStr = LevelPackClassic.GetLevel(LevelPackClassic.NUM_OF_LEVELS + id);
                break;

            default:
                // Any other pack number throws an Error instead of returning null.
                throw new Error("GetLevel error Pack");
        }

		return levelStr;
	}
}
