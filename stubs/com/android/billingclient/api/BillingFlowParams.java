// Stand-in for the Google Play Billing Library's BillingFlowParams (needs the Play Store): which
// product a purchase flow is for.
package com.android.billingclient.api;

public class BillingFlowParams
{
    private final String _Sku;

    private BillingFlowParams(String sku)
    {
        _Sku = sku;
    }

    public String getSku()
    {
        return _Sku;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private String _Sku;

        private Builder()
        {
        }

        public Builder setSku(String sku)
        {
            _Sku = sku;
            return this;
        }

        public BillingFlowParams build()
        {
            return new BillingFlowParams(_Sku);
        }
    }
}
