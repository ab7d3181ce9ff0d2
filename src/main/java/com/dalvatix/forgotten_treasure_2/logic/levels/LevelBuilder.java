package com.dalvatix.forgotten_treasure_2.logic.levels;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.GameProcess;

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

    //Private methods
    private static String GetLevelRhombus(int param)
    {
        //Caves fill the cells near each of the four corners
        String level = "";
        // Each layout is "3:" followed by 63 characters, row by row, with i varying fastest.
        level += "3:";
        for (int j = 0; j < GameProcess.GRID_HEIGHT; j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++)
            {
                // A cell is a cave when its distance to any corner is below param. With 0 there
                // are no caves, with 1 only the four corners, and with 2 there are 3 cells per
                // corner, 12 in total.
                boolean isCave = GetCeilDistance(i, j, GameProcess.GRID_WIDTH - 1, GameProcess.GRID_HEIGHT - 1) < param
                        || GetCeilDistance(i, j, 0, 0) < param
                        || GetCeilDistance(i, j, GameProcess.GRID_WIDTH - 1, 0) < param
                        || GetCeilDistance(i, j, 0, GameProcess.GRID_HEIGHT - 1) < param;
                level += isCave ? BarrierId.ID_CAVE : '0';
            }
        return level;
    }
    private static String GetLevelVertical(int param)
    {
        String level = "";
        level += "3:";
        for (int j = 0; j < GameProcess.GRID_HEIGHT; j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++)
            {
                boolean isCave = false;
                // Param columns on each side become caves. With 1 that is columns 0 and 8, and
                // with 5 or more the whole grid is filled.
                if (i < param || i >= GameProcess.GRID_WIDTH - param)
                    isCave = true;

                level += isCave ? BarrierId.ID_CAVE : '0';
            }
        return level;
    }
    private static String GetLevelHorizontal(int param)
    {
        String level = "";
        level += "3:";
        for (int j = 0; j < GameProcess.GRID_HEIGHT; j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++)
            {
                boolean isCave = false;
                // Param rows at top and bottom become caves. With 4 or more the whole grid is
                // filled.
                if (j < param || j >= GameProcess.GRID_HEIGHT - param)
                    isCave = true;

                level += isCave ? BarrierId.ID_CAVE : '0';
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
