/*
 * Keeps the player's saved progress in one lazily created shared object and mirrors it into libGDX
 * Preferences under short string keys. Initialize builds fixed-size arrays, optionally clears
 * storage, loads stored values, applies dev flags and only then sets _IsInitialized, so every save
 * method before that point returns without writing. Mutators change memory first, then flush
 * either the whole snapshot (SaveLocalData), one group (items, relics, tutorials, daily levels, a
 * single level) or a single key. A few also push to the Firebase database, analytics or Google
 * services. Level progress is a per-pack grid of ratings in which the first zero marks the end of
 * the completed run.
 */
package com.dalvatix.forgotten_treasure_2.logic.player_data;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Tools;
import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.FirebaseDatabaseApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Achievements;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.GemSettings;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.PuzzleChestSettings;
import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.levels.AdaptiveDifficult;
import com.dalvatix.forgotten_treasure_2.logic.levels.daily.DailyLevels;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.adventures.LevelPackClassic;
import com.dalvatix.forgotten_treasure_2.objects.christmas.ChristmasData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowDailyReward;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowReward;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Calendar;

public class PlayerData
{
    /**
     * Created on the first Get and dropped by Dispose; the next Get then builds a fresh object
     * whose arrays stay null until Initialize runs again.
     */
    private static  PlayerData _Instance = null;

    public static final String GAME_ANDROID_URL = "market://details?id=com.dalvatix.forgotten_treasure_2";
    public static final String GAME_URL = "https://play.google.com/store/apps/details?id=com.dalvatix.forgotten_treasure_2";
    public static final String TWITTER_URL = "https://twitter.com/Games_Anima";

    /**
     * Star rating per pack and level, kept in 0..3 by the setters; 0 means not completed. Loading,
     * saving, counting and star sums all stop at a pack's first 0, so completion is treated as a
     * contiguous run from level 0.
     */
    private int[][] _LevelCompleteRates = null;
    /**
     * Failure count per level; OnLevelFailed raises it only while that level's rating is still 0.
     */
    private int[][] _LevelFailedCounts = null;
    private boolean[] _GemSets = null;
    /**
     * Counts per item id, 9 slots. Slot 4 holds coins, slots 0..3 are the bonuses raised by
     * bundles and dev options, and StartExpedition overwrites slots 5..8.
     */
    private ArrayList<Integer> _Items = null;
    /**
     * Four relic part counters, clamped to 0 or more whenever they change.
     */
    private ArrayList<Integer> _RelicParts = null;
    /**
     * Owned flag for each of the 48 relics.
     */
    private ArrayList<Boolean> _Relics = null;
    /**
     * Completion flag per tutorial id, 40 slots, indexed directly without bounds checks.
     */
    private ArrayList<Boolean> _Tutorials = null;
    private boolean[] _RelicRewards = null;
    private boolean[] _TreasureRewards = null;
    private DailyLevels _DailyLevels = null;

    private boolean _IsConnectedGooglePlayServices = false;
    private boolean _IsVoted = false;
    private boolean _AdsDisabled = false;
    private long _TempAdsDisableTime = 0; //Time when ads were temporarily disabled
    private int _VideoRewardsId = 0; //To grab different rewards from different videos ads
    private int _VideoRewardsDay = -1; //To reset _VideoRewardsId once a day
    private boolean _IsEffectsEnabled = true;

    private int _LastLevelPack = 0;

    private boolean _IsLoginGoogleServicesShowed = false;

    private long _ChestRewardTime = 0;

    private int _StarFillCollected = 0;

    private int _AbyssCrystals = 0;
    private int _RelaxSeashells = 0;
    private int _Tokens = 0;

    private boolean _IsCrystalPassEnabled = false;
    private boolean _IsPearlChestUnlocked = false;

    private boolean _UseAlternativeLevels = false;
    private int _AlternativeLevelsId = 0;

    /**
     * Starts at the full cooldown of 6; the chest becomes available only once this reaches 0 or
     * below.
     */
    private int _PuzzleChestCooldown = 6;
    /**
     * Toggled between 0 and 1 on every cooldown reset; it is not written to preferences, so a
     * reload starts again at 1.
     */
    private int _CurrentPuzzleChestType = 1;

    /**
     * Day of month of the last daily reward. Calendar.DATE is 1..31, so the initial 0 never equals
     * today and the first check reports a new day.
     */
    private int _DailyRewardAddedDay = 0;
    /**
     * Tier of the next daily reward, kept in 1..6.
     */
    private int _DailyRewardCount = 1;

    private static final int MAX_NUM_OF_DAILY_REWARDS_COUNT = 6;
    private static final int PUZZLE_CHEST_COOLDOWN = 6;

    /**
     * Gate for every save method: writes are skipped until loading has finished, so defaults
     * cannot overwrite stored data.
     */
    private boolean _IsInitialized = false;

    private int _ExperimentDifficultState = 0;

    /**
     * Set back to 3 by StartExpedition and lowered by DecreaseExpeditionAttempt, never below 0.
     */
    private int _ExpeditionAttempts = 3; //Limited number of attempts
    private int _ExpeditionWins = 0;
    private int _ExpeditionRecord = 0;
    private int _ExpeditionScore = 0;
    /**
     * Only the keys are persisted (as "expbtype" + index); values are always 0 when added and when
     * loaded.
     */
    private ArrayList<Pair> _ExpeditionBonuses = new ArrayList<Pair>(); //key = item type
    /**
     * Appended only to the "expstarted" key; a different suffix would leave the previously stored
     * flag unread, so the expedition would load as not started.
     */
    private final String EXPEDITION_VERSION = "v1";
    private boolean _StartedExpedition = false;

    public PlayerData()
    {

    }

    /**
     * Creates the instance on first call without locking; the object is unusable for progress data
     * until Initialize has been called on it.
     */
    public static PlayerData Get() {if(_Instance == null) _Instance = new PlayerData(); return _Instance;}
    public static void Dispose() {_Instance = null;}

    /**
     * The order matters: arrays must exist before LoadData writes into them, a dev reset must
     * precede loading so defaults are read, and dev options run after loading so they override
     * stored values.
     */
    public void Initialize()
    {
        InitArrays();

        if(Globals.DevResetData)
            ResetData();

        LoadData(); //Load from storage

        InitEvents();

        CheckDevOptions();

        // Set last, so saves triggered by the dev options above (for example SetItemNum) skip
        // local storage; their in-memory changes are written only by a later save.
        _IsInitialized = true;
    }

