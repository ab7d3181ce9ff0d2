// Stand-in for the Google Play Billing Library's BillingClient (needs the Play Store), the members
// PurchaseManagerGoogleBillingFixed uses. It answers unpaid: nobody owns anything and every purchase
// flow ends cancelled by the user. Only a test's own MarkBoughtForTest call puts a purchase in the
// store (as if paid): it is then listed by queryPurchases, and buying it again answers
// ITEM_ALREADY_OWNED until it is consumed. Callbacks run on the main looper, as in the library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillingClient
{
    private static final Map<String, Purchase> _Owned = new LinkedHashMap<>();

    private final PurchasesUpdatedListener _Listener;
    private final Handler _MainHandler = new Handler(Looper.getMainLooper());
    private boolean _Connected = false;

    public static final class BillingResponse
    {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType
    {
        public static final String INAPP = "inapp";
    }

    private BillingClient(PurchasesUpdatedListener listener)
    {
        _Listener = listener;
    }

    /** For tests only: the store now holds a paid purchase of this product for the player. */
    public static void MarkBoughtForTest(String sku)
    {
        synchronized (_Owned)
        {
            _Owned.put(sku, new Purchase(sku, "token-" + sku + "-" + System.nanoTime(), System.currentTimeMillis()));
        }
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener)
    {
        _MainHandler.post(() ->
        {
            _Connected = true;
            listener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void endConnection()
    {
        _Connected = false;
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params)
    {
        if (!_Connected)
            return BillingResponse.SERVICE_DISCONNECTED;

        final int result;
        synchronized (_Owned)
        {
            result = _Owned.containsKey(params.getSku()) ? BillingResponse.ITEM_ALREADY_OWNED : BillingResponse.USER_CANCELED;
        }
        _MainHandler.post(() -> _Listener.onPurchasesUpdated(result, null));
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType)
    {
        if (!_Connected)
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        synchronized (_Owned)
        {
            return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(_Owned.values()));
        }
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener)
    {
        synchronized (_Owned)
        {
            _Owned.values().removeIf(p -> p.getPurchaseToken().equals(purchaseToken));
        }
        _MainHandler.post(() -> listener.onConsumeResponse(BillingResponse.OK, purchaseToken));
    }

    public static final class Builder
    {
        private PurchasesUpdatedListener _Listener;

        private Builder()
        {
        }

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            _Listener = listener;
            return this;
        }

        public BillingClient build()
        {
            return new BillingClient(_Listener);
        }
    }
}
