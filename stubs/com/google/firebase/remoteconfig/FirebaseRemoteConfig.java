// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (needs Google servers and app keys):
// fetch and activate complete with nothing new; getLong answers the defaults set, else 0.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig
{
    private static FirebaseRemoteConfig _Instance = null;
    private final Map<String, Object> _Defaults = new HashMap<>();

    private FirebaseRemoteConfig()
    {
    }

    public static synchronized FirebaseRemoteConfig getInstance()
    {
        if (_Instance == null)
            _Instance = new FirebaseRemoteConfig();
        return _Instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults)
    {
        _Defaults.clear();
        _Defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds)
    {
        return Tasks.forResult(null);
    }

    /** No server, so nothing fetched is ever newer than what is active. */
    public Task<Boolean> activate()
    {
        return Tasks.forResult(false);
    }

    public synchronized long getLong(String key)
    {
        Object value = _Defaults.get(key);
        if (value instanceof Number)
            return ((Number) value).longValue();
        try
        {
            return value == null ? 0 : Long.parseLong(value.toString());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