    private void InitArrays()
    {
        _DailyLevels = new DailyLevels();

        // Eight packs, each row sized by LevelPackSettings.GetLevelsNum; the explicit zeroing
        // matches Java's array defaults.
        _LevelCompleteRates = new int[8][];
        _LevelFailedCounts = new int[8][];
        for(int pack = 0; pack < 8; pack++)
        {
            _LevelCompleteRates[pack] = new int[LevelPackSettings.GetLevelsNum(pack)];
            _LevelFailedCounts[pack] = new int[LevelPackSettings.GetLevelsNum(pack)];
            for(int l = 0; l < LevelPackSettings.GetLevelsNum(pack); l++)
            {
                _LevelCompleteRates[pack][l] = 0;
                _LevelFailedCounts[pack][l] = 0;
            }
        }
        _GemSets = new boolean[4];
        _Items = new ArrayList<Integer>();
        // These sizes (9 items, 4 part counters, 48 relics, 40 tutorials) must match the fixed
        // loop bounds in LoadLocal and the save methods, which index without checks.
        for(int i = 0; i < 9; i++)
            _Items.add(0);
        _RelicParts = new ArrayList<Integer>();
        for(int i = 0; i < 4; i++)
            _RelicParts.add(0);
        _Relics = new ArrayList<Boolean>();
        for(int i = 0; i < 48; i++)
            _Relics.add(false);
        _Tutorials = new ArrayList<Boolean>();
        for(int i = 0; i < 40; i++)
            _Tutorials.add(false);

        _TreasureRewards = new boolean[9]; for(int i = 0; i < 9; i++) _TreasureRewards[i] = false;
        _RelicRewards = new boolean[48]; for(int i = 0; i < 48; i++) _RelicRewards[i] = false;
    }

