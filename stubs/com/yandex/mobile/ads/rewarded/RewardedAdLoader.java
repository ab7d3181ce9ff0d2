// Stand-in for the Yandex Mobile Ads SDK's RewardedAdLoader (not served): every request loads an ad,
// reported on the main looper as the SDK does.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class RewardedAdLoader
{
    private RewardedAdLoadListener _Listener;

    public RewardedAdLoader(Context context)
    {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener)
    {
        _Listener = listener;
    }

    public void loadAd(final AdRequestConfiguration configuration)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (_Listener != null)
                _Listener.onAdLoaded(new RewardedAd(configuration.getAdUnitId()));
        });
    }
}
