// Stand-in for the Yandex Mobile Ads SDK's AdRequestConfiguration (not served): holds the ad unit id.
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration
{
    private final String _AdUnitId;

    private AdRequestConfiguration(String adUnitId)
    {
        _AdUnitId = adUnitId;
    }

    public String getAdUnitId()
    {
        return _AdUnitId;
    }

    public static class Builder
    {
        private final String _AdUnitId;

        public Builder(String adUnitId)
        {
            _AdUnitId = adUnitId;
        }

        public AdRequestConfiguration build()
        {
            return new AdRequestConfiguration(_AdUnitId);
        }
    }
}
