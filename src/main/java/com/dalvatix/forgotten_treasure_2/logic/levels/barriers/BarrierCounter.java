/*
 * Tallies barrier counts for the integer ids 2 through 8, each held as a Pair created in the
 * constructor. AddBarrierCount adds only to ids already in the list, so counts for other ids are
 * dropped. GetBarriers returns the live list, and Reset zeroes the counts but keeps the keys.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels.barriers;

import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;

import java.util.ArrayList;

public class BarrierCounter {

    private ArrayList<Pair> _Barriers;

    public BarrierCounter()
    {
        _Barriers = new ArrayList<>();
        for(int i=2; i<=8; i++)
            _Barriers.add(new Pair(i,0));

    }

    public void AddBarrierCount(int barrierId, int count)
    {
        for (int i=0; i<_Barriers.size(); i++)
            if(_Barriers.get(i).GetKey() == barrierId)
                _Barriers.get(i).AddValue(count);
    }

    public final ArrayList<Pair> GetBarriers(){
        return _Barriers;
    }

    /**
     * Counts ids whose tally is above zero; after Reset this gives 0.
     */
    public int GetBarrierTypesCount()
    {
        int res = 0;
        for (int i = 0; i<_Barriers.size(); i++)
        {
            if(_Barriers.get(i).GetValue() > 0)
                res++;

        }
        return res;
    }

    public int GetBarriersCount(int barrierId)
    {
        for (int i=0; i<_Barriers.size(); i++)
            if(_Barriers.get(i).GetKey() == barrierId)
                return _Barriers.get(i).GetValue();
        return  0;
    }

    public void Reset()
    {
        for(int i=0; i<_Barriers.size(); i++)
            _Barriers.get(i).SetValue(0);
    }
}
