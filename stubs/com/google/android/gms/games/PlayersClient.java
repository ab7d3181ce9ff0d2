// Stand-in for Google Play Games Services v2's PlayersClient (not served): the current player is one
// local player with an id made once per process; asking while signed out fails, as in the SDK.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class PlayersClient
{
    private final GamesSignInClient _SignInClient;
    private final Player _Player = new Player("g" + UUID.randomUUID().toString().replace("-", "").substring(0, 20));

    PlayersClient(GamesSignInClient signInClient)
    {
        _SignInClient = signInClient;
    }

    public Task<Player> getCurrentPlayer()
    {
        if (!_SignInClient.IsSignedIn())
            return Tasks.forException(new IllegalStateException("Sign in required"));
        return Tasks.forResult(_Player);
    }
}
