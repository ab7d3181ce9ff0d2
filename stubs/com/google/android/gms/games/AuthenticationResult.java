// Stand-in for Google Play Games Services v2's AuthenticationResult (not served).
package com.google.android.gms.games;

public class AuthenticationResult
{
    private final boolean _Authenticated;

    AuthenticationResult(boolean authenticated)
    {
        _Authenticated = authenticated;
    }

    public boolean isAuthenticated()
    {
        return _Authenticated;
    }
}
