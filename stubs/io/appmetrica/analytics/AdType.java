// Stand-in for the AppMetrica SDK's AdType (needs Yandex servers and an app key).
package io.appmetrica.analytics;

public enum AdType
{
    BANNER,
    INTERSTITIAL,
    REWARDED,
    OTHER
}
