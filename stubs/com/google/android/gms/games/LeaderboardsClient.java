// Stand-in for Google Play Games Services v2's LeaderboardsClient (not served): keeps each
// leaderboard's best score in memory; the leaderboard screen is a plain Intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient
{
    private final Map<String, Long> _BestScores = new HashMap<>();

    LeaderboardsClient()
    {
    }

    public void submitScore(String leaderboardId, long score)
    {
        _BestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId)
    {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard_id", leaderboardId));
    }

    /** For tests: the best score submitted to a leaderboard, 0 if none. */
    public long GetBestScoreForTest(String leaderboardId)
    {
        return _BestScores.getOrDefault(leaderboardId, 0L);
    }
}
