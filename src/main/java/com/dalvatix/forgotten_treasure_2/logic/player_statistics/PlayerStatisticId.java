/*
 * Gives each counted statistic a fixed index from 0 to 4. COUNT_OF_STATISTICS sets how many zeroed
 * slots PlayerStatistics creates.
 */
package com.dalvatix.forgotten_treasure_2.logic.player_statistics;

public class PlayerStatisticId
{
    public static final int ID_BONUS_CRASH_USED = 0;
    public static final int ID_BONUS_SWAP_USED = 1;
    public static final int ID_BONUS_LIGHT_USED = 2;
    public static final int ID_BONUS_COLOR_USED = 3;
    public static final int ID_TURNS_BOUGHT = 4;

    public static final int COUNT_OF_STATISTICS = 5;
}
