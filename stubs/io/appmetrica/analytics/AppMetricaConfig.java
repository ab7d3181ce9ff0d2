// Stand-in for the AppMetrica SDK's AppMetricaConfig (needs Yandex servers and an app key).
package io.appmetrica.analytics;

public class AppMetricaConfig
{
    public final String apiKey;

    private AppMetricaConfig(String apiKey)
    {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey)
    {
        return new Builder(apiKey);
    }

    public static class Builder
    {
        private final String _ApiKey;

        private Builder(String apiKey)
        {
            _ApiKey = apiKey;
        }

        public AppMetricaConfig build()
        {
            return new AppMetricaConfig(_ApiKey);
        }
    }
}
