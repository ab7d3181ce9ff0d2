/*
 * Singleton that answers consent queries with fixed results. Initialize, CheckConsentNeeded and
 * ShowConsentWindow do nothing. Personalized ads are always refused, and consent is always
 * reported as initialized and not needed, so callers never wait for a consent step.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import com.dalvatix.forgotten_treasure_2.MainActivity;

public class ConsentApi
{
    public static final String POLICY_URL = "https://www.studio.example/privacy_policy/privacy_policy_forgotten_treasure_2.html";

    private boolean _IsInitialized = false;

    private MainActivity _MainActivity;

    private static ConsentApi _Instance = null;
    public static ConsentApi Get()
    {
        if(_Instance == null)
            _Instance = new ConsentApi();
        return _Instance;
    }

    public static void Dispose() { _Instance = null; }

    public void Initialize(final MainActivity mainActivity)  { }

    public void CheckConsentNeeded() {  }

    public boolean CanShowPersonalizedAds() { return false; }
    public boolean IsInitialized() { return true; }
    public boolean IsConsentNeeded() { return false; }

    public void ShowConsentWindow() { }
}
