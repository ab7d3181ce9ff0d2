// Stand-in for the AppMetrica SDK's AppMetrica (needs Yandex servers and an app key): records
// events and ad revenue by printing them; as in the SDK, nothing is reported before activate.
package io.appmetrica.analytics;

import android.content.Context;

import java.util.Map;

public final class AppMetrica
{
    private static volatile boolean _Activated = false;

    private AppMetrica()
    {
    }

    public static void activate(Context context, AppMetricaConfig config)
    {
        _Activated = true;
        System.out.println("AppMetrica activated");
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes)
    {
        if (_Activated)
            System.out.println("AppMetrica event " + eventName + " " + attributes);
    }

    public static void reportAdRevenue(AdRevenue adRevenue)
    {
        if (_Activated)
            System.out.println("AppMetrica ad revenue " + adRevenue);
    }
}
