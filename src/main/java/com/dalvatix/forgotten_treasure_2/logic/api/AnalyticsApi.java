/*
 * Lazily created singleton that forwards game events to Firebase Analytics and AppMetrica and sets
 * Firebase user properties that describe device limits and ad experiments. SetMainActivity must
 * run before Initialize. Initialize builds the Firebase instance from the stored activity, and the
 * checks that need the activity run only when it is set. Most event methods fill a Bundle for
 * Firebase, which is skipped while no Firebase instance exists, and a parallel map for AppMetrica,
 * which is sent either way. Some methods catch and print exceptions; others let them propagate to
 * the caller.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import android.os.Bundle;

import com.dalvatix.forgotten_treasure_2.MainActivity;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.mobile.ads.common.ImpressionData;

import io.appmetrica.analytics.AdRevenue;
import io.appmetrica.analytics.AdType;
import io.appmetrica.analytics.AppMetrica;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsApi
{
    /**
     * The single shared instance; Dispose clears it so the next Get builds a fresh object with no
     * activity, no Firebase instance and _AlreadySetProperty false.
     */
    private static AnalyticsApi _Instance = null;
    public static final String APPMETRICA_KEY = "YOUR_APPMETRICA_KEY";

    private static final String PROPERTY_EXPERIMENT_DISABLED_INT = "disabled_int";

    private static final String PROPERTY_EXPERIMENT_DIFFICULT = "experiment_diff";

    private static final String PROPERTY_LOW_RAM_DEVICE = "low_ram_device";
    private static final String PROPERTY_RESTRICT_ADS_DEVICE = "restrict_ads_device";

    /**
     * Values written into the single PROPERTY_EXPERIMENT user property; because each
     * setUserProperty call replaces the stored value, whichever of CheckAdsRestricted,
     * InitializeNewUserClassicPackOnlyExperimentProperty or CheckExperimentDisabledAds writes last
     * decides what Firebase holds.
     */
    private static final String EXPERIMENT_RESTRICTED_ADS = "restads";
    private static final String EXPERIMENT_NOT_RESTRICTED_ADS = "notrestads";
    private static final String EXPERIMENT_RESTRICTED_INT = "restint";

    private static final String EXPERIMENT_ALTERNATIVE_START_LEVELS = "altstartlevels";
    private static final String EXPERIMENT_CLASSIC_NEW_USER_PACK_ONLY = "nuclpack";

    private static final String EXPERIMENT_ADS_I = "adsi";

    private static final String EXPERIMENT_DISABLED_ADS = "disads";

    private static final String EXPERIMENT_LEVELS_XIV = "alternative_levels_xiv";

    private static final String EXPERIMENT_ONE_CONTINUE = "one_continue";

    private static final String EXPERIMENT_DIFFICULT_A_ON = "diff_a_on";
    private static final String EXPERIMENT_DIFFICULT_A_OFF = "diff_a_off";
    public static final String EXPERIMENT_DIFFICULT_B_ON = "diff_b_on";
    public static final String EXPERIMENT_DIFFICULT_B_OFF = "diff_b_off";

    private static final String PROPERTY_EXPERIMENT = "experiments";
    /**
     * Source of the device and experiment flags read by the property checks; it is assigned only
     * through SetMainActivity.
     */
    private MainActivity _Activity = null;
    private FirebaseAnalytics _FirebaseAnalytics = null;
    /**
     * Makes CheckAdsRestricted write its properties once per instance; it becomes true only after
     * every write in that method has succeeded.
     */
    private boolean _AlreadySetProperty = false;

    /**
     * Creates the instance on the first call and returns the same object afterwards until Dispose.
     */
    public static AnalyticsApi Get()
    {
        if(_Instance == null)
            _Instance = new AnalyticsApi();
        return _Instance;
    }

    public static void Dispose() { _Instance = null; }

    private AnalyticsApi() { }

    /**
     * Order matters: the Firebase instance is obtained first because CheckAdsRestricted writes
     * nothing while it is null, whereas the AppMetrica checks need no Firebase instance. If an
     * exception is thrown, the message is printed and any steps after the failing one are skipped.
     */
    public void Initialize()
    {
        try
        {
            _FirebaseAnalytics = FirebaseAnalytics.getInstance(_Activity);

            CheckAppMetricaExperiments();

            if (_Activity != null)
                CheckAdsRestricted();
        }
        catch (Exception e)
        {
            System.out.println("Error Initialize Analytics");
        }
    }

    /**
     * Reports device flags as separate AppMetrica events rather than Firebase properties: each
     * flag that is true sends its own "property" event, and a false flag sends nothing. With no
     * activity set, only nothing is sent.
     */
    private void CheckAppMetricaExperiments()
    {
        if(_Activity != null && _Activity.IsExperimentDisabledInt())
        {
            SendAppmetricaUserExperimentEvent(PROPERTY_EXPERIMENT_DISABLED_INT, "disabled_int_true");
            System.out.println("Sent appmetrica disabled int experiment");
        }

        if(_Activity != null)
        {
            if(_Activity.IsLowRamDevice())
                SendAppmetricaUserPropertyEvent(PROPERTY_LOW_RAM_DEVICE);

            if(_Activity.RestrictedAdsBecauseOfDevice())
                SendAppmetricaUserPropertyEvent("restricted_ads_device");

            if(_Activity.CheckLessThan1080MbRam())
                SendAppmetricaUserPropertyEvent("less_than_1080mb_ram");
        }
    }

    /**
     * Builds the property value by appending a digit to the prefix, for example true gives
     * "nuclpack1" and false gives "nuclpack0". It does nothing while the Firebase instance is
     * missing, and any exception is printed.
     */
    public void InitializeNewUserClassicPackOnlyExperimentProperty(boolean value)
    {
        try
        {
            if(_FirebaseAnalytics != null)
            {
                String status = EXPERIMENT_CLASSIC_NEW_USER_PACK_ONLY;
                if(value)
                    status += "1";
                else
                    status += "0";
                _FirebaseAnalytics.setUserProperty(PROPERTY_EXPERIMENT, status);

                System.out.println("Set property");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /// <summary>
    /// If was not before restricted
    /// </summary>
    public void CheckAdsRestricted()
    {
        try
        {
            if(!_AlreadySetProperty && _FirebaseAnalytics != null)
            {
                if (_Activity.IsExperimentDisabledInt())
                {
                    System.out.println("Set property restricted int");
                    _FirebaseAnalytics.setUserProperty(PROPERTY_EXPERIMENT, EXPERIMENT_RESTRICTED_INT);
                }
                else if (_Activity.RestrictAdsForDevice())
                {
                    System.out.println("Set property restricted ads");
                    _FirebaseAnalytics.setUserProperty(PROPERTY_EXPERIMENT, EXPERIMENT_RESTRICTED_ADS);
                }
                else
                {
                    System.out.println("Set property unrestricted ads");
                    _FirebaseAnalytics.setUserProperty(PROPERTY_EXPERIMENT, EXPERIMENT_NOT_RESTRICTED_ADS);
                }

                // Either of the two device checks alone is enough to mark the device as
                // restricted.
                if (_Activity.RestrictedAdsBecauseOfDevice() || _Activity.CheckLessThan1080MbRam())
                    _FirebaseAnalytics.setUserProperty(PROPERTY_RESTRICT_ADS_DEVICE, "true");
                else
                    _FirebaseAnalytics.setUserProperty(PROPERTY_RESTRICT_ADS_DEVICE, "false");

                if (_Activity.IsLowRamDevice())
                    _FirebaseAnalytics.setUserProperty(PROPERTY_LOW_RAM_DEVICE, "true");
                else
                    _FirebaseAnalytics.setUserProperty(PROPERTY_LOW_RAM_DEVICE, "false");

                _AlreadySetProperty = true;
            }
            else
                System.out.println("Already set property");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the experiments property with "disads" only when PlayerData reports the
     * experiment. Otherwise it leaves whatever CheckAdsRestricted stored. Any exception is caught
     * and printed.
     */
    public void CheckExperimentDisabledAds()
    {
        try
        {
            System.out.println("Check experiment disabled ads");
            if(PlayerData.Get().CheckExperimentDisabledAds())
            {
                System.out.println("Set experiment disabled ads property");
                _FirebaseAnalytics.setUserProperty(PROPERTY_EXPERIMENT, EXPERIMENT_DISABLED_ADS);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses the impression's raw JSON: revenue, currency, adType and ad_unit_id come from the top
     * level, and the network name from the nested "network" object. adType is matched ignoring
     * case, so "Rewarded" becomes REWARDED, and an unrecognised type stays OTHER. A missing key
     * throws a JSONException and a currency that is not a valid ISO 4217 code throws an
     * IllegalArgumentException; both are caught and printed, and no revenue is reported.
     */
    public void ReportRevenue(ImpressionData impressionData)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(impressionData.getRawData());
            JSONObject network = jsonObject.getJSONObject("network");
            String adType = jsonObject.getString("adType");
            AdType type = AdType.OTHER;
            if (adType.equalsIgnoreCase("banner"))
                type = AdType.BANNER;
            if (adType.equalsIgnoreCase("interstitial"))
                type = AdType.INTERSTITIAL;
            if (adType.equalsIgnoreCase("rewarded"))
                type = AdType.REWARDED;

            AdRevenue.Builder builder = AdRevenue.newBuilder(jsonObject.getDouble("revenue"),
                            Currency.getInstance(jsonObject.getString("currency"))).
                            withAdNetwork(network.getString("name"))
                            .withAdType(type).withAdUnitId(jsonObject.getString("ad_unit_id"));

            AdRevenue adRevenue = builder.build();

            System.out.println(jsonObject.getDouble("revenue") + " " + Currency.getInstance(jsonObject.getString("currency")).getDisplayName() + " "
                + network.getString("name") + " " + type.toString() + " " + jsonObject.getString("ad_unit_id") );

            System.out.println("BANNER " + (type == AdType.BANNER));
            System.out.println("REWARDED " + (type == AdType.REWARDED));

            // Sending happens only after parsing, building and logging have all succeeded, so a
            // partial record is never sent.
            AppMetrica.reportAdRevenue(adRevenue);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same progression value under the same event name to both services; AppMetrica
     * receives it even when Firebase is unavailable.
     */
    public void SendFirstLevelProgressionEvent(int value)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("progression", value);

        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("first_level_progression", bundle);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("progression", value);
        AppMetrica.reportEvent("first_level_progression", params);
    }

    /**
     * Firebase only; SendEvent calls this and adds the matching AppMetrica event.
     */
    public void SendInGameEvent(String eventString)
    {
        try
        {
            if(_FirebaseAnalytics != null)
            {
                Bundle bundle = new Bundle();
                bundle.putString("desc", eventString);

                if (_FirebaseAnalytics != null)
                    _FirebaseAnalytics.logEvent("in_game_event", bundle);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The two services use different keys for the same data: Firebase gets level_pack and
     * level_id, while AppMetrica gets pack and level.
     */
    public void SendLevelAttemptEvent(int gameMode, int levelNum)
    {
        try
        {
            Bundle bundle = new Bundle();
            bundle.putInt("level_pack", gameMode);
            bundle.putInt("level_id", levelNum);

            if (_FirebaseAnalytics != null)
                _FirebaseAnalytics.logEvent("level_attempt", bundle);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("level", levelNum);
            params.put("pack", gameMode);
            AppMetrica.reportEvent("level_attempt", params);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Translates scene numbers 1 to 31 into screen names, for example 23 becomes "abyss". Any
     * other number is reported as "error_screen". Nothing is sent when no activity is set. The
     * value is logged as a Firebase screen_view event with the screen class fixed to
     * "MainActivity", and exceptions are caught and printed.
     */
    public void SendScene(int sceneNum)
    {
        if(_Activity != null)
        {
            String loadedString = "error_screen";

            switch (sceneNum)
            {
                case 1:
                    loadedString = "menu";
                    break;
                case 2:
                    loadedString = "game";
                    break;
                case 3:
                    loadedString = "level_select";
                    break;
                case 4:
                    loadedString = "preload";
                    break;
                case 5:
                    loadedString = "tutorial_basic";
                    break;
                case 6:
                    loadedString = "tutorial_combo";
                    break;
                case 7:
                    loadedString = "tutorial_bonus";
                    break;
                case 8:
                    loadedString = "tutorial_button";
                    break;
                case 9:
                    loadedString = "tutorial_ice";
                    break;
                case 10:
                    loadedString = "arcade";
                    break;
                case 11:
                    loadedString = "menu_arcade";
                    break;
                case 12:
                    loadedString = "adventure_select";
                    break;
                case 13:
                    loadedString = "christmas_tree";
                    break;
                case 14:
                    loadedString = "level_pack_type_select";
                    break;
                case 15:
                    loadedString = "level_select_daily";
                    break;
                case 16:
                    loadedString = "daily";
                    break;
                case 17:
                    loadedString = "tutorial_chain";
                    break;
                case 18:
                    loadedString = "tutorial_fall_gem";
                    break;
                case 19:
                    loadedString = "pearl_treasury";
                    break;
                case 20:
                    loadedString = "tutorial_exp_basic_ice";
                    break;
                case 21:
                    loadedString = "tutorial_block";
                    break;
                case 22:
                    loadedString = "menu_abyss";
                    break;
                case 23:
                    loadedString = "abyss";
                    break;
                case 24:
                    loadedString = "tutorial_pearl";
                    break;
                case 25:
                    loadedString = "menu_relax";
                    break;
                case 26:
                    loadedString = "relax";
                    break;
                case 27:
                    loadedString = "menu_reliquary";
                    break;
                case 28:
                    loadedString = "game_reliquary";
                    break;
                case 29:
                    loadedString = "game_tutorial_combo_color";
                    break;
                case 30:
                    loadedString = "menu_expedition";
                    break;
                case 31:
                    loadedString = "game_expedition";
                    break;

            }
            try {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, loadedString);
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity");
                _FirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends in_game_event to both services with the text under "desc". The Firebase half goes
     * through SendInGameEvent, which catches its own exceptions, so the AppMetrica report still
     * runs if that half fails.
     */
    public void SendEvent(String eventName)
    {
        try
        {
            SendInGameEvent(eventName);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("desc", eventName);
            AppMetrica.reportEvent("in_game_event", params);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with subtype 0; play_game_type goes to Firebase only.
     */
    public void SendPlayGameTypeEvent(int playType)
    {
        SendPlayGameTypeEvent(playType, 0);
    }
    public void SendPlayGameTypeEvent(int playType, int type)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("type", playType);
        bundle.putInt("subtype", type);

        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("play_game_type", bundle);
    }

    /**
     * Firebase only, and the event carries no parameters.
     */
    public void SendIntroCompletedEvent()
    {
        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("intro_completed", new Bundle());
    }

    /**
     * Both services get the mode under game_type; exceptions are caught and printed.
     */
    public void SendGameModeAttemptEvent(int gameMode)
    {
        try
        {
            Bundle bundle = new Bundle();
            bundle.putInt("game_type", gameMode);
            if (_FirebaseAnalytics != null)
                _FirebaseAnalytics.logEvent("game_mode_attempt", bundle);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("game_type", gameMode);

            AppMetrica.reportEvent("game_mode_attempt", params);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * can_continue goes only to Firebase; AppMetrica receives just level and pack.
     */
    public void SendLevelFailedEvent(int levelPack, int levelNum, boolean canContinue)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("level_pack", levelPack);
        bundle.putInt("level_id", levelNum);
        bundle.putBoolean("can_continue", canContinue);
        if (_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("level_failed", bundle);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("level", levelNum);
        params.put("pack", levelPack);

        AppMetrica.reportEvent("level_failed", params);
    }

    /**
     * Both services receive the event with no parameters.
     */
    public void SendNewUserEvent()
    {
        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("new_user", new Bundle());

        AppMetrica.reportEvent("new_user", new HashMap<String, Object>());
    }

    /**
     * Only Firebase receives turns, rating, bonus and continue usage and first_time; AppMetrica
     * gets level and pack only.
     */
    public void SendLevelCompleteEvent(int levelPack, int levelId, int turns, int rating, boolean usedBonuses, boolean usedContinue, boolean isFirstTime)
    {
        System.out.println("Send Level Complete Event " + levelPack + " " + levelId);

        Bundle bundle = new Bundle();
        bundle.putInt("level_pack", levelPack);
        bundle.putInt("level_id", levelId);
        bundle.putInt("turns", turns);
        bundle.putInt("rating", rating);
        bundle.putBoolean("used_bonuses", usedBonuses);
        bundle.putBoolean("used_continue", usedContinue);
        bundle.putBoolean("first_time", isFirstTime);


        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("level_completed", bundle);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("level", levelId);
        params.put("pack", levelPack);

        AppMetrica.reportEvent("level_completed", params);
    }

    /**
     * AppMetrica is sent first and Firebase second, with the same two parameters for both.
     */
    public void SendAdErrorEvent(String adType, String errorMessage)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ad_type", adType);
        params.put("message", errorMessage);

        AppMetrica.reportEvent("ad_error", params);

        Bundle bundle = new Bundle();
        bundle.putString("ad_type", adType);
        bundle.putString("message", errorMessage);

        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("ad_error", bundle);
    }

    /**
     * Both services receive the count under the key "count".
     */
    public void SendCountOfLevelCompletedEvents(int count)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);

        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("levels_completed", bundle);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("count", count);
        AppMetrica.reportEvent("levels_completed", params);
    }

    /**
     * Maps reward codes 0 to 6 to names, for example 2 becomes "double_coins"; any other code
     * keeps "rewarded". Firebase receives the name, while AppMetrica receives the raw code in an
     * ad_shown event through SendAppmetricaAdEvent, with ad_type set to "rewarded".
     */
    public void SendRewardedVideoEvent(int videoRewardType)
    {
        String videoAdType = "rewarded";

        switch (videoRewardType)
        {
            case 0:
                videoAdType = "coins";
                break;
            case 1:
                videoAdType = "turns";
                break;
            case 2:
                videoAdType = "double_coins";
                break;
            case 3:
                videoAdType = "double_daily";
                break;
            case 4:
                videoAdType = "double_starfill";
                break;
            case 5:
                videoAdType = "window_videos";
                break;
            case 6:
                videoAdType = "puzzle_chest";
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putString("type", videoAdType);

        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("rewarded_video", bundle);

        SendAppmetricaAdEvent("rewarded", videoRewardType);
    }

    /**
     * Both services receive the mode under game_mode.
     */
    public void SendEarnVirtualCurrencyEvent(int gameMode)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("game_mode", gameMode);

        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("earn_virtual_currency", bundle);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_mode", gameMode);
        AppMetrica.reportEvent("earn_virtual_currency", params);
    }

    /**
     * The currency type is stored under the key "value" and the item under item_name, with the
     * same keys for both services.
     */
    public void SendSpendVirtualCurrencyEvent(int currencyType, String itemId)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("value", currencyType);
        bundle.putString("item_name", itemId);

        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("spend_virtual_currency", bundle);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("value", currencyType);
        params.put("item_name", itemId);
        AppMetrica.reportEvent("spend_virtual_currency", params);
    }

    /**
     * The width is stored under the key "type"; AppMetrica is sent before Firebase.
     */
    public void SendLowMemoryEvent(int widthInPixels)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", widthInPixels);

        AppMetrica.reportEvent("low_memory", params);

        Bundle bundle = new Bundle();
        bundle.putInt("type", widthInPixels);

        if(_FirebaseAnalytics != null)
            _FirebaseAnalytics.logEvent("low_memory", bundle);
    }

    /**
     * Must be called before Initialize, because Initialize and all the property checks read this
     * activity.
     */
    public void SetMainActivity(final MainActivity main)
    { _Activity = main;}


    /**
     * AppMetrica only; every call produces an ad_shown event that carries the ad type and the
     * numeric action.
     */
    public void SendAppmetricaAdEvent(String ad_type, int action_type)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ad_type", ad_type);
        params.put("type", action_type);

        AppMetrica.reportEvent("ad_shown", params);

        System.out.println("Sent appmetrica event " + ad_type);
    }

    /**
     * AppMetrica only; the name is sent as the "property" parameter of a generic "property" event.
     */
    public void SendAppmetricaUserPropertyEvent(String experiment_name)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("property", experiment_name);

        AppMetrica.reportEvent("property", params);

        System.out.println("Sent appmetrica property event " + experiment_name);
    }

    /**
     * AppMetrica only; it reports one experiment name and its selected state as an "experiment"
     * event.
     */
    public void SendAppmetricaUserExperimentEvent(String experiment_name, String experiment_selected)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("name", experiment_name);
        params.put("state", experiment_selected);

        AppMetrica.reportEvent("experiment", params);

        System.out.println("Sent appmetrica experiment event " + experiment_name);
    }
}