    /**
     * Day of month of yesterday; on the 1st it gives the last day of the previous month, for
     * example 30 or 31.
     */
    private int GetPreviousDayNum()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1); //Go to yesterday
        int day = calendar.get(Calendar.DATE);
        return day;
    }

    /**
     * Continues the streak when the last reward was given yesterday, otherwise restarts at tier 1.
     * It shows the current tier, records today, advances the tier capped at 6, then saves.
     * Example: rewards on the 4th (tier 1 to 2) and the 5th (2 to 3); skipping the 6th, on the 7th
     * yesterday is 6, not 5, so the tier restarts at 1.
     */
    public void AddDailyReward()
    {
        if(GetPreviousDayNum() != _DailyRewardAddedDay) //Different day, reset count
            _DailyRewardCount = 1;

        WindowDailyReward window = new WindowDailyReward(_DailyRewardCount);
        WindowGui.Get().AddWindow(window);

        _DailyRewardAddedDay = Calendar.getInstance().get(Calendar.DATE);
        _DailyRewardCount++;

        if(_DailyRewardCount > MAX_NUM_OF_DAILY_REWARDS_COUNT)
            _DailyRewardCount = MAX_NUM_OF_DAILY_REWARDS_COUNT;

        SaveLocalData();
    }

    /**
     * True whenever today's day of month differs from the day the last daily reward was recorded.
     */
    public boolean CheckNewDay()
    {
        return Calendar.getInstance().get(Calendar.DATE) != _DailyRewardAddedDay;
    }

    private void GenerateDailyLevels()
    {
        _DailyLevels.RandomizeLevels();
        _DailyLevels.ResetRatings();
    }

    /**
     * AddDailyReward already saved before the levels were rerolled, so this second full save is
     * what persists the new daily levels and ratings.
     */
    public void OnNewDay()
    {
        AddDailyReward();
        GenerateDailyLevels();

        SaveLocalData(); //Save daily level reward reset
    }

    public void CheckNewUserExperiments()
    {

    }

    public void SetNewUserParameters()
    {

    }

    /**
     * Fallback for stores without the "exists" marker: a nonzero rating stored for pack 0 level 0
     * counts as existing progress, so LoadLocal still reads it. Any exception counts as no data.
     */
    private boolean CheckBuggedData(Preferences pref)
    {
        try
        {
            if (pref.getInteger(GetLevelString(0, 0), 0) > 0)
            {
                System.out.println("BUGGED DATA AVAILABLE");
                return true;
            } else
                return false;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    private void LoadData()
    {
        LoadLocal();
    }

    private void LoadLocal()
    {
        // With neither the marker nor the fallback data present, loading stops here and the
        // InitArrays defaults stay in place.
        Preferences pref = Tools.GetPreferences();

        if(!pref.getBoolean("exists", false) && !CheckBuggedData(pref))
            return;

        System.out.println("Load local data");

        LoadExperiments();

        // Each pack is read in order up to and including its first zero rating, so that level's
        // failed count is loaded too; later levels keep their defaults.
        for (int i = 0; i < 8; i++)
        {
            for (int l = 0; l < LevelPackSettings.GetLevelsNum(i); l++)
            {
                _LevelCompleteRates[i][l] = pref.getInteger(GetLevelString(i, l), 0);
                _LevelFailedCounts[i][l] = pref.getInteger(GetLevelFailedCountString(i, l), 0);

                if (_LevelCompleteRates[i][l] == 0)
                {
                    if(l > 0)
                        System.out.println("Loaded " + l + " levels at " + i);
                    break;
                }
            }
        }

        // Fifteen daily level slots, each a pack, level id and rating, using the same key layout
        // as the two save methods that write them.
        for (int l = 0; l < 15; l++)
        {
            int pack = pref.getInteger("dlp" + l, 0);
            int levelId = pref.getInteger("dlid" + l, 0);
            int rating = pref.getInteger("dlrat" + l, 0);
            _DailyLevels.SetLevel(l, pack, levelId);
            _DailyLevels.SetRating(l, rating);
            _DailyLevels.SetGotReward(pref.getBoolean("dlrew", false));
        }

        _StartedExpedition = pref.getBoolean("expstarted" + EXPEDITION_VERSION, false);
        _ExpeditionWins = pref.getInteger("expwins", 0);
        _ExpeditionAttempts = pref.getInteger("expattm", 3);
        _ExpeditionRecord = pref.getInteger("exprec", 0);
        _ExpeditionScore = pref.getInteger("expscore", 0);
        _ExpeditionBonuses = new ArrayList<Pair>();
        // Bonuses are rebuilt from their stored types only, with value 0; the stored count is read
        // again on every pass of the loop.
        for(int i = 0; i < pref.getInteger("expbcount", 0); i++)
            _ExpeditionBonuses.add(new Pair(pref.getInteger("expbtype" + i, 0), 0));

        for(int i = 0; i < 4; i++)
            _RelicParts.set(i, pref.getInteger("relictpart" + i, 0));
        for(int i = 0; i < 48; i++)
            _Relics.set(i, pref.getBoolean("relic" + i, false));
        for(int i = 0; i < 48; i++)
            _RelicRewards[i] = pref.getBoolean("relicrewards" + i, false);
        _AbyssCrystals = pref.getInteger("abysscrystals", 0);
        _RelaxSeashells = pref.getInteger("relaxseashells", 0);
        _Tokens = pref.getInteger("tokens", 0);

        _TempAdsDisableTime = pref.getLong("tempdisableads", 0);

        _IsConnectedGooglePlayServices = pref.getBoolean("isconnps", false);

        // A missing key gives the full cooldown of 6, matching the field default.
        _PuzzleChestCooldown = pref.getInteger("puzzlechestcd", PUZZLE_CHEST_COOLDOWN);

        for(int i = 0; i < 9; i++)
            _Items.set(i, pref.getInteger("item" + i, 0));
        for(int i = 0; i < 40; i++)
            _Tutorials.set(i, pref.getBoolean("tutor" + i, false));
        for(int i = 0; i < 4; i++)
            _GemSets[i] = pref.getBoolean("gemsets" + i, false);
        // The selected gem set lives in the static GemSettings field rather than in this object;
        // SaveLocalData reads it back from there.
        GemSettings.SelectedGemSet = pref.getInteger("sgset", 0);

        _LastLevelPack = pref.getInteger("lastlvlpack", 0);

        _IsVoted = pref.getBoolean("voted", false);
        _AdsDisabled = pref.getBoolean("ads", false);

        _DailyRewardAddedDay = pref.getInteger("dailyday", 0);
        _DailyRewardCount = pref.getInteger("dailycount", 1);

        // No default is passed, so missing keys give libGDX's 0. Day 0 never equals a DAY_OF_YEAR
        // value (1..366), so the first GetCurrentVideoRewardsId call resets the counter.
        _VideoRewardsDay = pref.getInteger("vrd");
        _VideoRewardsId = pref.getInteger("vrid");

        _ChestRewardTime = pref.getLong("chestreward", 0);
        // Collected stars are held by TreasureData; they are loaded into it here and read back
        // from it in SaveLocalData.
        TreasureData.Get().InitCollectedStars(pref.getInteger("collectedstars", 0));

        for(int i = 0; i < 9; i++)
            _TreasureRewards[i] = pref.getBoolean("trrewards" + i, false);

        // Volumes are applied directly to GameSound, and SaveLocalData reads them back from
        // GameSound's static fields.
        GameSound.SetMusicVolume(pref.getFloat("musicvol", 1.0f));
        GameSound.SetSoundVolume(pref.getFloat("soundvol", 1.0f));
        _IsEffectsEnabled = pref.getBoolean("effects", true);

        _IsLoginGoogleServicesShowed = pref.getBoolean("loggsshow", false);

        _StarFillCollected = pref.getInteger("starfcol", 0);

        _IsCrystalPassEnabled = pref.getBoolean("cpass", false);
        _IsPearlChestUnlocked = pref.getBoolean("pcunlocked", false);
    }

    private void LoadExperiments()
    {

    }

    private void InitEvents()
    {
        ChristmasData.Get().Initialize();
    }

    /**
     * Clears and flushes the whole preferences store returned by Tools, including keys that this
     * class does not write.
     */
    private void ResetData()
    {
        Tools.GetPreferences().clear();
        Tools.GetPreferences().flush();

        System.out.println("Clear data");
    }

    private String GetLevelString(int i, int l)
    {
        // Example: pack 2, level 5 gives "level2_5".
        return "level" + i + "_" + l;
    }

    private String GetLevelFailedCountString(int i, int l)
    {
        return "lvlfailedcount" + i + "_" + l;
    }

    /**
     * The level ratings here use the non-saving setter, and the coin, item and part changes call
     * save methods that return early because initialization has not finished, so none of this
     * reaches local storage at once.
     */
    private void CheckDevOptions()
    {
        if(Globals.DevOpenLevels)
        {
            if(Globals.DevOpenLevelsCount != 0)
            {
                for (int i = 0; i < Globals.DevOpenLevelsCount; i++)
                    SetLevelRatingWithoutSave(0, i, 3);
            }
            else
            {
                for(int p = 0; p < 8; p++)
                {
                    for (int i = 0; i < LevelPackSettings.GetLevelsNum(p); i++)
                        SetLevelRatingWithoutSave(p, i, 3);
                }
            }
        }
        if(Globals.DevDisableVote)
            _IsVoted = false;
        if(Globals.DevGold)
            ChangeCoins(99999);
        if(Globals.DevBonuses)
        {
            for (int i = 0; i <= 3; i++)
                SetItemNum(i, 100);
        }
        if(Globals.DevRelicParts)
            for(int i = 0; i < 4; i++)
                Get().ChangeRelicParts(i, 30000);
        if(Globals.DevPrintLevelTurns)
        {
            LevelSettings.GameType = 1;
            LevelSettings.LevelPackId = 0;
            AdaptiveDifficult adaptive = new AdaptiveDifficult();
            // Prints turn counts for 225 levels of the classic pack, passing i % 7 as the second
            // argument and setting the static LevelSettings fields first.
            for(int i = 0; i < 15*15; i++)
            {
                LevelSettings.LevelId = i;
                System.out.println(i + ":" + adaptive.CalculateTurns(LevelPackClassic.GetLevel(i), i % 7));
            }
        }
    }

    /**
     * Sets the static LevelSettings fields for each level before computing turns; afterwards only
     * LevelId is reset to 0, while GameType and LevelPackId keep the values set here.
     */
    private void PrintLevelDiff(int pack, int start, int count)
    {
        AdaptiveDifficult adaptive = new AdaptiveDifficult();
        LevelSettings.GameType = 1;
        LevelSettings.LevelPackId = pack;
        for(int i = start; i < start + count; i++)
        {
            LevelSettings.LevelId = i;
            System.out.println(i + ": " + adaptive.CalculateTurns(LevelPackSettings.GetLevel(pack, i), i % 7));
        }
        LevelSettings.LevelId = 0;
    }

    /**
     * Local data is cleared and the app exits only inside the completion callback, after the
     * remote reset reports back; databaseError is not inspected.
     */
    public void ResetPlayerData()
    {
        FirebaseDatabaseApi.Get().ResetAllPlayerData(new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                ResetData();
                Gdx.app.exit();
            }
        });
    }


    /**
     * Writes just this level's two keys locally, then stores the pack remotely; before Initialize
     * neither write happens.
     */
    public void SaveLevel(int pack, int index)
    {
        if(!_IsInitialized)
            return;

        SaveLocalLevel(pack, index);
        FirebaseDatabaseApi.Get().StoreLevelPack(pack); //Set new level pack
    }

    private void SaveLocalLevel(int pack, int index)
    {
        if(!_IsInitialized)
            return;

        // Exceptions, such as those from an out-of-range pack or index, are printed and swallowed
        // so callers continue.
        try
        {
            System.out.println("Save local level " +
                    pack + " " + index);

            Preferences pref = Tools.GetPreferences();

            pref.putBoolean("exists", true);
            pref.putInteger(GetLevelString(pack, index), _LevelCompleteRates[pack][index]);
            pref.putInteger(GetLevelFailedCountString(pack, index), _LevelFailedCounts[pack][index]);

            pref.flush();
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    /**
     * Uses the same stop rule as LoadLocal: each pack is written up to and including its first
     * zero rating, and keys for later levels are left unchanged.
     */
    private void SaveLocalLevels()
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putBoolean("exists", true);

        System.out.println("Save local levels");
        for(int pack = 0; pack < 8; pack++)
        {
            for(int l = 0; l < LevelPackSettings.GetLevelsNum(pack); l++)
            {
                pref.putInteger(GetLevelString(pack, l), _LevelCompleteRates[pack][l]);
                pref.putInteger(GetLevelFailedCountString(pack, l), _LevelFailedCounts[pack][l]);
                if(_LevelCompleteRates[pack][l] == 0)
                    break;
            }
        }

        pref.flush();
    }

    /**
     * Writes the full snapshot except level progress, expedition state, the ad-free timestamp,
     * puzzle cooldown, the Google connection flag and the video reward counters; those have their
     * own single-key writes.
     */
    public void SaveLocalData()
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        // The "exists" marker is rewritten on every save so that LoadLocal recognizes stored data.
        pref.putBoolean("exists", true);

        pref.putBoolean("ads", _AdsDisabled);
        // The size check guards each get; InitArrays always creates 9 slots.
        for(int i = 0; i < 9; i++)
            if(i < _Items.size())
                pref.putInteger("item" + i, _Items.get(i));
        for(int i = 0; i < 4; i++)
            pref.putBoolean("gemsets" + i, _GemSets[i]);
        for(int i = 0; i < 4; i++)
            pref.putInteger("relictpart" + i, _RelicParts.get(i));
        for(int i = 0; i < 48; i++)
            pref.putBoolean("relic" + i, _Relics.get(i));
        for(int i = 0; i < 48; i++)
            pref.putBoolean("relicrewards" + i, _RelicRewards[i]);
        pref.putInteger("sgset", GemSettings.SelectedGemSet);
        pref.putBoolean("voted", _IsVoted);

        pref.putInteger("dailycount", _DailyRewardCount);
        pref.putInteger("dailyday", _DailyRewardAddedDay);

        pref.putFloat("soundvol", GameSound.SoundVolume);
        pref.putFloat("musicvol", GameSound.MusicVolume);
        pref.putBoolean("effects", _IsEffectsEnabled);

        pref.putInteger("lastlvlpack", _LastLevelPack);

        pref.putInteger("tokens", _Tokens);
        pref.putInteger("abysscrystals", _AbyssCrystals);
        pref.putInteger("relaxseashells", _RelaxSeashells);

        pref.putLong("chestreward", _ChestRewardTime);

        for(int i = 0; i < 40; i++)
            pref.putBoolean("tutor" + i, _Tutorials.get(i));

        pref.putInteger("collectedstars", TreasureData.Get().GetCollectedStars());

        pref.putBoolean("loggsshow", _IsLoginGoogleServicesShowed);

        pref.putInteger("starfcol", _StarFillCollected);

        for(int i = 0; i < 9; i++)
            pref.putBoolean("trrewards" + i, _TreasureRewards[i]);

        // The same daily-level keys are also written by SaveLocalDailyLevelsData, which saves only
        // this group.
        for (int l = 0; l < 15; l++)
        {
            pref.putInteger("dlp" + l, _DailyLevels.GetLevel(l).GetKey());
            pref.putInteger("dlid" + l, _DailyLevels.GetLevel(l).GetValue());
            pref.putInteger("dlrat" + l, _DailyLevels.GetRating(l));
        }
        pref.putBoolean("dlrew", _DailyLevels.HasGotReward());

        pref.putBoolean("cpass", _IsCrystalPassEnabled);
        pref.putBoolean("pcunlocked", _IsPearlChestUnlocked);

        pref.flush();
    }

    public void SaveLocalDailyLevelsData()
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putBoolean("exists", true);

        for (int l = 0; l < 15; l++)
        {
            pref.putInteger("dlp" + l, _DailyLevels.GetLevel(l).GetKey());
            pref.putInteger("dlid" + l, _DailyLevels.GetLevel(l).GetValue());
            pref.putInteger("dlrat" + l, _DailyLevels.GetRating(l));
        }
        pref.putBoolean("dlrew", _DailyLevels.HasGotReward());

        pref.flush();
    }

    private void SaveExperiments()
    {

    }

    public void SaveLocalTutorialsData()
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putBoolean("exists", true);

        for(int i = 0; i < 40; i++)
            pref.putBoolean("tutor" + i, _Tutorials.get(i));

        pref.flush();
    }

    public void SaveLocalItemsData()
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putBoolean("exists", true);

        for(int i = 0; i < 9; i++)
            if(i < _Items.size())
                pref.putInteger("item" + i, _Items.get(i));

        pref.flush();
    }

    public void SaveLocalRelicsData()
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putBoolean("exists", true);

        for(int i = 0; i < 4; i++)
            pref.putInteger("relictpart" + i, _RelicParts.get(i));
        for(int i = 0; i < 48; i++)
            pref.putBoolean("relic" + i, _Relics.get(i));
        for(int i = 0; i < 48; i++)
            pref.putBoolean("relicrewards" + i, _RelicRewards[i]);

        pref.flush();
    }

    /**
     * Writes one integer plus the "exists" marker and flushes; its body is identical to the int
     * overload of SaveLocalData below.
     */
    private void SaveLocalInt(String key, int value)
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putBoolean("exists", true);

        pref.putInteger(key, value);

        pref.flush();
    }

    /**
     * This overload of the name SaveLocalData writes only one key; calls with no arguments go to
     * the full snapshot instead.
     */
    private void SaveLocalData(String key, int value)
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putBoolean("exists", true);

        pref.putInteger(key, value);

        pref.flush();
    }

    private void SaveLocalBool(String key, boolean value)
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putBoolean("exists", true);

        pref.putBoolean(key, value);

        pref.flush();
    }

    /**
     * Unlike the other single-key savers, this one does not set the "exists" marker.
     */
    private void SaveLocalString(String key, String data)
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putString(key, data);

        pref.flush();
    }

    private void SaveLocalLong(String key, long value)
    {
        if(!_IsInitialized)
            return;

        Preferences pref = Tools.GetPreferences();

        pref.putBoolean("exists", true);

        pref.putLong(key, value);

        pref.flush();
    }

    /**
     * Full snapshot plus every pack's level grid; SaveLocalLevel covers only one level.
     */
    public void SaveLocal()
    {
        if(!_IsInitialized)
            return;

        SaveLocalData();
        SaveLocalLevels();
    }

    public long GetTempDisableAdsTimeLeft()
    {
        // The ad-free window is 24 hours (86400000 ms) from the stored time. Example: disabled at
        // T; at T + 23 h about 3600000 ms remain, and from T + 24 h the result is clamped to 0.
        // With the initial timestamp 0 the result is 0.
        long diff = _TempAdsDisableTime + 86400000L - System.currentTimeMillis();
        if(diff < 0)
            diff = 0;

        return diff;
    }

    public boolean IsTempDisabledAds()
    {
        return GetTempDisableAdsTimeLeft() > 0;
    }

    public void SetTempDisabledAds()
    {
        // Wall-clock milliseconds, so IsTempDisabledAds stays true until 24 hours have passed.
        _TempAdsDisableTime = System.currentTimeMillis();
        SaveLocalLong("tempdisableads", _TempAdsDisableTime);
    }

    /**
     * Marks the reward as taken, raises the daily achievement and grants 200 coins through
     * AddCoins, which also reports analytics and saves items locally and remotely. The final full
     * save persists the taken flag.
     */
    public void GetDailyLevelReward()
    {
        _DailyLevels.SetGotReward(true);
        Achievements.Get().IncrementDailyAchievements();
        AddCoins(200);
        WindowReward window = new WindowReward(200);
        WindowGui.Get().AddWindow(window);

        SaveLocalData(); //Save new daily level data things
    }

    public boolean HasBoughtAdsDisable()
    {
        return _AdsDisabled;
    }

    /**
     * The remote store runs on every call; the local flag and full save change only on the first
     * call.
     */
    public void DisableAds()
    {
        FirebaseDatabaseApi.Get().StoreAdsDisabled();

        if(_AdsDisabled)
            return;

        _AdsDisabled = true;
        SaveLocalData();
    }

    /**
     * Dev flags take priority: DevTestAds shows ads even after a purchase, and DevDisableAds hides
     * them without one.
     */
    public boolean IsAdsDisabled()
    {
        if(Globals.DevTestAds)
            return false;
        if(Globals.DevDisableAds)
            return true;

        return _AdsDisabled;
    }

    public void SetConnectedGooglePlayServices()
    {
        _IsConnectedGooglePlayServices = true;
        SaveLocalBool("isconnps", true);
    }

    public boolean IsConnectedGooglePlayServices()
    {
        return _IsConnectedGooglePlayServices;
    }

    public String GetAccountName()
    {
        return GoogleApi.Get().GetAccountName();
    }

    public void AddStatistics(int key)
    {

    }

    public int GetStatistic(int key)
    {
        return 0;
    }


    public boolean IsEffectsEnabled()
    {
        return _IsEffectsEnabled;
    }

    public void SetEffectsState(boolean state)
    {
        _IsEffectsEnabled = state;
        SaveLocalData();
    }

    /**
     * Out-of-range or negative indexes give 0 through the caught exception.
     */
    public int GetLevelFailedCount(int pack, int index)
    {
        try
        {
            return _LevelFailedCounts[pack][index];
        }
        catch (Exception ex)
        {
            return 0;
        }
    }

    /**
     * Explicit checks return 0 for a null grid or a pack or index past the end; a negative index
     * is caught and also gives 0.
     */
    public int GetLevelRating(int pack, int index)
    {
        try
        {
            if (_LevelCompleteRates == null)
                return 0;
            if (_LevelCompleteRates.length <= pack)
                return 0;
            if (_LevelCompleteRates[pack].length <= index)
                return 0;
            return _LevelCompleteRates[pack][index];
        }
        catch (Exception ex)
        {
            return 0;
        }
    }

    /**
     * Clamps the value to 0..3 (for example 5 becomes 3, -1 becomes 0), stores it, then saves the
     * level locally and the pack remotely. Exceptions are printed.
     */
    public void SetLevelRating(int pack, int index, int value)
    {
        try
        {
            if (_LevelCompleteRates.length >= pack)
                if (_LevelCompleteRates[pack].length > index)
                {
                    if (value < 0)
                        value = 0;
                    if (value > 3)
                        value = 3;
                    _LevelCompleteRates[pack][index] = value;
                    SaveLevel(pack, index);
                }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Failures are counted only for levels not yet completed, and both of that level's keys are
     * written.
     */
    public void OnLevelFailed(int pack, int level)
    {
        if(GetLevelRating(pack, level) == 0)
        {
            _LevelFailedCounts[pack][level]++;
            SaveLocalLevel(pack, level); //Save data
        }
    }

    /**
     * Same clamping as SetLevelRating but memory only; CheckDevOptions uses it before
     * initialization.
     */
    public void SetLevelRatingWithoutSave(int pack, int index, int value)
    {
        try
        {
            if (_LevelCompleteRates.length >= pack)
                if (_LevelCompleteRates[pack].length > index)
                {
                    if (value < 0)
                        value = 0;
                    if (value > 3)
                        value = 3;
                    _LevelCompleteRates[pack][index] = value;
                }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Assumes contiguous completion. Example: ratings [3,2,0,1] give last completed id 1, so the
     * count is 2 and the trailing 1 is ignored.
     */
    public int GetCountOfLevelsCompleted(int pack)
    {
        return GetLastCompletedLevelId(pack) + 1;
    }

    /**
     * True only when the pack has no zero rating at all.
     */
    public boolean IsLevelPackCompleted(int pack)
    {
        return GetLastCompletedLevelId(pack) >= LevelPackSettings.GetLevelsNum(pack) - 1;
    }

    public int GetCountOfLevelsCompleted()
    {
        int c = 0;
        for(int i = 0; i < 8; i++)
            c += GetLastCompletedLevelId(i) + 1;
        return c;
    }

    /**
     * Returns the index just before the first zero rating, which is -1 when level 0 is unrated, so
     * the counting methods yield 0.
     */
    public int GetLastCompletedLevelId(int packId)
    {
        for(int i = 0; i < LevelPackSettings.GetLevelsNum(packId); i++)
            if(_LevelCompleteRates[packId][i] == 0)
                return i - 1;

        return LevelPackSettings.GetLevelsNum(packId) - 1;
    }

    /**
     * An out-of-range id prints the exception and gives 0.
     */
    public int GetItemNum(int item)
    {
        try
        {
            return _Items.get(item);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }
    /**
     * A failed set is printed, but the local item save and the remote store still run with the
     * given id and count.
     */
    public void SetItemNum(int item, int num)
    {
        try
        {
            _Items.set(item, num);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        SaveLocalItemsData();
        FirebaseDatabaseApi.Get().StoreItem(item, num);
    }
    public void SetItemNumWithoutSave(int item, int num)
    {
        try
        {
            _Items.set(item, num);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Adds a signed delta, clamps at 0 and goes through SetItemNum so both saves happen. Example:
     * 5 items with change -8 gives 0.
     */
    public void ChangeItemNum(int item, int changeTo)
    {
        try
        {
            int num = _Items.get(item) + changeTo;
            if (num < 0)
                num = 0;
            SetItemNum(item, num);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Only positive amounts are reported as earned currency; any amount changes item slot 4, which
     * holds coins.
     */
    public void ChangeCoins(int changeTo)
    {
        if(changeTo > 0)
        {
            try
            {
                AnalyticsApi.Get().SendEarnVirtualCurrencyEvent(changeTo);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        ChangeItemNum(4, changeTo);
    }
    public void AddCoins(int changeTo)
    {
        ChangeCoins(changeTo);
    }

    public int GetCoins()
    {
        try
        {
            return _Items.get(4);
        }
        catch (Exception ex)
        {
            return 0;
        }
    }

    /**
     * There is no bounds check; a type outside 0..3 throws.
     */
    public void UnlockGemSet(int type)
    {
        _GemSets[type] = true;
        SaveLocalData();
    }
    /**
     * Set 0 counts as owned regardless of its stored flag; out-of-range types count as not owned.
     */
    public boolean HasGemSet(int type)
    {
        if(type == 0)
            return true;
        if(type < 0 || type >= 4)
            return false;
        return _GemSets[type];
    }
    public void SetSelectedGemSet(int type)
    {
        GemSettings.SelectedGemSet = type;
        SaveLocalData();
    }

    public int GetLastLevelPack()
    {
        return _LastLevelPack;
    }

    public void SetLastLevelPack(int pack)
    {
        _LastLevelPack = pack;
        // Writes only this key through the int overload, not the full snapshot.
        SaveLocalData("lastlvlpack", _LastLevelPack);
    }

    /**
     * Out-of-range types are ignored before any analytics event is sent; valid ones are saved
     * through the full snapshot.
     */
    public void GainTreasureReward(int type)
    {
        if(type < 0 || type >= 9)
            return;

        AnalyticsApi.Get().SendEvent("Gain Treasure Reward: " + type);

        _TreasureRewards[type] = true;

        SaveLocalData();
    }

    /**
     * Valid rewards are persisted through the relic group save, which also writes parts and owned
     * flags.
     */
    public void GainRelicReward(int type)
    {
        if(type < 0 || type >= 48)
            return;

        AnalyticsApi.Get().SendEvent("Gain Relic Reward: " + type);

        _RelicRewards[type] = true;

        SaveLocalRelicsData();
    }

    public boolean HasGotTreasureReward(int type)
    {
        if(type < 0 || type >= 9)
            return false;
        return _TreasureRewards[type];
    }

    public boolean HasGotRelicReward(int type)
    {
        if(type < 0 || type >= 48)
            return false;
        return _RelicRewards[type];
    }

    /**
     * The id must be 0..39, otherwise ArrayList.set throws.
     */
    public void SetTutorialCompleted(int id)
    {
        _Tutorials.set(id, true);
        SaveLocalTutorialsData();
    }

    public boolean IsTutorialCompleted(int id)
    {
        // With this dev flag, every tutorial reports incomplete and is shown again.
        if(Globals.DevForcedTutorials)
            return false;
        return _Tutorials.get(id);
    }

    /**
     * Math.abs makes the sign of num irrelevant: Add(-5) adds 5 and Remove(-5) subtracts 5.
     */
    public void AddAbyssCrystals(int num)
    {
        _AbyssCrystals += Math.abs(num);
        SaveLocalData("abysscrystals", _AbyssCrystals);
    }
    public void RemoveAbyssCrystals(int num)
    {
        _AbyssCrystals -= Math.abs(num);
        SaveLocalData("abysscrystals", _AbyssCrystals);
    }
    public int GetAbyssCrystals()
    {
        return _AbyssCrystals;
    }
    /**
     * Takes a signed change: positive adds, negative subtracts.
     */
    public void ChangeRelaxSeashells(int num)
    {
        _RelaxSeashells += num;
        SaveLocalData("relaxseashells", _RelaxSeashells);
    }
    public int GetRelaxSeashells()
    {
        return _RelaxSeashells;
    }
    /**
     * The game room achievement is raised by the same absolute amount that is added.
     */
    public void AddTokens(int num)
    {
        _Tokens += Math.abs(num);
        Achievements.Get().IncrementGameRoomAchievments(Math.abs(num));
        SaveLocalData("tokens", _Tokens);
    }
    /**
     * Clamped at 0. Example: 3 tokens, remove 5, gives 0.
     */
    public void RemoveTokens(int num)
    {
        _Tokens -= Math.abs(num);
        if(_Tokens < 0)
            _Tokens = 0;
        SaveLocalData("tokens", _Tokens);
    }
    public int GetTokens()
    {
        return _Tokens;
    }

    /**
     * Out-of-range ids are ignored; valid ones are saved through the full snapshot.
     */
    public void AddRelic(int num)
    {
        if(num >= 0 && num < _Relics.size())
        {
            _Relics.set(num, true);
            SaveLocalData();
        }
    }

    public boolean HasRelic(int num)
    {
        if(num >= 0 && num < _Relics.size())
        {
            return _Relics.get(num);
        }
        return false;
    }

    public int GetRelicParts(int num)
    {
        if(num >= 0 && num < _RelicParts.size())
        {
            return _RelicParts.get(num);
        }
        return 0;
    }

    /**
     * The id is not range-checked; the result is clamped at 0 before the relic group save.
     */
    public void ChangeRelicParts(int id, int change)
    {
        _RelicParts.set(id, _RelicParts.get(id) + change);
        if(_RelicParts.get(id) < 0)
            _RelicParts.set(id, 0);

        SaveLocalRelicsData();
    }

    /**
     * Pairs whose id is outside the counter range are skipped; negative values subtract and clamp
     * at 0. One save covers the whole list.
     */
    public void AddRelicParts(ArrayList<Pair> parts/*key: id. value: number*/)
    {
        for(int i = 0; i < parts.size(); i++)
        {
            Pair part = parts.get(i);
            if(part.GetKey() >= 0 && part.GetKey() < _RelicParts.size())
            {
                _RelicParts.set(part.GetKey(), _RelicParts.get(part.GetKey()) + part.GetValue());
                if(_RelicParts.get(part.GetKey()) < 0)
                    _RelicParts.set(part.GetKey(), 0);
            }
        }

        SaveLocalRelicsData();
    }

    /**
     * Subtracts each pair's value and clamps at 0. Example: 2 parts, remove 5, gives 0.
     */
    public void RemoveRelicParts(ArrayList<Pair> parts)
    {
        for(int i = 0; i < parts.size(); i++)
        {
            Pair part = parts.get(i);
            if(part.GetKey() >= 0 && part.GetKey() < _RelicParts.size())
            {
                _RelicParts.set(part.GetKey(), _RelicParts.get(part.GetKey()) - part.GetValue());
                if(_RelicParts.get(part.GetKey()) < 0)
                    _RelicParts.set(part.GetKey(), 0);
            }
        }

        SaveLocalRelicsData();
    }

    /**
     * Checks the 48 owned relic flags, not the part counters.
     */
    public boolean CollectedAllRelicParts()
    {
        for(int i = 0; i < 48; i++)
            if(!HasRelic(i))
                return false;
        return true;
    }

    public int GetUnlockedRelicCount()
    {
        int p = 0;
        for(int i = 0; i < _Relics.size(); i++)
            if(_Relics.get(i))
                p++;
        return p;
    }

    /**
     * Adds without a clamp; only RemoveStarFillCollected clamps at 0.
     */
    public void AddStarFillCollected(int num)
    {
        _StarFillCollected += num;
        SaveLocalData("starfcol", _StarFillCollected);
    }
    public void SetStarFillCollected(int num)
    {
        _StarFillCollected = num;
        SaveLocalData("starfcol", _StarFillCollected);
    }
    public void RemoveStarFillCollected(int num)
    {
        _StarFillCollected -= num;
        if(_StarFillCollected < 0)
            _StarFillCollected = 0;
        SaveLocalData("starfcol", _StarFillCollected);
    }
    public int GetStarFillCollected()
    {
        return _StarFillCollected;
    }

    public void ShowPuzzleChest()
    {
        PuzzleChestSettings.ShowPuzzleWindow(_CurrentPuzzleChestType);
    }

    /**
     * Needs at least 10 completed levels across all packs and the cooldown at 0 or below.
     */
    public boolean IsPuzzleChestAvailable()
    {
        return PlayerData.Get().GetCountOfLevelsCompleted() >= 10 && _PuzzleChestCooldown <= 0;
    }

    /**
     * Restores the cooldown of 6 and flips the chest type between 0 and 1; only the cooldown is
     * written to preferences.
     */
    public void ResetPuzzleChestCooldown()
    {
        _PuzzleChestCooldown = PUZZLE_CHEST_COOLDOWN;

        _CurrentPuzzleChestType = _CurrentPuzzleChestType == 0 ? 1 : 0;

        SaveLocalData("puzzlechestcd", _PuzzleChestCooldown);
    }

    /**
     * Has no lower bound, so the value can go below 0; availability still holds because the check
     * is "<= 0".
     */
    public void DecreasePuzzleChestCooldown()
    {
        _PuzzleChestCooldown--;

        SaveLocalData("puzzlechestcd", _PuzzleChestCooldown);
    }

    /**
     * Adds the same bundle amount to each of items 0..3, each through ChangeItemNum, so there are
     * four local saves and four remote stores.
     */
    public void UnpackBonusesBundle(int index)
    {
        int num = ItemType.GetBundleValue(index);
        for(int i = 0; i <= 3; i++)
        {
            ChangeItemNum(i, num);
        }
    }

    /**
     * Counts bonus entries whose key equals the given type, so duplicates are counted
     * individually.
     */
    public int GetCountOfExpeditionBonuses(int id)
    {
        int c = 0;
        for(int i = 0; i < _ExpeditionBonuses.size(); i++)
            if(_ExpeditionBonuses.get(i).GetKey() == id)
                c++;
        return c;
    }

    public boolean StartedExpedition()
    {
        return _StartedExpedition;
    }

    /**
     * Resets wins, attempts and bonuses and sets items 5..8 to 3, 3, 2 and 2 through SetItemNum.
     * Score and record are kept. A stored bonus count of 0 makes old "expbtype" keys unread on the
     * next load.
     */
    public void StartExpedition()
    {
        _StartedExpedition = true;

        _ExpeditionWins = 0;
        _ExpeditionAttempts = 3;
        _ExpeditionBonuses = new ArrayList<Pair>();

        SetItemNum(5, 3);
        SetItemNum(6, 3);
        SetItemNum(7, 2);
        SetItemNum(8, 2);

        SaveLocalInt("expbcount", 0);
        SaveLocalInt("expwins", _ExpeditionWins);
        SaveLocalInt("expattm", _ExpeditionAttempts);
        SaveLocalBool("expstarted" + EXPEDITION_VERSION, _StartedExpedition);
    }
    public int GetExpeditionAttempts()
    {
        return _ExpeditionAttempts;
    }
    /**
     * Stops at 0 and saves only when the value actually changed.
     */
    public void DecreaseExpeditionAttempt()
    {
        if(_ExpeditionAttempts > 0)
        {
            _ExpeditionAttempts--;

            SaveLocalInt("expattm", _ExpeditionAttempts);
        }
    }
    public void IncreaseExpeditionWins()
    {
        _ExpeditionWins++;

        SaveLocalInt("expwins", _ExpeditionWins);
    }
    public int GetExpeditionWins()
    {
        return _ExpeditionWins;
    }

    public int GetExpeditionScore()
    {
        return _ExpeditionScore;
    }
    /**
     * The running score is saved, and a new high goes through SetExpeditionRecord, which also
     * reports it to GoogleApi.
     */
    public void IncreaseExpeditionScore(int num)
    {
        _ExpeditionScore += num;

        SaveLocalInt("expscore", _ExpeditionScore);

        if (_ExpeditionScore > _ExpeditionRecord)
        {
            SetExpeditionRecord(_ExpeditionScore);
        }
    }

    /**
     * Writes the count first, then rewrites every stored type from index 0, keeping the keys in
     * step with the list.
     */
    public void AddExpeditionBonus(int type)
    {
        _ExpeditionBonuses.add(new Pair(type, 0));
        SaveLocalInt("expbcount", _ExpeditionBonuses.size());
        for(int i = 0; i < _ExpeditionBonuses.size(); i++)
            SaveLocalInt("expbtype" + i, _ExpeditionBonuses.get(i).GetKey());
    }

    public boolean HasAnyExpeditionBonus()
    {
        return _ExpeditionBonuses.size() > 0;
    }

    public int GetExpeditionRecord()
    {
        return _ExpeditionRecord;
    }
    /**
     * Only strictly higher values are stored and reported, so equal or lower scores change
     * nothing.
     */
    public void SetExpeditionRecord(int value)
    {
        if(value > _ExpeditionRecord)
        {
            _ExpeditionRecord = value;

            SaveLocalInt("exprec", _ExpeditionRecord);

            GoogleApi.Get().SetExpeditionRecord(_ExpeditionRecord);
        }
    }

    public boolean IsCrystalPassEnabled()
    {
        // The dev flag reports the pass as disabled regardless of the stored state.
        if(Globals.DevCrystalPassDisabled)
            return  false;

        return _IsCrystalPassEnabled;
    }
    /**
     * Enabling an already enabled pass returns without saving; any other call stores the state and
     * saves.
     */
    public void SetCrystalPassEnabled(boolean state)
    {
        if(_IsCrystalPassEnabled && state)
            return;

        _IsCrystalPassEnabled = state;
        SaveLocalData();
    }
    public boolean IsPearlChestUnlocked()
    {
        return _IsPearlChestUnlocked;
    }
    public void SetPearlChestUnlocked()
    {
        _IsPearlChestUnlocked = true;
        SaveLocalData();
    }

    public int GetExperimentDifficultState()
    {
        return _ExperimentDifficultState;
    }

    public void StoreLevelSaved(String data)
    {
        SaveLocalString("savedlevel", data);
    }

    /**
     * Reads and then clears the entry by storing an empty string; returns "" when nothing is
     * saved. After Initialize a second call gives "".
     */
    public String FetchSavedLevelAndClear()
    {
        String data = Tools.GetPreferences().getString("savedlevel", "");
        StoreLevelSaved("");

        return data;
    }

    /**
     * Sums ratings up to the first zero. Example: [3,2,1,0,3] gives 6.
     */
    public int GetStarsCollectedInPack(int index)
    {
        int c = 0;
        for(int i = 0; i < LevelPackSettings.GetLevelsNum(index); i++)
        {
            int val = _LevelCompleteRates[index][i];
            if(val == 0)
                break;
            c += val;
        }
        return c;
    }

    /**
     * Debug reload of every level of every pack, not stopping at zero ratings, between two heap
     * prints.
     */
    public void TESTMEM()
    {
        Globals.PrintHeap(0);
        Preferences pref = Tools.GetPreferences();

        for(int i = 0; i < 8; i++)
        {
            for(int l = 0; l < LevelPackSettings.GetLevelsNum(i); l++)
            {
                _LevelCompleteRates[i][l] = pref.getInteger(GetLevelString(i, l), 0);
                _LevelFailedCounts[i][l] = pref.getInteger(GetLevelFailedCountString(i, l), 0);
            }
        }

        Globals.CheckHeap();
        Globals.PrintHeap(1);
    }

    /**
     * Sets the first num ratings of the pack to 3 in memory only, stopping at the pack's length.
     */
    public void SetTestLevels(int level, int num)
    {
        for(int i = 0; i < num; i++)
        {
            if(i >= _LevelCompleteRates[level].length)
                break;
            _LevelCompleteRates[level][i] = 3;
        }
    }

    public void DisableRate()
    {
        _IsVoted = true;
        SaveLocalData();
    }

    public long GetChestRewardTime()
    {
        return _ChestRewardTime;
    }

    public void SaveCurrentChestRewardTime()
    {
        // Stored as wall-clock milliseconds and saved through the full snapshot.
        _ChestRewardTime = Calendar.getInstance().getTimeInMillis();
        SaveLocalData();
    }

    public DailyLevels GetDailyLevels()
    {
        return _DailyLevels;
    }

    /**
     * Resets the counter once per day by day of year: the first call on a new day sets it to 0 and
     * stores both keys.
     */
    public int GetCurrentVideoRewardsId()
    {
        if(_VideoRewardsDay != Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        {
            _VideoRewardsDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            _VideoRewardsId = 0;
            SaveLocalData("vrd", _VideoRewardsDay);
            SaveLocalData("vrid", _VideoRewardsId);
        }
        return _VideoRewardsId;
    }

    /**
     * The counter is capped at 5. Reaching 5 starts the 24-hour ad-free window, and every later
     * call while at 5 restarts that window. Example: the fifth watch of the day raises the counter
     * from 4 to 5 and disables ads.
     */
    public void OnWatchedVideoReward()
    {
        if(_VideoRewardsId < 5)
            _VideoRewardsId++;

        if(_VideoRewardsId == 5)
            SetTempDisabledAds();

        _VideoRewardsDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        SaveLocalData("vrd", _VideoRewardsDay);
        SaveLocalData("vrid", _VideoRewardsId);
    }

    /**
     * The player is marked as voted and saved even if opening the store page throws.
     */
    public void Vote()
    {
        _IsVoted = true;

        try
        {
            Gdx.net.openURI(GAME_ANDROID_URL);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        SaveLocalData();
    }

    public boolean IsRated()
    {
        return _IsVoted;
    }

    public boolean IsLoginGoogleServicesShowed()
    {
        return _IsLoginGoogleServicesShowed;
    }

    public void SetLoginGoogleServicesShowed()
    {
        _IsLoginGoogleServicesShowed = true;
        SaveLocalData();
    }

    public boolean CheckExperimentDisabledAds()
    {
        Preferences pref = Tools.GetPreferences();

        boolean disableAds = pref.getBoolean("disabledadsexp", false);

        return disableAds;
    }

    public void StoreShowInterstitial()
    {
        System.out.println("INT SHOW");
        AnalyticsApi.Get().SendInGameEvent("show_int");
        // A nonzero "showint" value means an interstitial was shown;
        // StoreSuccesfullyShowedInterstitial sets it back to 0 when its close is recorded.
        SaveLocalLong("showint", System.currentTimeMillis());
    }

    public void StoreSuccesfullyShowedInterstitial()
    {
        System.out.println("INT CLOSED");
        AnalyticsApi.Get().SendInGameEvent("end_show_int");
        SaveLocalLong("showint", 0);
    }
}
