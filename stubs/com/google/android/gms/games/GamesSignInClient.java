// Stand-in for Google Play Games Services v2's GamesSignInClient (not served): signIn() succeeds
// and the player stays signed in (in memory); isAuthenticated() answers whether that happened.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient
{
    private boolean _SignedIn = false;

    GamesSignInClient()
    {
    }

    boolean IsSignedIn()
    {
        return _SignedIn;
    }

    public Task<AuthenticationResult> isAuthenticated()
    {
        return Tasks.forResult(new AuthenticationResult(_SignedIn));
    }

    public Task<AuthenticationResult> signIn()
    {
        _SignedIn = true;
        return Tasks.forResult(new AuthenticationResult(true));
    }
}
