/*
 * Receives libGDX pay callbacks and passes the results to the game. Purchases and restored
 * transactions are forwarded to InAppHelper.OnInAppBought, while cancellations and purchase errors
 * open a localized text window. Work that touches game state or the GUI is posted with
 * Gdx.app.postRunnable, so it runs on the render thread rather than the billing callback thread.
 * Install and restore failures are only logged.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import com.dalvatix.forgotten_treasure_2.logic.helpers.InAppHelper;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public class FT2PurchaseObserver implements PurchaseObserver
{
    @Override
    public void handleInstall()
    {
        System.out.println("PM handle install");
    }

    @Override
    public void handleInstallError(Throwable e)
    {
        System.out.println("PM handle install error");
        e.printStackTrace();
    }

    @Override
    public void handlePurchase(final Transaction transaction)
    {
        System.out.println("PM handle purchase");

        Gdx.app.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                InAppHelper.OnInAppBought(transaction.getIdentifier(), false);
            }
        });
    }

    @Override
    public void handlePurchaseCanceled()
    {
        System.out.println("PM handle purchase cancelled");

        // Only the posting itself is guarded; an exception raised inside the runnable later is not
        // caught here.
        try
        {
            Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
                    WindowGui.Get().AddWindow(new WindowText(Vocab.TextCancelBuyInApp[Vocab.Lang]));
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void handlePurchaseError(Throwable e)
    {
        System.out.println("PM handle purchase error");

        if (e != null && e.getMessage() != null && e.getMessage().toLowerCase().contains("already"))
            GoogleApi.Get().RestoreBoughtPurchases();
        else
        {
            try
            {
                Gdx.app.postRunnable(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        WindowGui.Get().AddWindow(new WindowText(Vocab.TextErrorBuyInApp[Vocab.Lang]));
                    }
                });
            }
            catch (Exception eu)
            {
                eu.printStackTrace();
            }
        }

        if (e != null)
            e.printStackTrace();
    }

    @Override
    public void handleRestore(final Transaction[] transactions)
    {
        System.out.println("PM handle restore "  + transactions.length);

        Gdx.app.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                for(Transaction transaction : transactions)
                    InAppHelper.OnInAppBought(transaction.getIdentifier(), true);
            }
        });


    }

    @Override
    public void handleRestoreError(Throwable e)
    {
        System.out.println("PM handle restore error");
        e.printStackTrace();
    }
}
