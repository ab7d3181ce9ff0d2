// Stand-in for the Google Play Billing Library's PurchasesUpdatedListener (needs the Play Store).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener
{
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
