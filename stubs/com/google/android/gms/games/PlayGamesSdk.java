// Stand-in for Google Play Games Services v2's PlayGamesSdk (not served): must be called before any
// PlayGames client is taken, as in the SDK.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk
{
    static boolean Initialized = false;

    public static void initialize(Context context)
    {
        Initialized = true;
    }
}
