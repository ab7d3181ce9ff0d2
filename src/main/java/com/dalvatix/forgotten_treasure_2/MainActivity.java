/*
 * Hosts the libGDX game and surrounds it with ads, analytics, billing, consent, reviews and
 * Android lifecycle handling. onCreate stores a weak self-reference, activates AppMetrica and
 * starts the game Application. OnInitializePlayerData and InitApis are public entry points that
 * set up the ANR watchdog and the ad timer, and build a queue of Initializer steps.
 * UpdateApiInitialization then advances that queue one step at a time. Every ad path is gated by
 * RestrictAdsForDevice, which combines dev flags, an experiment flag, an ANR restriction and a
 * cached device/RAM check. Ad loaders are created lazily on the UI thread, and a loaded ad stays
 * in a field until it is shown, fails or is dismissed, after which a throttled reload is
 * requested.
 */
package com.dalvatix.forgotten_treasure_2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;

import com.android.support.Main;
import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Initializer;
import com.dalvatix.forgotten_treasure_2.logic.Tools;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.ConsentApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.api.RemoteConfigApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Achievements;
import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.christmas.ChristmasData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneMenu;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AsynchronousAndroidAudio;
import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.save;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AndroidApplication
{
    /**
     * Set in onCreate and cleared in onDestroy; the loader and show methods return early while it
     * is null, so no new ad work starts after destruction.
     */
    private WeakReference<MainActivity> _MainActivityRef;

    /**
     * Created at most once by InitRewardedAdLoader; LoadYandexRewardedAd creates it on demand when
     * it is still null.
     */
    private RewardedAdLoader _YandexRewardedAdLoader;
    /**
     * A non-null value is what IsYandexRewardVideoCached reports as cached; it is cleared when the
     * ad fails to show or is dismissed.
     */
    private RewardedAd _YandexRewardedAd;

    /**
     * Created by InitInterstitialAdLoader; its load listener fills _YandexInterstitialAd or marks
     * interstitials initialized on failure.
     */
    private InterstitialAdLoader _YandexInterstitialAdLoader;
    /**
     * Held until CheckAndShowYandexInterstitial shows it, then cleared by the dismiss or failure
     * callback and reloaded.
     */
    private InterstitialAd _YandexInterstitialAd;

    /**
     * Only ever set to true, by CheckLowRamDevice or CheckLessThan1080MbRam, so once set it stays
     * true for this instance.
     */
    private boolean _IsLowRamDevice=false;
    /**
     * Blocks every interstitial path, and also lets the "yandex interstitial" initializer count as
     * finished.
     */
    private boolean _ExperimentDisabledInt=false;
    /**
     * When true, RestrictAdsForDevice reports every ad as restricted.
     */
    private boolean _ExperimentDisabledAds=false;
    /**
     * Set at startup from a persisted ANR record younger than three days, or by the watchdog
     * listener. It is checked before the device cache, so it takes effect immediately.
     */
    private boolean _IsAdsRestrictedAnr=false;
    private ANRWatchDog _AnrWatchdog;

    /**
     * Time of the last rewarded load request, in milliseconds; used to throttle throttled reloads
     * to one per 6 seconds.
     */
    private long _YandexRewardedAdLoadingTime =0;

    /**
     * True once the interstitial loader has loaded or failed, or once InitYandexInterstitial has
     * run; the interstitial initializer waits on it.
     */
    private boolean _YandexInterstitialInitialized =false;

    /**
     * Time of the last interstitial load request; throttled reloads within 10 seconds of it are
     * skipped.
     */
    private long _YandexInterstitialLoadingTime=0;

    /**
     * The game instance passed to libGDX; SelectAndShowInterstitial notifies it when no
     * interstitial could be shown.
     */
    private Application _Application;

    private boolean _RestrictedAdsBecauseOfDevice =false;

    /**
     * Ordered queue of startup steps, null until InitApis builds it. Only the head step is active
     * at any time.
     */
    private ArrayList<Initializer> _Initializers;

    /**
     * Memoization for RestrictAdsForDevice: once this is true, the device-list and RAM checks are
     * not re-run and _CachedRestrictAdsResult is returned.
     */
    private boolean _CachedRestrictAds=false;
    private boolean _CachedRestrictAdsResult=false;

    /**
     * Set on the UI thread only after ConsentApi.Initialize returns without an exception;
     * InitConsent returns early once it is true.
     */
    private boolean _IsConsentInitialized=false;

    /**
     * Last music volume seen by UpdateAdsVolume; starts at 1, so the first call logs a change only
     * if the volume differs from 1.
     */
    float __cached_vol=1f;



    /**
     * Keeps the screen awake and hides the system bars while the game runs.
     */
    private AndroidApplicationConfiguration GetConfiguration()
    {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useWakelock = true;
        cfg.useImmersiveMode = true;

        return cfg;
    }
    /**
     * Releases game-wide singletons in a fixed order. They share one try block, so an exception in
     * one disposal skips all the disposals after it.
     */
    private void DisposeSingletons()
    {
        try {
            AdHelper.Dispose();
            SceneManager.Dispose();

            Achievements.Dispose();
            GoogleApi.Dispose();
            RemoteConfigApi.Dispose();
            AnalyticsApi.Dispose();
            ConsentApi.Dispose();

            PlayerData.Dispose();

            WindowGui.Dispose();

            TreasureData.Dispose();
            ChristmasData.Dispose();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Interrupts and drops the watchdog only while its thread is alive; a watchdog that has
     * already ended keeps its reference.
     */
    private void DisposeAnrWatchdog()
    {
        try
        {
            if(_AnrWatchdog!=null)
                if(_AnrWatchdog.isAlive())
                {
                    _AnrWatchdog.interrupt();

                    _AnrWatchdog=null;
                }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Each ad object has its listener cleared before its reference is dropped, so late SDK
     * callbacks no longer reach this activity's fields.
     */
    private void DisposeAds()
    {
        try
        {
            if(_YandexRewardedAdLoader!=null)
            {
                _YandexRewardedAdLoader.setAdLoadListener(null);
                _YandexRewardedAdLoader=null;
            }

            if(_YandexRewardedAd!=null)
            {
                _YandexRewardedAd.setAdEventListener(null);
                _YandexRewardedAd=null;
            }

            if(_YandexInterstitialAdLoader!=null)
            {
                _YandexInterstitialAdLoader.setAdLoadListener(null);
                _YandexInterstitialAdLoader =null;
            }

            if(_YandexInterstitialAd!=null)
            {
                _YandexInterstitialAd.setAdEventListener(null);
                _YandexInterstitialAd=null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Builds the game application around this activity and hands it to libGDX initialize together
     * with the configuration.
     */
    private void LaunchApplication()
    {
        _Application=new Application(this);
        initialize(_Application,GetConfiguration());
    }
    /**
     * Sets Vocab.Lang to 1 when the system language matches any listed code, otherwise to 0. The
     * dev English flag forces 0, and any exception also falls back to 0. Example: a locale of
     * uk_UA gives "uk", which matches, so Lang=1; "de" matches nothing, so Lang=0.
     */
    private void InitLocalization()
    {
        try
        {
            Locale loc = GetCurrentLocale(this);

            String lang=loc.getLanguage();

            boolean isRussian=false;
            String[] langs={"ru","tk","uk","ky","kk","ro","be"};

            for (int i=0;i<langs.length;++i)
            {
                // Each code goes through Locale so it has the same normalized form that
                // getLanguage returns for the current locale.
                String c=(new Locale(langs[i])).getLanguage();

                if (lang.equals(c))
                {
                    isRussian=true;
                }
            }

            if (isRussian)
                Vocab.Lang=1;
            else
                Vocab.Lang=0;

            if(Globals.DevSetEnglish)
                Vocab.Lang=0;
        }
        catch (Exception e)
        {
            Vocab.Lang=0;
        }
    }
    /**
     * On API 24 and later reads the first entry of the default LocaleList; on older versions reads
     * the resource configuration locale. An exception yields an English locale.
     */
    private Locale GetCurrentLocale(Context context) {
        Locale current = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                current = LocaleList.getDefault().get(0);
            else
                current=context.getResources().getConfiguration().locale;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            current=new Locale("en");
        }
        return current;
    }
    /**
     * Posts the billing setup to the UI thread with this activity; failures both here and inside
     * the posted task are printed and swallowed.
     */
    public void InitInAppBilling()
    {
        try
        {
            final MainActivity activity = this;
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        GoogleApi.Get().InitInAppBilling(activity);
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when ads are restricted. Otherwise a libGDX Timer task creates both ad loaders
     * after the delay, and each loader re-checks the restriction itself. Example: a player with 0
     * levels completed waits 240 s; any other player waits 5 s.
     */
    public void InitYandexAds()
    {
        if (RestrictAdsForDevice())
            return;

        // New players get a much longer delay before ads are loaded
        float initDelay;
        if(PlayerData.Get().GetCountOfLevelsCompleted()==0)
        {
            initDelay=240;
        }
        else
        {
            initDelay=5f;
        }

        Timer.schedule(new Timer.Task()
        {
            @Override
            public void run()
            {
                InitRewardedAdLoader();
                InitInterstitialAdLoader();
            }
        },initDelay);
    }
    /**
     * Restores the persisted ANR flag and restricts ads for this session if the stored detection
     * is under three days old. It then starts a 12-second watchdog whose listener restricts ads,
     * persists the flag with the current time, and reports the restriction to analytics.
     */
    private void InitAnrWatcher()
    {
        final Preferences _Preferences= Tools.GetPreferences();

        boolean detected=_Preferences.getBoolean("ANR_DETECTED_5",false);
        if(detected)
        {
            // Example: a detection one day ago gives 86400000 < 259200000, so ads are restricted;
            // after four days they are not, although the stored flag stays true.
            if(System.currentTimeMillis()-_Preferences.getLong("ANR_DETECTED_5_TIME",0)<259200000*1)    //3 days
            {
                System.out.println("Ads restricted");
                System.out.println(System.currentTimeMillis()-_Preferences.getLong("ANR_DETECTED_5_TIME",0));
                _IsAdsRestrictedAnr=true;
            }
        }

        _AnrWatchdog=new ANRWatchDog(12000);

        _AnrWatchdog.setANRListener(new ANRWatchDog.ANRListener()
        {
            @Override
            public void onAppNotResponding(ANRError anrError)
            {
                System.out.println("Restrict ads");

                try
                {
                    _IsAdsRestrictedAnr=true;
                    // flush writes the flag and time at once, so a later startup sees the
                    // restriction even if the process ends soon after the ANR.
                    _Preferences.putBoolean("ANR_DETECTED_5",true).putLong("ANR_DETECTED_5_TIME",System.currentTimeMillis()).flush();

                    // The two analytics calls sit in separate try blocks, so a failure in the
                    // first does not skip the second.
                    try
                    {
                        AnalyticsApi.Get().SendAppmetricaUserPropertyEvent("anr_ads_restricted");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try
                    {
                        AnalyticsApi.Get().CheckAdsRestricted();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        _AnrWatchdog.start();
    }

    /**
     * Returns the activity's root content view, or null if the lookup throws.
     */
    public View GetView()
    {
        try
        {
            return this.findViewById(android.R.id.content);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the default libGDX audio backend with the asynchronous Android variant.
     */
    public AndroidAudio createAudio(Context context, AndroidApplicationConfiguration config)
    {
        return new AsynchronousAndroidAudio(context, config);
    }
    /**
     * Runs localization synchronously, then posts the billing setup to the UI thread.
     */
    public void InitActivitySettings()
    {
        InitLocalization();
        InitInAppBilling();
    }
    /**
     * Builds the startup queue and starts only its head; UpdateApiInitialization starts each later
     * step. In the dev heap-test mode nothing is built, so UpdateApiInitialization has nothing to
     * advance.
     */
    public void InitApis()
    {
        if(Globals.DevTestHeapWithoutAds)
            return;

        // Initializers run one after another, see UpdateApiInitialization
        _Initializers=new ArrayList<>();
        // The consent step counts as done once ConsentApi reports itself initialized.
        _Initializers.add(new Initializer(1000,"consent") {
            @Override
            protected boolean CheckInitialized()
            {
                return ConsentApi.Get().IsInitialized();
            }

            @Override
            protected void OnInitialize()
            {
                AdHelper.InitializeConsent();
            }
        });

        _Initializers.add(new Initializer(1000,"google play services") {
            @Override
            protected boolean CheckInitialized()
            {
                return GoogleApi.Get().IsInitialized();
            }

            @Override
            protected void OnInitialize()
            {
                GoogleApi.Get().InitGooglePlayServices();
            }
        });

        // For players with no completed levels, a step is queued whose own check always returns
        // false, so on first launch the steps behind it wait on it.
        if(PlayerData.Get().GetCountOfLevelsCompleted()==0)
        {
            _Initializers.add(new Initializer(10000,"pause first open")
            {
                @Override
                protected boolean CheckInitialized()
                {
                    return false;
                }

                @Override
                protected void OnInitialize()
                {
                }
            });
        }

        // The volume and interstitial steps are queued only when ads are allowed. This call can
        // also fill the RestrictAdsForDevice cache.
        if (!RestrictAdsForDevice())
        {
            _Initializers.add(new Initializer(1000,"volume") {
                @Override
                protected boolean CheckInitialized()
                {
                    // Counts as done right after OnInitialize runs, so the queue moves on at the
                    // next advance.
                    return true;
                }

                @Override
                protected void OnInitialize() {
                    try
                    {
                        UpdateAdsVolume();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            _Initializers.add(new Initializer(20000,"yandex interstitial") {
                @Override
                protected boolean CheckInitialized()
                {
                    // Done once interstitials are marked initialized or are disabled by the
                    // experiment flag.
                    return _YandexInterstitialInitialized ||_ExperimentDisabledInt;
                }

                @Override
                protected void OnInitialize() {
                    InitYandexInterstitial();
                }
            });
        }

        try
        {
            // The list always holds the consent and Google steps at this point, so index 0 exists.
            _Initializers.get(0).Initialize();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * The flag is set only inside the posted task, after ConsentApi.Initialize succeeds; a failed
     * initialization leaves it false, so a later call tries again.
     */
    public void InitConsent()
    {
        if(_IsConsentInitialized)
            return;


        final MainActivity activity = this;

        runOnUiThread(new Runnable()
        {
            public void run()
            {
                try
                {
                    ConsentApi.Get().Initialize(activity);

                    _IsConsentInitialized=true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On the UI thread, compares the current music volume with the cached value and updates the
     * cache when they differ. Skipped entirely when ads are restricted.
     */
    public void UpdateAdsVolume()
    {

        if (RestrictAdsForDevice())
            return;

        runOnUiThread(new Runnable()
        {
            public void run()
            {
                try
                {
                    float vol=GameSound.MusicVolume;

                    if(__cached_vol !=vol)
                    {
                        System.out.println("Update ads volume");
                        __cached_vol =vol;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only marks interstitials initialized. The interstitial loader itself is created by the timer
     * task in InitYandexAds or on demand by LoadYandexInterstitial.
     */
    private void InitYandexInterstitial()
    {
        _YandexInterstitialInitialized =true;
    }
    /**
     * Returns early if ads are restricted, a loader already exists, or the activity reference is
     * gone. Otherwise it creates the loader on the UI thread, attaches the load listener and
     * requests the first ad.
     */
    private void InitInterstitialAdLoader()
    {
        if (RestrictAdsForDevice())
            return;

        if (_YandexInterstitialAdLoader != null)
            return;

        if (_MainActivityRef == null)
            return;

        final MainActivity mainActivity=_MainActivityRef.get();

        runOnUiThread(new Runnable()
        {
            public void run()
            {
                System.out.println("Init yandex interstitial loader");
                _YandexInterstitialAdLoader =new InterstitialAdLoader(mainActivity);

                _YandexInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener()
                {
                    @Override
                    public void onAdFailedToLoad(AdRequestError error)
                    {
                        // A load failure still marks interstitials initialized, so the init queue
                        // is not held up by a failed request.
                        _YandexInterstitialInitialized =true;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd)
                    {
                        System.out.println("Loaded yandex interstitial");
                        _YandexInterstitialAd =interstitialAd;
                        _YandexInterstitialInitialized =true;
                    }
                });

                // Passing false bypasses the 10-second throttle for the first request.
                LoadYandexInterstitial(false);
            }
        });
    }
    /**
     * If the preferences lack the "exists" key, interstitials are disabled and "disabledintexp2"
     * is stored as true. Any stored true value also disables them. Dev test-ads mode clears both
     * experiment flags. Example: preferences without "exists" lead to disabled interstitials;
     * preferences with "exists" but no "disabledintexp2" leave them enabled.
     */
    private void CheckExperimentDisableInt()
    {
        System.out.println("Begin check experiments");
        Preferences preferences=Tools.GetPreferences();
        if (!preferences.getBoolean("exists",false))
        {
            _ExperimentDisabledInt =true;
            preferences.putBoolean("disabledintexp2",true);

            System.out.println("Set experiment disabled int");
        }

        if (preferences.getBoolean("disabledintexp2",false))
        {
            System.out.println("Experiment disabled int");
            _ExperimentDisabledInt =true;
        }

        System.out.println("End check experiments");

        if (Globals.DevTestAds)
        {
            _ExperimentDisabledAds =false;
            _ExperimentDisabledInt =false;
        }
    }
    /**
     * InitAnrWatcher must run before InitYandexAds, so that a recent persisted ANR restricts ads
     * before any loader timer is scheduled.
     */
    public void OnInitializePlayerData()
    {
        CheckExperimentDisableInt();

        InitAnrWatcher();
        AnalyticsApi.Get().Initialize();

        InitYandexAds();
    }

    public void OnRenderEnd()
    {
    }
    public boolean IsExperimentDisabledInt()
    {
        return _ExperimentDisabledInt;
    }
    public boolean IsAdsRestrictedAnr()
    {
        return _IsAdsRestrictedAnr;
    }
    /**
     * Advances the queue by at most one step per call: if the head reports initialized, it is
     * removed and the next head's Initialize runs, so the method must be called repeatedly.
     * Example: for [consent, google, volume, interstitial], once consent is done it is removed and
     * google starts; the next call then checks google.
     */
    public void UpdateApiInitialization()
    {
        if (_Initializers != null)
        {
            if (_Initializers.size() > 0)
            {
                if (_Initializers.get(0).IsInitialized())
                {
                    _Initializers.remove(0);
                    if (_Initializers.size() > 0)
                    {
                        _Initializers.get(0).Initialize();
                    }
                }
            }
        }
    }
    /**
     * Posts SelectAndShowInterstitial to the UI thread after the experiment and restriction
     * checks; that method repeats those checks and adds the temporary-disable check.
     */
    public void ShowInterstitial()
    {
        if (_ExperimentDisabledInt)
            return;

        if (RestrictAdsForDevice())
            return;

        runOnUiThread(new Runnable()
        {
            public void run()
            {
                try
                {
                    SelectAndShowInterstitial();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Returns true once a show has been posted for a held ad, not once it is actually displayed.
     * With no ad held, it requests a throttled reload and returns false, so the caller reports
     * that no ad was shown.
     */
    private boolean CheckAndShowYandexInterstitial()
    {

        if (_ExperimentDisabledInt)
            return false;

        if (RestrictAdsForDevice())
            return false;

        if (_MainActivityRef == null)
            return false;

        final WeakReference<MainActivity> activityRef=_MainActivityRef;

        try
        {
            if (_YandexInterstitialAd != null)
            {
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        // The listener is attached right before show. Both the dismiss and failure
                        // callbacks clear the ad and request a throttled reload.
                        _YandexInterstitialAd.setAdEventListener(new InterstitialAdEventListener()
                        {
                            @Override
                            public void onAdShown()
                            {
                                AnalyticsApi.Get().SendAppmetricaAdEvent("interstitial",0);
                            }

                            @Override
                            public void onAdFailedToShow(AdError adError)
                            {
                                try
                                {
                                    String errorMessage;

                                    // Always produces a non-null message, with labelled fallbacks
                                    // for a null error, a null description or an empty
                                    // description, and cuts it to 500 characters. Example: a
                                    // 620-character description is sent as its first 500
                                    // characters.
                                    if(adError==null)
                                        errorMessage="adError_null";
                                    else if(adError.getDescription()==null)
                                        errorMessage="description_null";
                                    else if(adError.getDescription().isEmpty())
                                        errorMessage="description_empty";
                                    else
                                        errorMessage=adError.getDescription();

                                    if(errorMessage.length()>500)
                                        errorMessage=errorMessage.substring(0,500);

                                    AnalyticsApi.Get().SendAdErrorEvent("interstitial",errorMessage);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                                if (_YandexInterstitialAd != null)
                                    _YandexInterstitialAd.setAdEventListener(null);

                                _YandexInterstitialAd =null;
                                LoadYandexInterstitial(true);
                            }

                            @Override
                            public void onAdDismissed()
                            {
                                if (_YandexInterstitialAd != null)
                                    _YandexInterstitialAd.setAdEventListener(null);

                                _YandexInterstitialAd =null;
                                LoadYandexInterstitial(true);
                            }

                            @Override
                            public void onAdClicked()
                            {

                            }

                            @Override
                            public void onAdImpression(ImpressionData impressionData)
                            {
                                // Each impression's data is passed to analytics revenue reporting.
                                AnalyticsApi.Get().ReportRevenue(impressionData);
                            }

                        });

                        System.out.println("Show yandex interstitial");
                        _YandexInterstitialAd.show((Activity) activityRef.get());
                    }
                });

                return true;
            }else
            {
                LoadYandexInterstitial(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Memory counts as low when under 50 MB is available, or under 100 MB on devices with at most
     * 1080 MB total. Example: 80 MB free on a 1 GB device is low; 80 MB free on a 3 GB device is
     * not. Any exception returns false.
     */
    private boolean IsMemoryLow()
    {
        try
        {

            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            if (memoryInfo.availMem < 50*1024*1024)
            {
                return true;
            }

            if(CheckLessThan1080MbRam())
                if (memoryInfo.availMem < 100*1024*1024)
                {
                    return true;
                }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Converts total memory to MB with integer division and treats 0 as unknown. A value of at
     * most 1080 MB sets the low-RAM flag. Example: 1073741824 bytes gives 1024 MB, which returns
     * true.
     */
    public boolean CheckLessThan1080MbRam()
    {
        try
        {
            ActivityManager activityManager = (ActivityManager) getContext().getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            long totalMem = memoryInfo.totalMem/1024/1024;

            System.out.println("MEMORY "+totalMem);

            if (totalMem != 0)
            {
                if(totalMem<=1080) {
                    _IsLowRamDevice = true;
                    return true;
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the platform isLowRamDevice flag, and sets the sticky field when it is true.
     */
    private boolean CheckLowRamDevice()
    {
        try
        {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            System.out.println("LOW RAM DEVICE "+am.isLowRamDevice());
            if (am.isLowRamDevice())
            {
                _IsLowRamDevice =true;
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Re-queries the platform on every call, but the result can only move the field from false to
     * true.
     */
    public boolean IsLowRamDevice()
    {
        CheckLowRamDevice();
        return _IsLowRamDevice;
    }
    /**
     * Matches the device model or device name, ignoring case, against the listed entries. Unlike
     * RestrictAdsForDevice, this result is not memoized; only the sticky field records a match.
     */
    private boolean CheckRestrictedAdsBecauseOfDevice()
    {
        try
        {
            // Models and device names on which ads are never shown
            ArrayList<String> forbiggedDevices=new ArrayList<>();
            forbiggedDevices.add("HWDRA-MG");
            forbiggedDevices.add("HWDRA-M");
            forbiggedDevices.add("DRA-LX5");
            forbiggedDevices.add("DRA-LX2");
            forbiggedDevices.add("N370");
            forbiggedDevices.add("itel-A14");
            forbiggedDevices.add("itel-A16-Plus");
            forbiggedDevices.add("tiare");
            forbiggedDevices.add("j2y18lte");
            forbiggedDevices.add("goyave3g");
            forbiggedDevices.add("higgs2g");
            forbiggedDevices.add("ASUS_X00AD_2");
            forbiggedDevices.add("TZ716");
            forbiggedDevices.add("HNKIW-Q");
            forbiggedDevices.add("DRX");
            forbiggedDevices.add("le_s2_ww");
            forbiggedDevices.add("G3312");
            forbiggedDevices.add("BV6000S");
            forbiggedDevices.add("fortuna3g");
            forbiggedDevices.add("INOI_5_Lite_2021");
            forbiggedDevices.add("TB3-710I");
            forbiggedDevices.add("Impress_Wolf");
            forbiggedDevices.add("mlv1");
            forbiggedDevices.add("TB-X103F");
            forbiggedDevices.add("DTE50B8L");
            forbiggedDevices.add("P731F30");
            forbiggedDevices.add("8505X");
            forbiggedDevices.add("7305X");
            forbiggedDevices.add("Vodafone_Tab_Prime");
            forbiggedDevices.add("osprey_udstv");
            forbiggedDevices.add("Studio_J1");
            forbiggedDevices.add("titan_umtsds");
            forbiggedDevices.add("RCT6303W87M7");
            forbiggedDevices.add("A10-70L");
            forbiggedDevices.add("ES2N_sprout");
            forbiggedDevices.add("TB-7304I");
            forbiggedDevices.add("lemon");
            forbiggedDevices.add("a02");

            // Null build values become an empty string, so toUpperCase cannot throw and they match
            // no listed entry.
            String model2= Build.MODEL==null ? "" : Build.MODEL.toUpperCase();
            String device2= Build.DEVICE==null ? "" : Build.DEVICE.toUpperCase();

            for (String p:forbiggedDevices)
            {

                if(model2.equals(p.toUpperCase()) || device2.equals(p.toUpperCase()))
                {
                    _RestrictedAdsBecauseOfDevice=true;
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Posts the selection to the UI thread; when no rewarded ad is loaded, nothing is shown and
     * the caller gets no signal.
     */
    public void ShowRewardedVideo()
    {
        if (RestrictAdsForDevice())
            return;

        runOnUiThread(new Runnable()
        {
            public void run()
            {
                try
                {
                    SelectAndShowRewardedVideo();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Also has a side effect: when no ad is loaded, it asks for a throttled reload.
     */
    public boolean IsRewardedVideoCached()
    {
        if (RestrictAdsForDevice())
            return false;

        return IsYandexRewardVideoCached();
    }

    /**
     * Shows the rewarded ad only if one is loaded; otherwise IsYandexRewardVideoCached has already
     * asked for a reload.
     */
    private void SelectAndShowRewardedVideo()
    {
        if (RestrictAdsForDevice())
            return;

        try
        {
            if(IsYandexRewardVideoCached())
            {
                ShowRewardedVideoYandex();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Tries to show an interstitial and calls OnAdNotShowed on the game when none could be posted,
     * for example when none is loaded yet.
     */
    private void SelectAndShowInterstitial()
    {
        if (_ExperimentDisabledInt) return;

        if (PlayerData.Get().IsTempDisabledAds())
            return;

        if (RestrictAdsForDevice())
            return;

        boolean isCached=false;

        if(CheckAndShowYandexInterstitial())
        {
            isCached=true;
        }

        if(!isCached)
        {
            if(_Application!=null)
            {
                _Application.OnAdNotShowed();
            }
        }
    }

    /**
     * Attaches the listener and shows the ad inside one UI-thread task. The ad is null-checked
     * there because the callbacks can clear it between scheduling and execution.
     */
    private void ShowRewardedVideoYandex()
    {
        if (RestrictAdsForDevice())
            return;

        if (_MainActivityRef == null)
            return;

        final WeakReference<MainActivity> activityRef=_MainActivityRef;

        runOnUiThread(new Runnable()
        {
            public void run()
            {

                try
                {
                    if(_YandexRewardedAd!=null)
                    {
                        _YandexRewardedAd.setAdEventListener(new RewardedAdEventListener()
                        {
                            @Override
                            public void onAdShown()
                            {

                            }

                            @Override
                            public void onAdFailedToShow(AdError adError)
                            {
                                try
                                {
                                    String errorMessage;

                                    if(adError==null)
                                        errorMessage="adError_null";
                                    else if(adError.getDescription()==null)
                                        errorMessage="description_null";
                                    else if(adError.getDescription().isEmpty())
                                        errorMessage="description_empty";
                                    else
                                        errorMessage=adError.getDescription();

                                    // Same message rules as the interstitial path: labelled
                                    // fallbacks and a 500-character cap.
                                    if(errorMessage.length()>500)
                                        errorMessage=errorMessage.substring(0,500);

                                    // The ad type sent here is "rewarded".
                                    AnalyticsApi.Get().SendAdErrorEvent("rewarded",errorMessage);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                                if(_YandexRewardedAd !=null)
                                {
                                    _YandexRewardedAd.setAdEventListener(null);
                                }
                                _YandexRewardedAd =null;

                                LoadYandexRewardedAd(true);
                            }

                            @Override
                            public void onAdDismissed()
                            {
                                if(_YandexRewardedAd !=null)
                                {
                                    _YandexRewardedAd.setAdEventListener(null);
                                }
                                _YandexRewardedAd =null;

                                LoadYandexRewardedAd(true);
                            }

                            @Override
                            public void onAdClicked()
                            {

                            }

                            @Override
                            public void onAdImpression(ImpressionData impressionData)
                            {
                                AnalyticsApi.Get().ReportRevenue(impressionData);
                            }

                            @Override
                            public void onRewarded(Reward reward)
                            {
                                // The reward is delivered on the libGDX thread through
                                // postRunnable, so game state changes run on the game's own
                                // thread. Nothing is delivered once the activity reference has
                                // been cleared.
                                if (_MainActivityRef != null)
                                {
                                    try
                                    {
                                        Gdx.app.postRunnable(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                AdHelper.OnRewardedVideoShown();
                                            }
                                        });
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        });
                    }

                    if(_YandexRewardedAd!=null)
                    {
                        _YandexRewardedAd.show((Activity)activityRef.get());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reports whether a rewarded ad is held. When none is, it asks for a throttled load and
     * returns false.
     */
    private boolean IsYandexRewardVideoCached()
    {
        if (RestrictAdsForDevice())
            return false;

        try
        {
            if(_YandexRewardedAd !=null)
                return true;
            else
            {
                LoadYandexRewardedAd(true);
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Re-runs the device-list check on every call, then returns the sticky flag.
     */
    public boolean RestrictedAdsBecauseOfDevice()
    {
        CheckRestrictedAdsBecauseOfDevice();
        return _RestrictedAdsBecauseOfDevice;
    }

    /**
     * Checks run in order: dev force-restrict, dev test-ads allow, experiment flag, ANR flag, then
     * the memoized device/RAM result. The first full evaluation runs both the device-list and RAM
     * checks and caches the outcome. Example: an unlisted device with 1024 MB total caches true,
     * so every later call returns true without recomputing.
     */
    public boolean RestrictAdsForDevice()
    {
        if(Globals.DevTestRestrictAdsForDevice)
            return true;

        if(Globals.DevTestAds)
            return false;

        if(_ExperimentDisabledAds)
            return true;
        if(_IsAdsRestrictedAnr)
            return true;

        if(_CachedRestrictAds)
            return _CachedRestrictAdsResult;

        if(CheckRestrictedAdsBecauseOfDevice())
        {
            _CachedRestrictAdsResult=true;
        }

        if(CheckLessThan1080MbRam())
        {
            _CachedRestrictAdsResult=true;
        }
        _CachedRestrictAds=true;

        return _CachedRestrictAdsResult;
    }

    private void InitRewardedAdLoader()
    {
        if (RestrictAdsForDevice())
            return;

        if (_YandexRewardedAdLoader != null)
            return;

        if (_MainActivityRef == null)
            return;

        final MainActivity mainActivity=_MainActivityRef.get();

        runOnUiThread(new Runnable() {
            public void run() {

                _YandexRewardedAdLoader =new RewardedAdLoader(mainActivity);
                System.out.println("Init yandex rewarded loader");

                _YandexRewardedAdLoader.setAdLoadListener(new RewardedAdLoadListener() {
                    // A failed load leaves the rewarded ad null, and the next
                    // IsYandexRewardVideoCached call asks for a reload.
                    @Override
                    public void onAdFailedToLoad(AdRequestError adRequestError) {
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {

                        System.out.println("Loaded yandex rewarded");
                        _YandexRewardedAd =rewardedAd;
                    }


                });

                // Passing false bypasses the 6-second throttle for the first request.
                LoadYandexRewardedAd(false);
            }
        });
    }

    /**
     * Skips when ads are restricted, when memory is low (reporting low-memory event 3), or, with
     * checkTimes, within 6 s of the last request. Example: requests at t=0 and t=4000 ms mean the
     * second is skipped; at t=7000 ms it proceeds. The timestamp is set before the task is posted.
     */
    private void LoadYandexRewardedAd(boolean checkTimes)
    {
        if (RestrictAdsForDevice())
            return;

        if(IsMemoryLow())
        {
            AnalyticsApi.Get().SendLowMemoryEvent(3);
            return;
        }

        if(checkTimes)
            if(System.currentTimeMillis()- _YandexRewardedAdLoadingTime <6000)
            {
                return;
            }

        _YandexRewardedAdLoadingTime =System.currentTimeMillis();

        runOnUiThread(new Runnable()
        {
            public void run()
            {
                // If the loader does not exist yet, it is created instead; creation then issues
                // its own first load.
                if (_YandexRewardedAdLoader != null)
                {
                    // The dev test-ads flag selects the demo ad unit instead of the production
                    // one.
                    String _YandexRewardedId = Globals.DevTestAds ? "demo-rewarded-yandex" : "<REWARDED_AD_UNIT_ID>";

                    AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(_YandexRewardedId).build();
                    _YandexRewardedAdLoader.loadAd(adRequestConfiguration);

                    System.out.println("Load yandex rewarded");
                }
                else
                {
                    InitRewardedAdLoader();
                }
            }
        });
    }

    /**
     * Mirrors the rewarded loader: gates on the experiment flag, restriction and low memory
     * (reporting event 4), with a 10-second throttle when countTimes is set. Without a loader, it
     * creates one, and creation issues the first load.
     */
    private void LoadYandexInterstitial(boolean countTimes)
    {
        if (_ExperimentDisabledInt)
            return;

        if (RestrictAdsForDevice())
            return;

        if(IsMemoryLow())
        {
            AnalyticsApi.Get().SendLowMemoryEvent(4);
            return;
        }

        if(countTimes)
        if(System.currentTimeMillis()- _YandexInterstitialLoadingTime <10000)
        {
            return;
        }

        System.out.println("Load yandex interstitial");

        _YandexInterstitialLoadingTime=System.currentTimeMillis();

        if (_YandexInterstitialAdLoader != null)
        {
            runOnUiThread(new Runnable()
            {
                public void run() {
                    String interstitialId = Globals.DevTestAds ? "demo-interstitial-yandex" : "<INTERSTITIAL_AD_UNIT_ID>";

                    AdRequestConfiguration adRequestConfiguration=new AdRequestConfiguration.Builder(interstitialId).build();
                    _YandexInterstitialAdLoader.loadAd(adRequestConfiguration);

                    System.out.println("Load yandex interstitial ad");
                }
            });
        }
        else
            InitInterstitialAdLoader();
    }

    /**
     * Requests the review info on the UI thread and launches the review flow only if that request
     * succeeds; a failure is only logged.
     */
    public void CallInAppReview()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                final ReviewManager manager= ReviewManagerFactory.create(MainActivity.this);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task ->
                {
                    if (task.isSuccessful())
                    {
                        ReviewInfo reviewInfo = task.getResult();

                        Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                        flow.addOnCompleteListener(task2 -> {
                            // The flow has finished; the game continues regardless of the result
                        });
                    }
                    else
                    {
                        System.out.println("Error review");
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1234 and 1235 notify GoogleApi; any other result is handled by the
        // superclass alone.
        if(requestCode==1234 || requestCode==1235)
        {
            try
            {
                GoogleApi.Get().OnPlayerShared();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * The window GUI gets the back press first. If it does not consume it and no window is open,
     * the scene manager gets it next. In all other cases, and on any exception, the default back
     * behavior runs.
     */
    @Override
    public void onBackPressed()
    {
        try
        {

            if(WindowGui.Get().OnBackPressed())
            {

            }else
            {

                if(WindowGui.Get().IsEmpty())
                {
                    if(SceneManager.Get().OnBackPressed())
                    {

                    }
                    else
                    {
                        super.onBackPressed();
                    }
                }
                else
                {
                    super.onBackPressed();
                }
            }

        }
        catch (Exception e)
        {
            super.onBackPressed();
        }

    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();

        // Reports low-memory event code 2 to analytics.
        AnalyticsApi.Get().SendLowMemoryEvent(2);

        System.out.println("Ads disposed due to low memory");
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);

        // Levels at or above TRIM_MEMORY_RUNNING_LOW report low-memory event code 1.
        if(level>=TRIM_MEMORY_RUNNING_LOW)
            AnalyticsApi.Get().SendLowMemoryEvent(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Main.ServiceStart(this);
        save.a(this);

        // Play Games is initialized after super.onCreate, and AppMetrica is activated before
        // LaunchApplication, so analytics is running before the game starts.
        super.onCreate(savedInstanceState);

        PlayGamesSdk.initialize(this);

        // The weak reference must exist before any ad loader runs, because the loader methods
        // return early while it is null.
        _MainActivityRef=new WeakReference<>(this);
        InitYandexMetrica();

        LaunchApplication();
    }

    private void CheckHeap()
    {

    }

    @Override
    public void onStop()
    {
        try
        {
            System.out.println("Stop");
            // Sound is paused before super.onStop; a failure here is printed and the stop
            // continues.
            GameSound.Pause();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onStop();
    }
    @Override
    protected void onDestroy()
    {
        try
        {
            // Pending Timer tasks, such as the delayed loader creation, are cleared first so they
            // do not fire during teardown.
            Timer.instance().clear();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            System.out.println("onDestroy activity");

            // Clearing the reference makes the ad load and show paths return early for any task
            // still queued.
            _MainActivityRef=null;

            // Resets a static per-session flag, so a new activity instance in the same process
            // asks again.
            SceneMenu.IsAskedToConnectGPThisSession=false;

            // The teardown steps share one try block, so an exception stops the remaining steps,
            // but super.onDestroy still runs.
            DisposeAds();

            DisposeAnrWatchdog();

            GoogleApi.Get().DisposeInAppService();

            GameSound.Dispose();

            DisposeSingletons();

            CheckHeap();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        try
        {
            System.out.println("pause");
            GameSound.Pause();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onPause();
    }
    @Override
    protected void onResume() {
        // Sound resumes only after super.onResume; a failure is printed and ignored.
        super.onResume();

        try {
            GameSound.Resume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an AppMetrica config from the API key and activates it for this activity; exceptions
     * are printed and startup continues.
     */
    private void InitYandexMetrica()
    {
        try
        {
            String apiKey="<APPMETRICA_API_KEY>";
            AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(apiKey).build();
            AppMetrica.activate(this, config);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


}
