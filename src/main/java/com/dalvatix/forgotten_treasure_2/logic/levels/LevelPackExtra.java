package com.dalvatix.forgotten_treasure_2.logic.levels;

public class LevelPackExtra
{

    public final static int NUM_OF_LEVELS = 45;

    public static String GetLevel(int id)
    {
            switch (id)
            {
                default:
                    // The id is appended with no space, e.g. id 7 gives "...level id7".
                    throw new Error("LevelPackExtra error level id" + id);
            }
    }
}
