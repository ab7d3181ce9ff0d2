// Stand-in for the AppMetrica SDK's AdRevenue (needs Yandex servers and an app key): one ad
// impression's revenue, built as the SDK's builder does.
package io.appmetrica.analytics;

import java.util.Currency;

/**
 * Holds one ad impression's revenue, copied field by field from a Builder at build(); network,
 * type and unit id left unset stay null, and toString prints them as null.
 */
public class AdRevenue
{
    public final double adRevenue;
    public final Currency currency;
    public final String adNetwork;
    public final AdType adType;
    public final String adUnitId;

    private AdRevenue(Builder b)
    {
        adRevenue = b._Revenue;
        currency = b._Currency;
        adNetwork = b._AdNetwork;
        adType = b._AdType;
        adUnitId = b._AdUnitId;
    }

    public static Builder newBuilder(double revenue, Currency currency)
    {
        return new Builder(revenue, currency);
    }

    @Override
    public String toString()
    {
        return adRevenue + " " + currency + " " + adNetwork + " " + adType + " " + adUnitId;
    }

    public static class Builder
    {
        private final double _Revenue;
        private final Currency _Currency;
        private String _AdNetwork;
        private AdType _AdType;
        private String _AdUnitId;

        private Builder(double revenue, Currency currency)
        {
            _Revenue = revenue;
            _Currency = currency;
        }

        public Builder withAdNetwork(String adNetwork)
        {
            _AdNetwork = adNetwork;
            return this;
        }

        public Builder withAdType(AdType adType)
        {
            _AdType = adType;
            return this;
        }

        public Builder withAdUnitId(String adUnitId)
        {
            _AdUnitId = adUnitId;
            return this;
        }

        public AdRevenue build()
        {
            return new AdRevenue(this);
        }
    }
}
