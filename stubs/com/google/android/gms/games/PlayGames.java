// Stand-in for Google Play Games Services v2's PlayGames (not served): hands out the clients; their
// state (sign-in, player, achievements, scores) lives in memory for the whole process.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames
{
    private static final GamesSignInClient _SignInClient = new GamesSignInClient();
    private static final PlayersClient _PlayersClient = new PlayersClient(_SignInClient);
    private static final AchievementsClient _AchievementsClient = new AchievementsClient();
    private static final LeaderboardsClient _LeaderboardsClient = new LeaderboardsClient();

    private static void CheckInitialized()
    {
        if (!PlayGamesSdk.Initialized)
            throw new IllegalStateException("PlayGamesSdk.initialize() was not called");
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity)
    {
        CheckInitialized();
        return _SignInClient;
    }

    public static PlayersClient getPlayersClient(Activity activity)
    {
        CheckInitialized();
        return _PlayersClient;
    }

    public static AchievementsClient getAchievementsClient(Activity activity)
    {
        CheckInitialized();
        return _AchievementsClient;
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity)
    {
        CheckInitialized();
        return _LeaderboardsClient;
    }
}
