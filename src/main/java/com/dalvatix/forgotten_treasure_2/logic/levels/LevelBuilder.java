package com.dalvatix.forgotten_treasure_2.logic.levels;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.barriers.BarrierId;

//Utility class for creating level layouts on the fly
public class LevelBuilder
{
    //Public constants
    public static final int TYPE_RHOMBUS = 0;
    public static final int TYPE_VERTICAL = 1;
    public static final int TYPE_HORIZONTAL = 2;

    //Public methods
    public static String GetLevel(int type, int param)
    {
        // An unknown type returns null.
        String result = null;
        switch (type)
        {
            case TYPE_RHOMBUS: result = GetLevelRhombus(param); break;
            case TYPE_VERTICAL: result = GetLevelVertical(param); break;
            case TYPE_HORIZONTAL: result = GetLevelHorizontal(param); break;
        }
        return result;
    }

    /**
     * A level made by a few rules from its id, for levels that have no literal: the caves of one
     * of the layouts above; on two ids of three a score goal that rises over each run of 60 ids;
     * on two ids of three a barrier in every other free cell of the middle row, or of the middle
     * three rows on ids 10..19, 30..39 and so on, which leaves other rows free for moves. The
     * barrier moves to the next char of barriers every three ids. Then the turns key and, on one
     * id of ten, 4, 5 or 6 gem colours. Ids outside 0..levelsNum - 1 throw.
     */
    public static String GetLevelByRules(int id, int levelsNum, String barriers)
    {
        if (id < 0 || id >= levelsNum)
            throw new Error("Нет такого уровня");

        char[] cells = GetLevel((id / 2) % 3, (id / 6) % 2).substring(2).toCharArray();
        char barrier = barriers.charAt((id / 3) % barriers.length());
        int band = (id / 10) % 2;
        for (int j = 0; j < LevelSettings.GridHeight; j++)
            for (int i = 0; i < LevelSettings.GridWidth; i++)
            {
                int k = j * LevelSettings.GridWidth + i;
                if (id % 3 != 0 && cells[k] == '0' && Math.abs(j - LevelSettings.GridHeight / 2) <= band && (i + j + id) % 2 == 0)
                    cells[k] = barrier;
            }

        String level = id % 3 == 1 ? "" : "0:" + (10000 + 1000 * (id % 60)) + ":";
        level += "3:" + new String(cells) + ":4:" + (20 + id % 10);
        if (id % 10 == 9)
            level += ":n:" + (4 + id / 10 % 3);
        return level;
    }

    //Private methods
    private static String GetLevelRhombus(int param)
    {
        //Caves fill the cells near each of the four corners
        String level = "";
        // Each layout is "3:" followed by GridWidth * GridHeight characters, row by row, with i
        // varying fastest.
        level += "3:";
        for (int j = 0; j < LevelSettings.GridHeight; j++)
            for (int i = 0; i < LevelSettings.GridWidth; i++)
            {
                // A cell is a cave when its distance to any corner is below param. With 0 there
                // are no caves, with 1 only the four corners, and with 2 there are 3 cells per
                // corner, 12 in total.
                boolean isCave = GetCeilDistance(i, j, LevelSettings.GridWidth - 1, LevelSettings.GridHeight - 1) < param
                        || GetCeilDistance(i, j, 0, 0) < param
                        || GetCeilDistance(i, j, LevelSettings.GridWidth - 1, 0) < param
                        || GetCeilDistance(i, j, 0, LevelSettings.GridHeight - 1) < param;
                level += isCave ? BarrierId.CAVE : '0';
            }
        return level;
    }
    private static String GetLevelVertical(int param)
    {
        String level = "";
        level += "3:";
        for (int j = 0; j < LevelSettings.GridHeight; j++)
            for (int i = 0; i < LevelSettings.GridWidth; i++)
            {
                boolean isCave = false;
                // Param columns on each side become caves. With 1 that is columns 0 and 8, and
                // with 5 or more the whole grid is filled.
                if (i < param || i >= LevelSettings.GridWidth - param)
                    isCave = true;

                level += isCave ? BarrierId.CAVE : '0';
            }
        return level;
    }
    private static String GetLevelHorizontal(int param)
    {
        String level = "";
        level += "3:";
        for (int j = 0; j < LevelSettings.GridHeight; j++)
            for (int i = 0; i < LevelSettings.GridWidth; i++)
            {
                boolean isCave = false;
                // Param rows at top and bottom become caves. With 4 or more the whole grid is
                // filled.
                if (j < param || j >= LevelSettings.GridHeight - param)
                    isCave = true;

                level += isCave ? BarrierId.CAVE : '0';
            }
        return level;
    }
    /**
     * Grid-step distance, e.g. from (0,0) to (2,1) it is 2 + 1 = 3.
     */
    private static int GetCeilDistance(int i1, int j1, int i2, int j2)
    {
        return Math.abs(i1 - i2) + Math.abs(j1 - j2);
    }
}
