// Stand-in for the Google Play Billing Library's Purchase (needs the Play Store): one purchase the
// store holds for the player.
package com.android.billingclient.api;

import java.util.List;

/**
 * Takes the product id, token and time directly, unlike the library's Purchase, which parses them
 * from the store's purchase JSON and signature.
 */
public class Purchase
{
    private final String _Sku;
    private final String _PurchaseToken;
    private final long _PurchaseTime;

    Purchase(String sku, String purchaseToken, long purchaseTime)
    {
        _Sku = sku;
        _PurchaseToken = purchaseToken;
        _PurchaseTime = purchaseTime;
    }

    public String getSku()
    {
        return _Sku;
    }

    public String getPurchaseToken()
    {
        return _PurchaseToken;
    }

    public long getPurchaseTime()
    {
        return _PurchaseTime;
    }

    public static class PurchasesResult
    {
        private final int _ResponseCode;
        private final List<Purchase> _Purchases;

        PurchasesResult(int responseCode, List<Purchase> purchases)
        {
            _ResponseCode = responseCode;
            _Purchases = purchases;
        }

        public int getResponseCode()
        {
            return _ResponseCode;
        }

        public List<Purchase> getPurchasesList()
        {
            return _Purchases;
        }
    }
}
