/*
 * Keeps one running integer per statistic id in a list sized from
 * PlayerStatisticId.COUNT_OF_STATISTICS and filled with zeros at construction. Writes to ids
 * outside that range are silently ignored, and reads of such ids return 0.
 */
package com.dalvatix.forgotten_treasure_2.logic.player_statistics;

import java.util.ArrayList;

public class PlayerStatistics
{
    private ArrayList<Integer> _Statistics;

    public PlayerStatistics()
    {
        _Statistics = new ArrayList<>();
        for(int i=0; i< PlayerStatisticId.COUNT_OF_STATISTICS; i++)
            _Statistics.add(0);
    }

    public void AddStatistic(int id)
    {
        AddStatistic(id, 1);
    }

    public void AddStatistic(int statisticId, int value)
    {
        if(statisticId < 0 || statisticId >= _Statistics.size()) return;
        // If slot 2 holds 3 and value is 4, slot 2 becomes 7. A negative value subtracts, and sums
        // past Integer.MAX_VALUE wrap around.
        _Statistics.set(statisticId, _Statistics.get(statisticId) + value);
    }

    public void SetStatistic(int statisticId, int value)
    {
        if(statisticId < 0 || statisticId >= _Statistics.size()) return;
        _Statistics.set(statisticId, value);
    }

    public int GetStatistic(int statisticId)
    {
        if(statisticId < 0 || statisticId >= _Statistics.size())  return 0;
        return _Statistics.get(statisticId);
    }

    public void PrintStatistics()
    {
        for(int i=0; i< PlayerStatisticId.COUNT_OF_STATISTICS; i++)
            System.out.println(i + " " + _Statistics.get(i));
    }
}
