/*
 * Fetches Firebase Remote Config values on a background thread and exposes the resulting ad delay
 * and a readiness flag through a lazily created singleton. Initialize calls
 * InitializeRemoteConfig, which starts a thread that calls fetch. The fetch completion listener
 * calls activate, and the activate listener reads ad_delay, clamps it and sets _Initialized.
 * Callers poll IsInitialized and GetAdDelaySec, so both fields are volatile. A separate private
 * path points a database reference at the level_turns node and then calls CheckVersion.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

public class RemoteConfigApi
{
    /**
     * Created on the first Get call and reused until Dispose clears it.
     */
    private static RemoteConfigApi _Instance = null;
    private FirebaseRemoteConfig _RemoteConfig = null;

    private static final String AD_DELAY = "ad_delay";
    /**
     * Written from the activate completion listener and read by GetAdDelaySec, so it is volatile.
     * It stays 0 until activation finishes.
     */
    private volatile int _AdDelaySec = 0;

    private boolean _DifficultyExperiment = false;
    private static final String DIFFICULTY_EXPERIMENT_I = "difficulty_experiment_i";
    private static final String DIFFICULTY_EXPERIMENT_II = "difficulty_experiment_ii";

    private static final String BONUS_LIGHTNING_COST = "bonus_lightning_cost";
    private static final String BONUS_COLOR_COST = "bonus_color_cost";
    private static final String BONUS_CRASH_COST = "bonus_crash_cost";
    private static final String BONUS_SWAP_COST = "bonus_swap_cost";

    private static final String ONE_CONTINUE = "one_time_continue";
    private static final String PACK_CLASSIC = "pack_classic";
    private static final String LESS_EFFECTS_ON_BONUS_TIME= "less_effects_on_bonus_time";
    private static final String ALTERNATIVE_MOVEMENT = "alternative_movement_i";
    private static final String ALTERNATIVE_LEVELS_XI = "alternative_levels_xi";
    private static final String ALTERNATIVE_LEVELS_XIII = "alternative_levels_xiii";
    private static final String ALTERNATIVE_LEVELS_XIV = "alternative_levels_xiv";
    private static final String COINS_PER_LEVEL = "coins_per_level";
    private static final String EASY_LEVELS_COUNT = "easy_levels_count";
    private static final String EASY_LEVELS_TURNS = "easy_levels_turns";

    /** Remote config */
    private volatile boolean _Initialized = false;
    public boolean IsInitialized(){return _Initialized;}

    /** Firebase level turns */
    private final static String VERSION = "version";
    private final static String LEVEL_TURNS = "level_turns";
    private final static String LEVEL = "level";
    private final static int MIN_TURNS = 8;
    private final static int MAX_TURNS = 99;
    private DatabaseReference _LevelsDb = null;
    private ArrayList<Pair> _ClassicLevelsTurns = null;

    /** INSTANCE */
    public static RemoteConfigApi Get()
    {
        if(_Instance == null)
        {
            _Instance = new RemoteConfigApi();
        }

        return _Instance;
    }

    /**
     * The next Get builds a fresh instance with a zero delay and the flag false, so Initialize
     * must be called again.
     */
    public static void Dispose()
    {
        _Instance = null;
    }

    /** PUBLIC */
    public void Initialize()
    {
        // Setup errors are printed rather than thrown, so a failure leaves _Initialized false and
        // the delay at 0.
        try{
            InitializeRemoteConfig();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean HasClassicLevelTurnsFromDb(int level)
    {
        return false;
    }

    public int GetClassicLevelTurns(int level)
    {
        return 0;
    }

    public int GetAdDelaySec(){return _AdDelaySec;}
    public boolean IsDifficultyExperiment(){return _DifficultyExperiment;}

    /** INITIALIZE */
    private void InitializeRemoteConfig()
    {
        System.out.println("FETCH");

        try{
            _RemoteConfig = FirebaseRemoteConfig.getInstance();

            // Zero forces every fetch to go to the server in dev-test mode. Otherwise values
            // fetched less than 3600 seconds earlier are served from the cache.
            final int cacheExpirationSec = Globals.DevTestRemoteConfig ? 0 : 3600;

            new Thread(() ->
            {
                try
                {
                    // Task listeners added without an executor run on the main thread, not on this
                    // worker thread.
                    _RemoteConfig.fetch(cacheExpirationSec)
                            .addOnCompleteListener(task ->
                            {
                                if (!task.isSuccessful())
                                {
                                    // A failed fetch raises the flag at once. Activation below
                                    // still runs and applies whatever config was fetched earlier.
                                    _Initialized = true;
                                    System.out.println("ERROR FETCH");
                                    if (task.getException() != null)
                                    {
                                        task.getException().printStackTrace();
                                    }
                                }

                                _RemoteConfig.activate().addOnCompleteListener(task1 ->
                                {
                                    // getLong gives 0 for a key with no value. Negative values are
                                    // clamped, so -5 becomes 0 while 30 stays 30.
                                    int adDelaySec = (int) _RemoteConfig.getLong(AD_DELAY);
                                    if (adDelaySec < 0)
                                    {
                                        adDelaySec = 0;
                                    }
                                    _AdDelaySec = adDelaySec;
                                    // Set after the delay is stored, so a reader that sees true
                                    // also sees the new delay.
                                    _Initialized = true;

                                    System.out.println("FETCHED " + _AdDelaySec);
                                });
                            });

                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }).start();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void InitializeLevelsDatabase()
    {
        try
        {
            System.out.println("DB INIT");

            // The reference targets the level_turns node of the default database and must exist
            // before CheckVersion runs.
            _LevelsDb = FirebaseDatabase.getInstance().getReference(LEVEL_TURNS);
            CheckVersion();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /** FIREBASE DB */
    private void CheckVersion()
    {
    }

    private void FetchLevelTurnsFromDb()
    {
    }

    public void SetProperty()
    {
    }

}
