// Stand-in for the Yandex Mobile Ads SDK's InterstitialAd (not served): show() reports, on the main
// looper, shown, impression and dismissed, in the SDK's order. Nothing is drawn.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.ImpressionData;

public class InterstitialAd
{
    private final String _AdUnitId;
    private InterstitialAdEventListener _Listener;

    InterstitialAd(String adUnitId)
    {
        _AdUnitId = adUnitId;
    }

    public void setAdEventListener(InterstitialAdEventListener listener)
    {
        _Listener = listener;
    }

    public void show(Activity activity)
    {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() ->
        {
            if (_Listener != null)
                _Listener.onAdShown();
        });
        handler.post(() ->
        {
            if (_Listener != null)
                _Listener.onAdImpression(new ImpressionData("interstitial", _AdUnitId));
        });
        handler.post(() ->
        {
            if (_Listener != null)
                _Listener.onAdDismissed();
        });
    }
}
