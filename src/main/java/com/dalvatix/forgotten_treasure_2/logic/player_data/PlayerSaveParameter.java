/*
 * Declares a flat set of public string constants and nothing else: no methods, no instance state
 * and no call order. Each constant maps a descriptive Java name to a short lower-case value. Many
 * values are abbreviations that differ from their names, so a value cannot be searched for by the
 * constant's name. The values are all distinct from one another.
 */
package com.dalvatix.forgotten_treasure_2.logic.player_data;

public class PlayerSaveParameter
{
    /**
     * Each field is a compile-time constant, so Java copies the literal into every class that
     * reads it. Changing a value therefore needs those classes recompiled, not just this one.
     */
    public static final String SAVE_EXISTS = "exists";
    public static final String SAVED_LEVEL = "savedlevel";
    public static final String RELIC_REWARDS = "relicrewards";
    public static final String STAR_FILL_COLLECTED = "starfcol";
    public static final String TREASURE_REWARDS = "trrewards";
    public static final String LEVEL_FAILED_COUNT = "lvlfailedcount";
    public static final String LEVEL = "level";
    public static final String COLLECTED_STARS = "collectedstars";
    public static final String CHEST_REWARD = "chestreward";
    /**
     * MUSIC_ON and SOUND_ON use the bare words, while the volume keys add a vol suffix, so the two
     * values of each pair never collide.
     */
    public static final String MUSIC_VOL = "musicvol";
    public static final String MUSIC_ON = "music";
    public static final String SOUND_VOL = "soundvol";
    public static final String SOUND_ON = "sound";
    public static final String LAST_LEVEL_PACK = "lastlvlpack";
    public static final String STATISTICS = "statistics";
    public static final String DAILY_REWARD_DAY = "dailyday";
    public static final String DAILY_REWARD_COUNT = "dailycount";
    public static final String TREASURE = "treasure";
    public static final String RELIC = "relic";
    public static final String ITEM = "item";
    public static final String TOKENS = "tokens";
    public static final String PEARL_CHEST_UNLOCKED = "pcunlocked";
    public static final String TUTORIALS = "tutor";
    public static final String ADAPTIVE_DIFFICULT = "adaptive_diff";
    /**
     * The six USE_ALTERNATIVE_LEVELS values differ only in their final letter, a to f, which
     * matches the constant's suffix.
     */
    public static final String USE_ALTERNATIVE_LEVELS_A = "usealtlevelsa";
    public static final String USE_ALTERNATIVE_LEVELS_B = "usealtlevelsb";
    public static final String USE_ALTERNATIVE_LEVELS_C = "usealtlevelsc";
    public static final String USE_ALTERNATIVE_LEVELS_D = "usealtlevelsd";
    public static final String USE_ALTERNATIVE_LEVELS_E = "usealtlevelse";
    public static final String USE_ALTERNATIVE_LEVELS_F = "usealtlevelsf";
    public static final String ALTERNATIVE_LEVELS_I = "altlevsidi";
    public static final String NEW_USER_CLASSIC_PACK_ONLY = "newuserclassicpack";
    public static final String VOTED = "voted";
    public static final String ONE_CONTINUE = "onecont";
    public static final String ADS_DISABLED = "ads";
    public static final String GEM_SETS = "gemsets";
    public static final String SELECTED_GEM_SET = "sgset";
    public static final String TEST_DIFFICULT_A = "testdiffa";
    public static final String TEST_GEM_SPEED_A = "testgemspeeda";
    public static final String LOGIN_GOOGLE_SERVICES_SHOWED = "loggsshow";
    public static final String IS_CONNECTED_PLAY_SERVICES = "isconnps";
    public static final String TEMP_DISABLE_ADS_TIME = "tempdisableads";

    /**
     * These three values spell their constant names in lower case without underscores.
     */
    public static final String ABYSS_CRYSTALS = "abysscrystals";
    public static final String RELAX_SEASHELLS = "relaxseashells";
    public static final String EFFECTS = "effects";

    public static final String DAILY_LEVEL_RATING = "dlrat";
    public static final String DAILY_LEVEL_REWARD = "dlrew";
    public static final String PUZZLE_CHEST_COOLDOWN = "puzzlechestcd";

    public static final String VIDEO_REWARDS_ID = "vrid";
    public static final String VIDEO_REWARDS_DAY = "vrd";
    public static final String DAILY_LEVEL_ID = "dlid";
    public static final String DAILY_LEVEL_PACK = "dlp";

    /**
     * The digit groups in these two names reappear in the values without the underscores.
     */
    public static final String EXPERIMENT_DIFFICULT_19_07_25 = "expdiff190725";
    public static final String EXPERIMENT_DIFFICULT_13_08 = "expdiff1308";
    public static final String EXPERIMENT_DISABLED_INT = "disabledintexp";
    public static final String EXPERIMENT_DISABLED_INT_I = "disabledintexp1";
    public static final String EXPERIMENT_DISABLED_INT_II = "disabledintexp2";
    public static final String EXPERIMENT_DISABLED_ADS = "disabledadsexp";

    /**
     * ADS_II to ADS_IV append their roman suffix in lower case to the EXPERIMENT_DISABLED_ADS
     * value.
     */
    public static final String EXPERIMENT_DISABLED_ADS_II = "disabledadsexpii";
    public static final String EXPERIMENT_DISABLED_ADS_III = "disabledadsexpiii";
    public static final String EXPERIMENT_DISABLED_ADS_IV = "disabledadsexpiv";
    /**
     * These two values keep underscores and match the constant names in lower case.
     * ADAPTIVE_DIFFICULT is the only other value with an underscore.
     */
    public static final String EXPERIMENT_RESTRICT_GOLD = "experiment_restrict_gold";
    public static final String EXPERIMENT_NO_CHESTS = "experiment_no_chests";

    public static final String SHOW_INT = "showint";
    public static final String EXPEDITION_WINS = "expwins";
    /**
     * The constant's name ends in VERSION, but its value is only expstarted.
     */
    public static final String EXPEDITION_STARTED_VERSION = "expstarted";

    public static final String EXPEDITION_ATTEMPTS = "expattm";
    public static final String EXPEDITION_RECORD = "exprec";
    public static final String EXPEDITION_SCORE = "expscore";
    public static final String EXPEDITION_BONUSES_COUNT = "expbcount";
    public static final String EXPEDITION_BONUS_TYPE = "expbtype";
    public static final String CRYSTAL_PASS_STATE = "cpass";

}
