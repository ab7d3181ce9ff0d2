/*
 * Adapts the Google Play Billing client to the gdx-pay PurchaseManager interface. install must
 * come first: it keeps the observer and config, builds the client with this object as its purchase
 * listener and opens the connection, whose answer sets the installed flag and goes to the
 * observer. purchase only opens the billing flow; its outcome arrives later in onPurchasesUpdated,
 * which turns each purchase into a Transaction through ToTransaction. purchaseRestore reads the
 * owned in-app purchases and hands them over in one call, and dispose closes the connection and
 * drops the client.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.ItemAlreadyOwnedException;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * gdx-pay PurchaseManager over the Google Play Billing client. Results reach the observer on the
 * Android main thread. Consumable offers are consumed once reported, so they can be bought again.
 */
public class PurchaseManagerGoogleBillingFixed implements PurchaseManager, PurchasesUpdatedListener
{
    private final Activity _Activity;
    private BillingClient _BillingClient = null;
    private PurchaseObserver _Observer = null;
    private PurchaseManagerConfig _Config = null;
    /**
     * Becomes true only when setup answers OK; a disconnect or dispose sets it back to false.
     */
    private boolean _Installed = false;

    public PurchaseManagerGoogleBillingFixed(Activity activity)
    {
        _Activity = activity;
    }

    @Override
    public String storeName()
    {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    @Override
    public Information getInformation(String identifier)
    {
        // No product details are queried here, so every identifier reports UNAVAILABLE.
        return Information.UNAVAILABLE;
    }

    @Override
    public void install(final PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation)
    {
        _Observer = observer;
        _Config = config;
        // Registering this object sends every purchase result of the client to onPurchasesUpdated.
        _BillingClient = BillingClient.newBuilder(_Activity).setListener(this).build();
        _BillingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(int responseCode)
            {
                // Any code other than OK leaves the manager uninstalled, and that code is carried
                // in the error message.
                _Installed = responseCode == BillingResponse.OK;
                if(_Installed)
                    observer.handleInstall();
                else
                    observer.handleInstallError(new GdxPayException("Billing setup failed: " + responseCode));
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                _Installed = false;
            }
        });
    }

    @Override
    public boolean installed()
    {
        return _Installed;
    }

    @Override
    public void dispose()
    {
        _Installed = false;
        if(_BillingClient != null)
            _BillingClient.endConnection();
        _BillingClient = null;
    }

    @Override
    public void purchase(String identifier)
    {
        // A non-OK code means the flow did not open; after OK the result comes later through
        // onPurchasesUpdated.
        int responseCode = _BillingClient.launchBillingFlow(_Activity, BillingFlowParams.newBuilder().setSku(identifier).build());
        if(responseCode != BillingResponse.OK)
            _Observer.handlePurchaseError(new GdxPayException("Purchase failed: " + responseCode));
    }

    @Override
    public void purchaseRestore()
    {
        // The query returns its result directly, so the observer hears back before this method
        // returns.
        Purchase.PurchasesResult result = _BillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if(result.getResponseCode() != BillingResponse.OK)
        {
            _Observer.handleRestoreError(new GdxPayException("Restore failed: " + result.getResponseCode()));
            return;
        }

        List<Transaction> transactions = new ArrayList<>();
        for(Purchase purchase : result.getPurchasesList())
            transactions.add(ToTransaction(purchase));
        // Every owned purchase reaches the observer in a single call rather than one by one.
        _Observer.handleRestore(transactions.toArray(new Transaction[0]));
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases)
    {
        // OK with a null list does not match this branch or the next two, so it ends in the last
        // branch as a failure carrying code OK.
        if(responseCode == BillingResponse.OK && purchases != null)
        {
            // Each purchase is reported separately, and ToTransaction may start a consume for it
            // first.
            for(Purchase purchase : purchases)
                _Observer.handlePurchase(ToTransaction(purchase));
        }
        else if(responseCode == BillingResponse.USER_CANCELED)
            _Observer.handlePurchaseCanceled();
        else if(responseCode == BillingResponse.ITEM_ALREADY_OWNED)
            _Observer.handlePurchaseError(new ItemAlreadyOwnedException());
        else
            _Observer.handlePurchaseError(new GdxPayException("Purchase failed: " + responseCode));
    }

    /**
     * Builds the purchase's transaction and consumes it if its offer is consumable.
     */
    private Transaction ToTransaction(Purchase purchase)
    {
        Transaction transaction = new Transaction();
        transaction.setIdentifier(purchase.getSku());
        transaction.setStoreName(storeName());
        transaction.setPurchaseTime(new Date(purchase.getPurchaseTime()));
        // The purchase token is kept as the transaction data, the same token a consume uses.
        transaction.setTransactionData(purchase.getPurchaseToken());

        // The sku is looked up in the config given to install; a sku not listed there has no offer
        // and is not consumed. Restored purchases pass through here too, so purchaseRestore also
        // consumes owned consumables.
        Offer offer = _Config.getOffer(purchase.getSku());
        if(offer != null && offer.getType() == OfferType.CONSUMABLE && _BillingClient != null)
            _BillingClient.consumeAsync(purchase.getPurchaseToken(), (code, token) -> { });

        return transaction;
    }
}
