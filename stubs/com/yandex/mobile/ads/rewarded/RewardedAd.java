// Stand-in for the Yandex Mobile Ads SDK's RewardedAd (not served): show() reports, on the main
// looper, shown, impression, rewarded and dismissed, in the SDK's order. Nothing is drawn.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.ImpressionData;

public class RewardedAd
{
    private final String _AdUnitId;
    private RewardedAdEventListener _Listener;

    RewardedAd(String adUnitId)
    {
        _AdUnitId = adUnitId;
    }

    public void setAdEventListener(RewardedAdEventListener listener)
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
                _Listener.onAdImpression(new ImpressionData("rewarded", _AdUnitId));
        });
        handler.post(() ->
        {
            if (_Listener != null)
                _Listener.onRewarded(new Reward());
        });
        handler.post(() ->
        {
            if (_Listener != null)
                _Listener.onAdDismissed();
        });
    }
}
