// Stand-in for Google Play Games Services v2's AchievementsClient (not served): keeps steps, reveals
// and unlocks in memory; the achievements screen is a plain Intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient
{
    private final Map<String, Integer> _Steps = new HashMap<>();
    private final Set<String> _Revealed = new HashSet<>();
    private final Set<String> _Unlocked = new HashSet<>();

    AchievementsClient()
    {
    }

    public void increment(String id, int numSteps)
    {
        _Steps.merge(id, numSteps, Integer::sum);
    }

    /** As in the SDK, steps only go up. */
    public void setSteps(String id, int numSteps)
    {
        _Steps.merge(id, numSteps, Math::max);
    }

    public void reveal(String id)
    {
        _Revealed.add(id);
    }

    public void unlock(String id)
    {
        _Revealed.add(id);
        _Unlocked.add(id);
    }

    public Task<Intent> getAchievementsIntent()
    {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    /** For tests: the steps stored for an achievement. */
    public int GetStepsForTest(String id)
    {
        return _Steps.getOrDefault(id, 0);
    }

    /** For tests: whether an achievement was unlocked. */
    public boolean IsUnlockedForTest(String id)
    {
        return _Unlocked.contains(id);
    }
}
