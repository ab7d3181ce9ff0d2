// Stand-in for Google Play Games Services v2's Player (not served): the local player's id.
package com.google.android.gms.games;

public class Player
{
    private final String _PlayerId;

    Player(String playerId)
    {
        _PlayerId = playerId;
    }

    public String getPlayerId()
    {
        return _PlayerId;
    }
}
