// Stand-in for the Google Play Billing Library's BillingClientStateListener (needs the Play Store).
package com.android.billingclient.api;

public interface BillingClientStateListener
{
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
