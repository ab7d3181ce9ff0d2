// Stand-in for the Google Play Billing Library's ConsumeResponseListener (needs the Play Store).
package com.android.billingclient.api;

public interface ConsumeResponseListener
{
    void onConsumeResponse(int responseCode, String purchaseToken);
}
