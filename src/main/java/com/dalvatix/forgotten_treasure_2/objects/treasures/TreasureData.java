/*
 * Keeps the player's treasure progress as a lazily created singleton. A star total, set by
 * InitCollectedStars or recounted by UpdateCollectedStars, gives how many treasures are complete
 * and how many parts of the current one are earned. UpdateCollectedStars also records an event
 * when either count grows. That event drives NeedToShowWindowTreasure until DisposeLastEvent
 * clears it.
 */
package com.dalvatix.forgotten_treasure_2.objects.treasures;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;

public class TreasureData
{
    private static TreasureData _Instance;

    private int _CollectedStars = 0;
    private int _CollectedTreasures = 0;
    private int _CollectedParts = 0;

    private int _LastEvent = TreasureEvent.EVENT_NONE;

    /**
     * This needs _CollectedTreasures set first, because it picks the treasure whose parts are
     * counted. Example: 150 stars with two treasures done gives 30/60 of the cat's 7 parts, and
     * floor(3.5) = 3.
     */
    private int CalculateCollectedPartsNum()
    {
        if (_CollectedTreasures >= TreasureSettings.NUM_OF_TREASURES)
            return 0;

        float coef = (float)(_CollectedStars % TreasureSettings.STARS_PER_TREASURE) / TreasureSettings.STARS_PER_TREASURE;
        if (coef > 1)
            coef = 1;

        return (int)Math.floor(coef * TreasureInfoFactory.GetCountOfTreasureParts(_CollectedTreasures));
    }
    private int CalculateCollectedTreasuresNum()
    {
        int val = _CollectedStars / TreasureSettings.STARS_PER_TREASURE;
        if (val > TreasureSettings.NUM_OF_TREASURES)
            return TreasureSettings.NUM_OF_TREASURES;

        return val;
    }
    private int CalculateNewCollectedStars()
    {
        int count = 0;
        // Sums GetLevelRating(0, i) for i from 0 to 224.
        for (int i = 0; i < 225; i++)
            count += PlayerData.Get().GetLevelRating(0, i);
        return count;
    }

    public static void Dispose()
    {
        _Instance = null;
    }
    public static TreasureData Get()
    {
        if (_Instance == null)
            _Instance = new TreasureData();
        return _Instance;
    }

    private void InitCollectedTreasuresAndParts()
    {
        _CollectedTreasures = CalculateCollectedTreasuresNum();
        _CollectedParts = CalculateCollectedPartsNum();
    }

    public void DisposeLastEvent()
    {
        _LastEvent = TreasureEvent.EVENT_NONE;
        PlayerData.Get().SaveLocalData();
    }

    public int GetCollectedPartsOf(int id)
    {
        // Ids below the current one count as complete, the current one has its earned parts, and
        // later ones have none.
        if (id < _CollectedTreasures)
            return TreasureInfoFactory.GetTreasureInfo(id).GetNumOfParts();

        if (id == _CollectedTreasures)
            return _CollectedParts;

        return 0;
    }
    public int GetCollectedStars()
    {
        return _CollectedStars;
    }
    public int GetCollectedTreasures()
    {
        return _CollectedTreasures;
    }
    public int GetCurrentCollectingTreasureId()
    {
        return _CollectedTreasures;
    }
    public int GetLastCollectedTreasureId()
    {
        // Returns 0 both when no treasure is complete and when only the first is.
        if (_CollectedTreasures - 1 < 0)
            return 0;
        return _CollectedTreasures - 1;
    }
    public int GetLastEvent()
    {
        return _LastEvent;
    }

    public void InitCollectedStars(int starsNum)
    {
        _CollectedStars = starsNum;
        InitCollectedTreasuresAndParts();
    }

    public boolean NeedToShowWindowTreasure()
    {
        return _LastEvent != TreasureEvent.EVENT_NONE;
    }

    public void UpdateCollectedStars()
    {
        _CollectedStars = CalculateNewCollectedStars();

        // Parts are first counted against the old treasure. If a treasure completes, they are
        // recounted for the next one and the event becomes TREASURE_COLLECTED. Example: going from
        // 119 to 121 stars gives 0 goblet parts against the old 5, so nothing changes; then two
        // treasures are done and the cat has 0 parts. Counts never drop when stars fall.
        int partsNum = CalculateCollectedPartsNum();
        if (_CollectedParts < partsNum)
        {
            _CollectedParts = partsNum;
            _LastEvent = TreasureEvent.EVENT_PART_COLLECTED;
        }

        int collectedTreasures = CalculateCollectedTreasuresNum();
        if (_CollectedTreasures < collectedTreasures)
        {
            _CollectedTreasures = collectedTreasures;
            _CollectedParts = CalculateCollectedPartsNum();
            _LastEvent = TreasureEvent.EVENT_TREASURE_COLLECTED;
        }
    }
}
