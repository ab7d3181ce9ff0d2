// Stand-in for the Yandex Mobile Ads SDK's InterstitialAdLoader (not served): every request loads an
// ad, reported on the main looper as the SDK does.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class InterstitialAdLoader
{
    private InterstitialAdLoadListener _Listener;

    public InterstitialAdLoader(Context context)
    {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener)
    {
        _Listener = listener;
    }

    public void loadAd(final AdRequestConfiguration configuration)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (_Listener != null)
                _Listener.onAdLoaded(new InterstitialAd(configuration.getAdUnitId()));
        });
    }
}
