// Stand-in for Firebase Analytics' FirebaseAnalytics (needs Google servers and app keys): records
// each event and user property by printing it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Ignores the context and sends nothing, unlike the library, whose instance batches logged events
 * and uploads them.
 */
public final class FirebaseAnalytics
{
    private static FirebaseAnalytics _Instance = null;

    public static class Event
    {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param
    {
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";
    }

    private FirebaseAnalytics()
    {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (_Instance == null)
            _Instance = new FirebaseAnalytics();
        return _Instance;
    }

    public void logEvent(String name, Bundle params)
    {
        System.out.println("FirebaseAnalytics event " + name + " " + params);
    }

    public void setUserProperty(String name, String value)
    {
        System.out.println("FirebaseAnalytics user property " + name + "=" + value);
    }
}
