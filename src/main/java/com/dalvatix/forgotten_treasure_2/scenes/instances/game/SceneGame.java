/*
 * Runs one match-three level as a scene. The constructor sizes the board from LevelSettings and
 * builds the GridCeil[x][y] grid, where null entries are holes. It then loads conditions and
 * barriers from level data or from a saved-state string, fills the board with gems that have no
 * ready matches, and builds the side panel. Each Update drops finished effects, pauses while any
 * window is open, waits for cell animations, then runs the match pipeline, the condition checks
 * and input. Steps share state through flags such as _NeedToWait, _NeedCheckMatches and
 * _IsMadeTurn: one step sets a flag and a later frame consumes it.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Input;
import com.dalvatix.forgotten_treasure_2.logic.Tools;
import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.api.RemoteConfigApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Achievements;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.GemSettings;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.logic.helpers.Point;
import com.dalvatix.forgotten_treasure_2.logic.levels.AdaptiveDifficult;
import com.dalvatix.forgotten_treasure_2.logic.levels.barriers.BarrierCounter;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionData;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.CacheObject;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.christmas.ChristmasData;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.decorate.effects.EffectBonusTime;
import com.dalvatix.forgotten_treasure_2.objects.decorate.effects.EffectColorLightning;
import com.dalvatix.forgotten_treasure_2.objects.decorate.effects.EffectHorizontalLightning;
import com.dalvatix.forgotten_treasure_2.objects.decorate.effects.EffectVerticalLightning;
import com.dalvatix.forgotten_treasure_2.objects.decorate.effects.MiniLight;
import com.dalvatix.forgotten_treasure_2.objects.decorate.effects.ParticleObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridCeil;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierBlock;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierButton;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierChain;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierFirefly;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierIce;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierPearl;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierRelictFall;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.ScoreTooltip;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonBonus;
import com.dalvatix.forgotten_treasure_2.objects.gui.game_elements.PanelBarriers;
import com.dalvatix.forgotten_treasure_2.objects.gui.game_elements.PanelBonuses;
import com.dalvatix.forgotten_treasure_2.objects.gui.game_elements.PanelScoreFill;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.WindowGameSettings;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.WindowLevelCompleted;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.WindowLevelDescription;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.WindowLevelFailed;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowItemFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowRelicPartFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowTreasureFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShop;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Particles;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;

import java.util.ArrayList;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionType;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObjectType;

/**
 * Subclasses can change level loading, rating storage, rewards, bonus stock and the end of the
 * game by overriding the protected methods, while the private pipeline those methods feed stays
 * the same.
 */
public class SceneGame extends Scene
{
    /**
     * CheckForMatches raises _ComboNum by one after each cascade step that collects gems, and this
     * cap means CalculateScore multiplies a normal collection by at most 5.
     */
    private static final int MAX_COMBO_NUM = 5;
    private static final long TIME_TO_HINT = 900;
    private static final float WAIT_ON_GEM_COLLECTED = 0f;
    private static final float SCORE_PER_COLLECTED_BY_BONUS_COEF = 0.8f;

    /**
     * Used by GetScoreForStars only when the level has no score condition. The per-turn increment
     * is multiplied by the starting turn count and capped by MAX_SCORE_PER_TURN_FOR_2/3_STARS.
     * That result is multiplied again by the turns, raised by this base, then scaled by the share
     * of non-hole cells.
     */
    private static final int SCORE_PER_TURN_BASE = 750;
    private static final int SCORE_PER_TURN_FOR_2_STARS_INC = 175;
    private static final int SCORE_PER_TURN_FOR_3_STARS_INC = 300;
    /**
     * Default probability that GenerateEmptyGems gives a refilled cell a type absent from its
     * neighbours. CheckGenExperiment resets the field to this value before applying level and
     * failure adjustments.
     */
    private static final float CHANCE_TO_GEN_NOT_MATCHING_GEM = 0.15f;

    /**
     * Created empty in InitLevel and filled by InitConditions or RestoreSavedLevel. The score,
     * turns and barrier counters live here and are read by the labels, star thresholds, rating and
     * the win/lose checks.
     */
    protected ConditionData _ConditionData;

    // -- Constants -- //

    // Grid
    private static final float GRID_W_COEF = 0.75f;
    /**
     * The grid may use 95% of screen height; InitGridSettings shrinks GemSize when the width-based
     * size would exceed it.
     */
    private static final float GRID_H_COEF = 0.95f;
    /**
     * Caps on the per-turn score used for the 2- and 3-star thresholds of levels without a score
     * condition. With 175 and 300 per turn, the caps are reached from 23 and 30 starting turns.
     */
    private static final int MAX_SCORE_PER_TURN_FOR_2_STARS = 4000;
    private static final int MAX_SCORE_PER_TURN_FOR_3_STARS = 9000;
    private static final float GRID_CY_COEF = 0.5f;
    /**
     * Width share of the left-hand column. The status panel, bonus panel and menu button are
     * centred at half of it, and the grid fills the remaining 75% on the right.
     */
    private static final float GUI_W_COEF = 0.25f;

    // Sprites
    protected DisplayObject _SpriteInterface;
    protected DisplayObject _SpriteGrid;
    protected DisplayObject _SpriteEffects;

    // Fields
    protected GridCeil[][] _Grid;

    /**
     * Set in InitConditions and CheckGenExperiment, and zeroed by InitLevel for levels with
     * condition 0 but no condition 1. GenerateEmptyGems reads it as a per-gem probability.
     */
    protected float _ChanceToGenNotMatchingGem = CHANCE_TO_GEN_NOT_MATCHING_GEM;

    // Data
    private ArrayList<GridObject> _DisappearingObjects = new ArrayList<>();
    /**
     * Per-type barrier tallies refilled by CalculateBarriers. The same instance is passed to
     * PanelBarriers and WindowLevelDescription, so every recount is what they display.
     */
    private BarrierCounter _BarriersCounter = new BarrierCounter();
    /**
     * Total points this level; CheckAndSaveGameState writes it and RestoreSavedLevel reads it
     * back.
     */
    protected int _Score;

    // Edit data
    private GridObject _SwappedObjectA;
    /**
     * The pair from the last player swap. CheckSwappedObjects swaps them back when the swap found
     * no match, and ApplyBonusCombinations reads them to detect bonus-on-bonus swaps. CheckBonuses
     * prefers them as the spot for a new bonus. ResetParametersOnMatchesCollected clears them
     * after the first collection, so later cascade steps ignore them.
     */
    private GridObject _SwappedObjectB;
    private GridObject _ActiveObject;
    /**
     * Cascade multiplier for CalculateScore: 1 at rest, raised after each collection step, and
     * reset to 1 when a check finds no matches or bonus time starts.
     */
    private int _ComboNum = 1;
    /**
     * Counters accumulated during play and flushed to Achievements by ApplyAchievements. That
     * method zeroes them, so a pause followed by a level end does not count them twice.
     */
    private int _BonusesApplied = 0;
    private int _GemsCollected = 0;
    /**
     * While true, the next gem tap or swap uses bonus _ActiveBonusType instead of normal
     * selection. One item of that bonus was already spent when this was set.
     */
    private boolean _IsBonusActivated = false;
    private int _ActiveBonusType = 0;
    /**
     * Recomputed at the start of every Update by NeedToWait(), and also set by moves and swaps
     * within a frame. While it is true, matches, conditions and input wait for animations to
     * finish.
     */
    private boolean _NeedToWait = false;
    protected boolean _IsGameEnded = false;
    /**
     * Set only by a normal adjacent swap. CheckMadeTurn consumes it when that swap produces a
     * match, so a turn is charged only for a matching swap; CheckSwappedObjects clears it when the
     * swap is undone.
     */
    private boolean _IsMadeTurn = false;
    /**
     * False right after a swap and set true once any collection follows, which tells
     * CheckSwappedObjects not to swap back. The free-swap bonus sets it directly, so its swap
     * stays even without a match.
     */
    private boolean _IsMatchesFoundAfterSwap = false;
    /**
     * True from the first CheckBonusesOnLevelCompleted call that has value to convert. It keeps
     * NeedToWait busy until the banner effect is deleted, changes scoring to size squared without
     * combo, and makes refills avoid neighbour types.
     */
    private boolean _IsBonusTimeShowed = false;
    /**
     * Makes OnLevelFailed record the failure in PlayerData only once per scene, even if play
     * continues after a failure and fails again.
     */
    private boolean _IncreasedFailCount = false;
    /**
     * Request to run the match pipeline on a later frame; it is cleared only when CheckForMatches
     * finds nothing.
     */
    private boolean _NeedCheckMatches = false;
    /**
     * Set after collections and board rebuilds; CheckAvailableTurns consumes it to run the
     * no-moves check once the board is settled.
     */
    private boolean _NeedToCheckAvailableTurns = false;
    /**
     * Read by CheckContinuedGame to decide whether an ended game may resume, and passed inverted
     * to WindowLevelCompleted. Subclasses can change it since it is protected.
     */
    protected boolean _CanContinue = true;
    /**
     * Set once by OnConditionsDone when all to-complete conditions are met. Afterwards, failure
     * checks, hints and bonus buttons are ignored.
     */
    private boolean _IsConditionsDone = false;
    /**
     * Marks that any bonus was used this level; it is passed to WindowLevelCompleted for its
     * events.
     */
    private boolean _IsUsedBonus = false;
    private int _TurnsMade = 0;

    /**
     * Time of the last hint reset in milliseconds. UpdateHintTimer compares it with the current
     * time, and ResetHint moves it forward on every touch or swap.
     */
    private long _TimerHint = System.currentTimeMillis();
    /**
     * The object currently highlighted as a hint; while it is non-null, no new hint is searched
     * for until ResetHint clears it.
     */
    protected GridObject _GemHint = null;

    // Edit  settings
    private boolean _IsHintEnabled = true;
    /**
     * Toggles for hints and drag-to-swap, changed by subclasses through SetHintEnabled and
     * SetDragEnabled. With drag off, only tap-tap selection swaps.
     */
    private boolean _IsDragEnabled = true;

    /**
     * Extra post-collection delay. NeedToWait counts it down by Globals.DeltaTime, and
     * CheckForMatches sets it to WAIT_ON_GEM_COLLECTED.
     */
    private float _WaitTimer = 0;

    // Effects
    private ArrayList<DisplayObject> _EffectList = new ArrayList<>();

    // Calculated
    private float _MaxFallDelay = 10;

    // Game state
    private boolean _IsAnyGridObjectsDeleted = false;
    /**
     * Set while RestoreSavedLevel runs and never cleared, so InitLevelDescription skips the intro
     * window for a resumed level.
     */
    private boolean _IsRestoringSavedLevel = false;

    /**
     * Set by CheckMadeTurn. Once the cascade from that turn ends, CheckSwappedObjects calls
     * OnTurnStarted a single time.
     */
    private boolean _NeedCallOnTurnStart = false;

    // Texts
    private int _CachedScore = -1;
    private int _CachedScoreNeeded = -1;
    private int _CachedTurnsNeeded = -1;

    // Bonus time
    private DisplayObject _BonusTimeImage;
    private int _BonusTimeWave = 0;

    // Reusable buffers for gem generation
    private ArrayList<Integer> _TypesAround = new ArrayList<>();
    /**
     * Scratch lists that GenerateGemsWithoutMatches reuses for every cell instead of allocating
     * two lists per cell; their contents are valid only within one iteration.
     */
    private ArrayList<Integer> _TypesToGenerate = new ArrayList<>();

    // Text UI elements
    protected Label _LabelTurns;
    protected LabelWrapped _LabelScore;

    // Objects
    protected Button _ButtonMenu;
    protected Button _ButtonShop;
    protected PanelBonuses _PanelBonus;
    protected PanelScoreFill _PanelScoreFill;
    protected DisplayObject _PanelStatus;

    /**
     * Grid backdrop whose position and size are the reference for every left-panel element, so it
     * must be created before the interface panels.
     */
    private DisplayObject _GridBackground;
    private Background _Background;


    private CacheObject _GridCache;
    private CacheObject _GridObjectsCache;

    /**
     * Order matters. Grid settings set GemSize and the offsets used by every placement, and the
     * sprites must exist before InitGrid adds cells to _SpriteGrid. InitLevel needs the cells to
     * place barriers and gems, and InitInterface reads the conditions to build the labels and star
     * thresholds.
     */
    public SceneGame()
    {
        GemSettings.RandomizeGemSetTextures();
        GameSound.PlayGameBackgroundMusic();

        InitBackground();
        InitGridSettings();
        InitSprites();
        InitGrid();
        InitLevel();

        InitInterface();
        InitGridCache();

        // Development switch: after the level is loaded, its turns condition is overridden to 1.
        if (Globals.DevOneTurn)
            _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).SetValue(1);

        Globals.IsPlayedThisSession = true;
        InitLevelDescription();
        SendLevelAttemptEvent();
        CheckTrace();
    }


    // -- Init -- //

    private void InitBackground()
    {
        // The background texture follows the current level pack, and snow is turned off for the
        // game scene.
        _Background = new Background(LevelPackSettings.GetCurrentLevelPackBackground());
        _Background.DisableSnow();
        AddChild(_Background);
    }

    private void InitBonusPanel()
    {
        // The bonus panel sits under the status panel. The status panel covers 52.5% of the grid
        // height from the grid top; this one starts at 52.5% and spans 30%.
        _PanelBonus = new PanelBonuses(this, TextureInterface.TexPanelGameQuad);
        _PanelBonus.ScaleToWidth(0.2375f);
        _PanelBonus.SetH(_GridBackground.GetH() * 0.3f);
        _PanelBonus.SetCenterCoefX(GUI_W_COEF / 2);
        _PanelBonus.SetY(_GridBackground.GetY() + _GridBackground.GetH() * 0.525f);
        _PanelStatus.AddChild(_PanelBonus);
        _PanelBonus.Move(-_PanelStatus.GetX(), -_PanelStatus.GetY());
        InitBonusButtons();
    }

    private void InitGrid()
    {
        // The grid is indexed [x][y], with x to the right and y downward: gems fall toward larger
        // y and are spawned above row 0. Every cell starts as a GridCeil; holes are made later by
        // replacing entries with null, which is why the loops guard against null cells.
        _Grid = new GridCeil[LevelSettings.GridWidth][LevelSettings.GridHeight];
        for (int x = 0; x < LevelSettings.GridWidth; x++)
        {
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                _Grid[x][y] = new GridCeil();
                _SpriteGrid.AddChild(_Grid[x][y]);
                _Grid[x][y].PlaceAtGrid(x, y);
            }
        }
    }

    private void InitGridBackground()
    {
        _GridBackground = new DisplayObject(TextureInterface.TexGridBackground);
        // The backdrop is 2% larger than the gem area and shifted back by 1% of its own size,
        // leaving an even 1% border on each side.
        _GridBackground.SetSize(LevelSettings.GridWidth * LevelSettings.GemSize * 1.02f, LevelSettings.GridHeight * LevelSettings.GemSize * 1.02f);
        _GridBackground.SetPosition(LevelSettings.OffsetX - _GridBackground.GetW() * 0.01f, LevelSettings.OffsetY - _GridBackground.GetH() * 0.01f);
        _SpriteGrid.AddBackgroundChild(_GridBackground);
    }

    private void InitGridCache()
    {

    }

    private void InitGridSettings()
    {
        InitLevelSize();

        // GemSize is fitted to 72% of screen width (0.75 × 0.96) divided by the columns, then
        // reduced to fit 95% of height. For example, 1280×720 with 9×7 gives 921.6/9 = 102.4, but
        // 102.4×7 = 716.8 > 684, so GemSize = 684/7 ≈ 97.7.
        LevelSettings.GemSize = Globals.Width * (GRID_W_COEF * 0.96f) / LevelSettings.GridWidth;
        if (LevelSettings.GemSize * LevelSettings.GridHeight > Globals.Height * GRID_H_COEF)
            LevelSettings.GemSize = Globals.Height * GRID_H_COEF / LevelSettings.GridHeight;

        float gridW = Globals.Width * GRID_W_COEF;
        float sizeDiff = gridW - LevelSettings.GemSize * LevelSettings.GridWidth;
        // The grid area starts after the 25% GUI column and the gems are centred in it. With the
        // numbers above: gridW = 960, sizeDiff = 960 − 879.4 ≈ 80.6, OffsetX = 320 + 40.3 ≈ 360.3.
        // OffsetY centres the grid vertically: (720 − 684)/2 = 18.
        LevelSettings.OffsetX = (Globals.Width - gridW) + sizeDiff / 2f;

        LevelSettings.OffsetY = (Globals.Height - LevelSettings.GemSize * LevelSettings.GridHeight) * GRID_CY_COEF;
    }

    private void InitLabels()
    {
        InitLabelLevelTitle();

        _LabelScore = _PanelStatus.CreateLabelWrapped(Fonts.FontSmall, "", 0.5f, 0.28f, _PanelStatus.GetW());
        InitLabelTurns();
        UpdateLabels();
    }

    private void InitLevelSize()
    {
        // Only the story-mode big adventure pack uses the larger 11×9 board; every other level is
        // 9×7.
        if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY)
            if (LevelSettings.LevelPackId == LevelPack.PACK_BIG_ADVENTURE)
            {
                LevelSettings.SetGridSize(11, 9);
                return;
            }

        LevelSettings.SetGridSize(9, 7);
    }

    private void InitPanelBarriers()
    {
        CalculateBarriers();
        // Barrier counts are computed before the panel is built because it reads _BarriersCounter.
        PanelBarriers panel = new PanelBarriers(_BarriersCounter, _PanelStatus, 0.9f, 0.15f);
        panel.SetCenterCoef(0.5f, 0.8f);
    }

    private void InitScoreFill()
    {
        _PanelScoreFill = new PanelScoreFill(_PanelStatus, 0.95f);
        _PanelScoreFill.SetCenterCoef(0.5f, 0.36f);
        // Star thresholds are fixed at build time from the conditions loaded in InitLevel, so
        // InitLevel must have run first.
        _PanelScoreFill.SetScorePerStars(GetScoreForStars(1), GetScoreForStars(2), GetScoreForStars(3));
    }

    private void InitSprites()
    {
        // Three full-screen layers: interface panels, grid cells with their objects, and transient
        // effects. Effects and grid objects are added to and removed from their own layer only.
        AddChild(_SpriteInterface = new DisplayObject());
        _SpriteInterface.SetSizeOfScreen();
        AddChild(_SpriteGrid = new DisplayObject());
        _SpriteGrid.SetSizeOfScreen();
        AddChild(_SpriteEffects = new DisplayObject());
        _SpriteEffects.SetSizeOfScreen();
    }

    private void InitStatusPanel()
    {
        _PanelStatus = new DisplayObject(TextureInterface.TexPanelGameQuad);
        _PanelStatus.ScaleToWidth(0.2375f);
        _PanelStatus.SetH(_GridBackground.GetH() * 0.525f);
        _PanelStatus.SetCenterCoefX(GUI_W_COEF / 2);
        _PanelStatus.SetY(_GridBackground.GetY());
        _SpriteInterface.AddChild(_PanelStatus);

        // The score fill and labels are children of _PanelStatus, which must exist first.
        // InitLabels and InitPanelBarriers also need the level's conditions and barriers already
        // loaded.
        InitScoreFill();
        InitBonusPanel();
        InitLabels();
        InitPanelBarriers();
    }

    private void InitiateCheckMatches()
    {
        _NeedCheckMatches = true;
    }

    /**
     * Used for objects that relocate at turn start. Nothing happens unless both cells exist; on
     * success the object changes cell, starts its move animation, and the frame is marked as
     * waiting.
     */
    private void MoveObject(GridObject object, int x, int y)
    {
        if (object == null)
            return;

        int fromX = object.GetGridX();
        int fromY = object.GetGridY();

        if (_Grid[fromX][fromY] != null && _Grid[x][y] != null)
        {
            _Grid[fromX][fromY].RemoveGridObject(object);
            _Grid[x][y].AddGridObject(object);
            object.MoveToGridPosition(x, y);
            object.SetGridPosition(x, y);
            _NeedToWait = true;
        }
    }


    private boolean NeedToWait()
    {
        // While the bonus-time banner is alive, everything waits regardless of the other flags.
        if (_IsBonusTimeShowed && _BonusTimeImage != null && !_BonusTimeImage.IsToDelete())
            return true;

        // Cell animations are polled only when some step has asked for a wait. _WaitTimer keeps
        // counting down each frame until it reaches or passes zero. A false result lets Update run
        // matches, conditions and input this frame.
        if (_NeedToWait || _NeedCheckMatches || _WaitTimer != 0)
        {
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                for (int y = 0; y < LevelSettings.GridHeight; y++)
                {
                    if (_Grid[x][y] != null && _Grid[x][y].NeedToWait())
                        return true;
                }
            }

            if (_WaitTimer > 0)
            {
                _WaitTimer -= Globals.DeltaTime;
                return true;
            }
        }

        return false;
    }

    private void OnConditionsDone()
    {
        // Runs once per level: cells are notified a single time, even though level completion can
        // be reached again during bonus time.
        if (_IsConditionsDone)
            return;

        _IsConditionsDone = true;

        for (int x = 0; x < LevelSettings.GridWidth; x++)
        {
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                if (_Grid[x][y] != null)
                    _Grid[x][y].OnConditionsDone();
            }
        }
    }

    private void OnGemCollected(Gem gem)
    {

    }

    private void OnGemCollectedNearCeil(int x, int y)
    {
        // Notifies the four orthogonal neighbours, skipping edges and holes, so cells can react to
        // collections next to them.
        if (x > 0 && _Grid[x - 1][y] != null)
            _Grid[x - 1][y].OnGemCollectedNearCeil();

        if (x < LevelSettings.GridWidth - 1 && _Grid[x + 1][y] != null)  
            _Grid[x + 1][y].OnGemCollectedNearCeil();

        if (y > 0 && _Grid[x][y - 1] != null)
            _Grid[x][y - 1].OnGemCollectedNearCeil();

        if (y < LevelSettings.GridHeight - 1 && _Grid[x][y + 1] != null)
            _Grid[x][y + 1].OnGemCollectedNearCeil();
    }

    private void OnGemsSwapped()
    {
        DeactivateActiveObject();
        InitiateCheckMatches();
        // Cleared after each swap so that, if the following match check finds nothing,
        // CheckSwappedObjects reverses the swap.
        _IsMatchesFoundAfterSwap = false;
    }

    private void OnLevelComplete()
    {
        if (_IsGameEnded)
            return;

        OnConditionsDone();

        // During bonus time this returns true and the level is not finished yet. The remaining
        // lose-condition value is converted into bonus gems, the cascade runs, and the next
        // CheckLevelCompleted lands here again until none is left.
        if (CheckBonusesOnLevelCompleted())
            return;

        _IsGameEnded = true;
        LevelSettings.LastGameResult = 0;

        boolean isNewRecord = false;
        int curRating = GetCurrentLevelRating();
        int newRating = CalculateRating();

        if (newRating > curRating)
            SetCurrentLevelRating(newRating);

        // A stored rating of 0 means the level had never been completed, so this is a first
        // completion in story mode.
        if (curRating == 0)
        {
            if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY)
            {
                AnalyticsApi.Get().SendCountOfLevelCompletedEvents(PlayerData.Get().GetCountOfLevelsCompleted());
                isNewRecord = true;
            }
        }

        // The stored rating only ever rises, and starsEarned is the increase. Stored 1 with new 3
        // stores 3 and gives starsEarned 2; new 2 with stored 3 gives 0. Outside story mode
        // nothing is stored, so starsEarned stays 0.
        int starsEarned = GetCurrentLevelRating() - curRating;
        int reward = CalculateReward(starsEarned);

        // Coins are credited before the window opens, so the window only displays the reward.
        PlayerData.Get().ChangeCoins(reward);

        AddWindowLevelComplete(newRating, reward, starsEarned, isNewRecord);

        CheckEvents(starsEarned, newRating);

        ApplyAchievements();
    }

    protected void AddWindowLevelComplete(int newRating, int coinsEarned, int ratingEarned, boolean isNewRecord)
    {
        WindowLevelCompleted window = new WindowLevelCompleted(newRating, coinsEarned, ratingEarned);
        window.SendExtraEvents(_IsUsedBonus, !_CanContinue, _TurnsMade, newRating, isNewRecord);
        WindowGui.Get().AddWindow(window);
    }

    protected int CalculateReward(int starsEarned)
    {
        if (LevelSettings.GameType != LevelSettings.GAME_TYPE_STORY && LevelSettings.GameType != LevelSettings.GAME_TYPE_DAILY)
            return 0;

        // Base 4 coins plus 2 per newly earned star, ×1.5 with the crystal pass. Two new stars
        // give 8, or 12 with the pass; no new stars give 4, or 6. Other game types get nothing.
        int reward = starsEarned * 2 + 4;

        if (PlayerData.Get().IsCrystalPassEnabled())
            return (int)(reward * 1.5f);

        return reward;
    }

    protected void ChangeBonusCount(int bonusType, int delta)
    {
        // Bonus stock is stored as item counts in PlayerData. ActivateBonus spends one at
        // activation, and OnBonusButtonPressed refunds it on cancel or switch.
        PlayerData.Get().ChangeItemNum(bonusType, delta);
    }

    protected void CheckAnalyticsEvents()
    {
        if (!LevelSettings.IsPlayingClassicPack())
            return;

        // Classic pack levels 1–4 report progression steps 4–7; other levels send nothing.
        switch (LevelSettings.LevelId)
        {
            case 1:
                AnalyticsApi.Get().SendFirstLevelProgressionEvent(4);
                break;
            case 2:
                AnalyticsApi.Get().SendFirstLevelProgressionEvent(5);
                break;
            case 3:
                AnalyticsApi.Get().SendFirstLevelProgressionEvent(6);
                break;
            case 4:
                AnalyticsApi.Get().SendFirstLevelProgressionEvent(7);
                break;
        }
    }

    private void OnMatchesCollected()
    {
        for (int x = 0; x < LevelSettings.GridWidth; x++)
        {
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                if (_Grid[x][y] != null)
                    _Grid[x][y].OnMatchesCollected();
            }
        }
    }

    private void PlaceGemsAtTop()
    {
        for (int x = 0; x < LevelSettings.GridWidth; x++)
        {
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                if (_Grid[x][y] != null && _Grid[x][y].ContainsGem() && !_Grid[x][y].GetGem().IsBonus())
                {
                    // Newly generated gems are lifted one screen height up and told to fall, so a
                    // rebuilt board visibly drops in; bonus gems stay in place.
                    _Grid[x][y].GetGem().Move(0, -Globals.Height);
                    _Grid[x][y].GetGem().Fall();
                }
            }
        }
    }

    private void PlaceObjectAtGrid(GridObject gridObject, int x, int y)
    {
        if (_Grid[x][y] == null)
            return;
        // A cell holds at most one colliding object. A second one is refused and is not added to
        // the sprite layer either.
        if (gridObject.CanCollide() && _Grid[x][y].ContainsCollideObject())
        {
            System.out.println("CANT ADD COLLIDE OBJECT WHEN THERE IS OTHER COLLIDE OBJECT!");
            return;
        }

        // The position is set before the object is added to the sprite layer and the cell, so it
        // appears at its cell at once.
        gridObject.PlaceAtGrid(x, y);
        _SpriteGrid.AddChild(gridObject);
        _Grid[x][y].AddGridObject(gridObject);
    }

    private void RemoveMatches(ArrayList<Gem> matches)
    {
        // CollectGem can refuse a gem (damage absorbed by the cell, or a gem just turned into a
        // bonus), so only removed gems count toward achievements.
        int collected = 0;
        for (int i = 0; i < matches.size(); i++)
            if (CollectGem(matches.get(i)))
                collected++;

        _GemsCollected += collected;

        // The sound uses the combo before IncreaseCombo, so the first step of a cascade plays with
        // 1.
        GameSound.PlayCollectGemSound(_ComboNum);
    }

    private void RemoveNonBonusGems()
    {
        for (int x = 0; x < LevelSettings.GridWidth; x++)
        {
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                // Unlike FallAllGems, gems are removed at once with no disappear animation; this
                // clears a regenerated board that still has no moves.
                if (_Grid[x][y] != null && _Grid[x][y].ContainsGem() && !_Grid[x][y].GetGem().IsBonus())
                {
                    _SpriteGrid.RemoveChild(_Grid[x][y].GetGem());
                    _Grid[x][y].RemoveGridObject(_Grid[x][y].GetGem());
                }
            }
        }
    }

    private void ResetParametersOnMatchesCollected()
    {
        // After any collection: the swap is kept, the next condition check recounts barriers, a
        // no-moves check is queued, and the swapped pair is forgotten so later cascade steps do
        // not count as swaps.
        _IsMatchesFoundAfterSwap = true;
        _IsAnyGridObjectsDeleted = true;
        _NeedToCheckAvailableTurns = true;
        _NeedToWait = true;
        _SwappedObjectA = null;
        _SwappedObjectB = null;
    }

    private void RestoreSavedLevel()
    {
        try
        {
            _IsRestoringSavedLevel = true;

            String level = LevelSettings.SavedLevel;
            System.out.println("Load " + level);
            // The saved string is consumed immediately, so neither a parse failure nor a later
            // game loads it again.
            LevelSettings.SavedLevel  = null;
            // Format written by CheckAndSaveGameState: entries are split by "::". The level id
            // comes first, then "null,x,y" for holes, "x,y,type[,value[,value]]" per grid object,
            // "turns,left,start" and "score,points[,target]".
            String[] lines = level.split("::");

            System.out.println("LENGTH " + lines.length);

            for (int i = 1; i < lines.length; i++) // 1 is to skip level id
            {
                System.out.println("LENGTH " + lines.length + " " + i);

                String line = lines[i];
                System.out.println("PARSE " + line);

                String[] values = line.split(",");

                // Keyword entries are checked before object entries. Object entries hold only
                // numbers and booleans, so these contains() tests do not match them.
                if (line.contains("turns"))
                {
                    _ConditionData.AddConditionP(ConditionType.TYPE_TURNS, Integer.parseInt(values[1]));
                    _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).SetStartValue(Integer.parseInt(values[2]));
                    continue;
                }
                else if (line.contains("score"))
                {
                    // With a saved target, the score condition is recreated from that target and
                    // then decreased by the saved points, the same way DecreaseScoreCondition
                    // reduces it during play.
                    _Score = Integer.parseInt(values[1]);

                    if (values.length > 2)
                    {
                        _ConditionData.AddConditionP(ConditionType.TYPE_SCORE, Integer.parseInt(values[2]));
                        _ConditionData.GetConditionOfType(ConditionType.TYPE_SCORE).DecreaseValue(_Score);
                    }
                    continue;
                }
                else if (line.contains("null"))
                {
                    // Cells created by InitGrid are turned into holes where the save says so, and
                    // the cell sprite is removed too.
                    int x = Integer.parseInt(values[1]);
                    int y = Integer.parseInt(values[2]);
                    _SpriteGrid.RemoveChild(_Grid[x][y]);
                    _Grid[x][y] = null;
                    continue;
                }

                int x = Integer.parseInt(values[0]);
                int y = Integer.parseInt(values[1]);

                // Object type 1 is a gem, stored with its gem type and bonus type. Type 6 is a
                // button with its on/off state. Other types go to the generic branch.
                switch (Integer.parseInt(values[2]))
                {
                    case 1:
                        Gem gem = new Gem(Integer.parseInt(values[3]));
                        gem.SetBonusType(Integer.parseInt(values[4]));
                        PlaceObjectAtGrid(gem, x, y);
                        break;
                    case 6:
                        BarrierButton button = new BarrierButton();
                        button.SetState(Boolean.parseBoolean(values[3]));
                        PlaceObjectAtGrid(button, x, y);
                        break;
                    default:
                        GridObject object = null;
                        int value = 0;
                        int type;

                        // Chain and relic-fall entries are saved as a bare type with no value, so
                        // reading values[3] throws and the value stays 0. An unreadable type
                        // becomes 0 and creates nothing.
                        try
                        {
                            type = Integer.parseInt(values[2]);

                            try
                            {
                                value = Integer.parseInt(values[3]);
                            }
                            catch (Exception e)
                            {
                                // Value is optional for some barriers
                            }
                        }
                        catch (Exception e)
                        {
                            type = 0;
                        }

                        switch (type)
                        {
                            case 2:
                                object = new BarrierIce(value);
                                break;
                            case 3:
                                object = new BarrierChain();
                                break;
                            case 4:
                                object = new BarrierRelictFall();
                                break;
                            case 5:
                                object = new BarrierBlock(value);
                                break;
                            case 7:
                                object = new BarrierPearl(value);
                                break;
                            case 8:
                                object = new BarrierFirefly(value);
                                break;
                        }

                        if (object != null)
                            PlaceObjectAtGrid(object, x, y);
                        break;
                }
            }

            // The barrier condition is rebuilt from the barriers actually placed rather than read
            // from the save. CalculateBarriers also refills _BarriersCounter for the panel.
            if (CalculateBarriers() > 0)
            {
                _ConditionData.AddCondition(new Condition(1, CalculateBarriers()));
            }

            // Same default as InitConditions: a level with neither a score nor a barrier target
            // gets a 50000-point score condition.
            if (!_ConditionData.HasConditionOfType(ConditionType.TYPE_SCORE) && !_ConditionData.HasConditionOfType(ConditionType.TYPE_BARRIERS))
                _ConditionData.AddConditionP(ConditionType.TYPE_SCORE, 50000);
        }
        catch (Exception e)
        {
            System.out.println("PARSE ERROR");
            e.printStackTrace();
            // Any parse error abandons the save and returns to the menu.
            LevelSettings.SavedLevel = null;
            SceneManager.Get().SetScene(SceneType.SCENE_MENU);
        }
    }

    private void SendLevelAttemptEvent()
    {
        if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY)
            AnalyticsApi.Get().SendLevelAttemptEvent(LevelSettings.LevelPackId, LevelSettings.LevelId);
        else
            AnalyticsApi.Get().SendGameModeAttemptEvent(LevelSettings.GameType);
    }

    /**
     * For every gem in the connected same-type group, counts the distinct columns of group gems on
     * its row and the distinct rows on its column, keeping the maxima. Later rules override
     * earlier ones: a line of 4 gives a random row (1) or column (2) bonus, both directions ≥3
     * give 3, and any line ≥5 gives 4. For example, a row of 4 crossed by a column of 3 ends as 3,
     * and a straight 5 ends as 4.
     */
    private void SetGemAsBonus(Gem gem, ArrayList<Gem> matches)
    {
        // A gem that already carries a bonus is never changed.
        if (gem.GetBonusType() != 0)
            return;

        ArrayList<Integer> horizontalList = new ArrayList<>();
        ArrayList<Integer> verticalList = new ArrayList<>();


        int maxHorizontal = 0;
        int maxVertical = 0;

        int bonusType = 0;

        for (int i = 0; i < matches.size(); i++)
        {
            Gem mainGem = matches.get(i);
            horizontalList.clear();
            horizontalList.add(mainGem.GetGridX());

            verticalList.clear();
            verticalList.add(mainGem.GetGridY());

            int mainGemX = mainGem.GetGridX();
            int mainGemY = mainGem.GetGridY();

            for (int j = 0; j < matches.size(); j++)
            {
                Gem comparsionGem = matches.get(j);
                if (comparsionGem.GetGridY() == mainGemY && !horizontalList.contains(comparsionGem.GetGridX()))
                    horizontalList.add(comparsionGem.GetGridX());

                if (comparsionGem.GetGridX() == mainGemX && !verticalList.contains(comparsionGem.GetGridY()))
                    verticalList.add(comparsionGem.GetGridY());
            }

            if (horizontalList.size() > maxHorizontal)
                maxHorizontal = horizontalList.size();

            if (verticalList.size() > maxVertical )
                maxVertical = verticalList.size();
        }

        if (maxHorizontal == 4 || maxVertical == 4)
        {
            if (Math.random() > 0.5f)
                bonusType = 1;
            else
                bonusType = 2;
        }

        if (maxHorizontal >= 3 && maxVertical >= 3)
            bonusType = 3;

        if (maxHorizontal >= 5 || maxVertical >= 5)
            bonusType = 4;

        if (bonusType != 0)
        {
            System.out.println("SET AS BONUS " + bonusType);
            gem.SetBonusType(bonusType);
            // The new bonus gem is marked not-to-match, so CollectGem keeps it and ApplyBonuses
            // skips it during the collection that created it.
            gem.SetNotToMatch();
        }
    }

    private void SwapObjects(GridObject objectA, GridObject objectB)
    {
        GameSound.PlaySound(GameSound.SoundSwap, 0.5f);

        int ax = objectA.GetGridX();
        int ay = objectA.GetGridY();
        int bx = objectB.GetGridX();
        int by = objectB.GetGridY();

        GridCeil ca = _Grid[ax][ay];
        GridCeil cb = _Grid[bx][by];

        // Both cells are emptied before refilling, so neither cell ever holds both objects.
        ca.RemoveGridObject(objectA);
        cb.RemoveGridObject(objectB);

        ca.AddGridObject(objectB);
        cb.AddGridObject(objectA);

        // The logical position is set before the move animation starts. The same call reverses a
        // failed swap when CheckSwappedObjects passes the pair back.
        objectA.SetGridPosition(bx, by);
        objectA.MoveToGridPosition(bx, by);

        objectB.SetGridPosition(ax, ay);
        objectB.MoveToGridPosition(ax, ay);

        _SwappedObjectA = objectA;
        _SwappedObjectB = objectB;

        // Makes the same frame count as waiting, so CheckForMatches runs only after the swap
        // animation.
        _NeedToWait = true;
    }

    private void SwapObjectsWithoutMoving(int ax, int ay, int bx, int by)
    {
        // Changes cell contents only, with no animation and no grid-position update, so calling it
        // twice with the same cells restores the board. B is looked up in its cell again after A
        // was removed, since it stays there until the next line.
        GridObject objectA = _Grid[ax][ay].GetObjectCanBeMoved();
        _Grid[ax][ay].RemoveGridObject(objectA);

        _Grid[ax][ay].AddGridObject(_Grid[bx][by].GetObjectCanBeMoved());
        _Grid[bx][by].RemoveGridObject(_Grid[bx][by].GetObjectCanBeMoved());
        _Grid[bx][by].AddGridObject(objectA);
    }

    private void UpdateConditions()
    {
        // Conditions are evaluated only on a settled board. Barrier counts are refreshed first so
        // a just-cleared barrier can complete the level, and failure is checked only if completion
        // did not trigger.
        if (_NeedToWait)
            return;

        CheckBarriers();

        CheckLevelCompleted();

        if (!_IsConditionsDone)
            CheckLevelFailed();
    }

    private void UpdateDrag()
    {
        if (_ActiveObject == null)
            return;

        // dx and dy are the drag offsets of the selected object. A swap is decided once the drag
        // is released or has gone 0.8 gem sizes, in the direction of the dominant axis, which
        // needs half an object width. For example, with GemSize 100 a drag of (−85, 10) has length
        // ≈ 85.6 ≥ 80 and |dx| ≥ 50, so the left neighbour is chosen.
        float dx = _ActiveObject.GetDragX();
        float dy = _ActiveObject.GetDragY();

        float dmove = (float)Math.sqrt((dx * dx + dy * dy));

        if (_ActiveObject.IsStopDragging() || dmove >= LevelSettings.GemSize * 0.8f)
        {
            Input.DisableTouch();
            int x = _ActiveObject.GetGridX();
            int y = _ActiveObject.GetGridY();

            // A release with both offsets under half a width does nothing here and keeps the
            // selection, so a second tap can still choose the target.
            if (Math.abs(dx) >= _ActiveObject.GetW() / 2 || Math.abs(dy) >= _ActiveObject.GetW() / 2)
            {
                GridCeil gridSwappedCeil = null;
                if (Math.abs(dx) > Math.abs(dy))
                {
                    if (dx < 0 && x > 0)
                        gridSwappedCeil = _Grid[x - 1][y];
                    if (dx > 0 && x < LevelSettings.GridWidth - 1)
                        gridSwappedCeil = _Grid[x + 1][y];
                }
                else
                {
                    if (dy < 0 && y > 0)
                        gridSwappedCeil = _Grid[x][y - 1];
                    if (dy > 0 && y < LevelSettings.GridHeight - 1)
                        gridSwappedCeil = _Grid[x][y + 1];
                }

                // The target must hold a movable object in a controllable cell. At the edge or
                // over a hole no swap is tried, but the selection is still dropped.
                if (gridSwappedCeil != null && gridSwappedCeil.ContainsObjectToMove() && gridSwappedCeil.IsAllowToControl())
                    InitiateSwapObjects(_ActiveObject, gridSwappedCeil.GetObjectCanBeMoved());

                DeactivateActiveObject();
            }
        }

    }

    private void UpdateEffects()
    {
        // Objects are removed from the sprite layer only when their own animation marks them for
        // deletion. The index steps back after each removal so the next element is not skipped.
        for (int i = 0; i < _DisappearingObjects.size(); i++)
        {
            if (_DisappearingObjects.get(i).IsToDelete())
            {
                _SpriteGrid.RemoveChild(_DisappearingObjects.get(i));
                _DisappearingObjects.remove(i);
                i--;
            }
        }

        for (int i = 0; i < _EffectList.size(); i++)
        {
            if (_EffectList.get(i).IsToDelete())
            {
                _SpriteEffects.RemoveChild(_EffectList.get(i));
                _EffectList.remove(i);
                i--;
            }
        }
    }

    private void UpdateGemTouch()
    {
        // Only a fresh touch is handled; the first touched movable object in row-major order wins
        // and the scan ends there.
        if (!Input.IsJustTouched())
            return;

        for (int y = 0; y < LevelSettings.GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                if (_Grid[x][y] == null || !_Grid[x][y].ContainsObjectToMove() || !_Grid[x][y].GetObjectCanBeMoved().IsTouched())
                    continue;

                // Any touch on a movable object cancels a shown hint and restarts the hint timer.
                ResetHint();

                GridObject object = _Grid[x][y].GetObjectCanBeMoved();

                // With a bonus armed, a tapped gem consumes it. Bonus 0 collects the gem. Bonus 2
                // turns a non-bonus gem into bonus 5 (row and column). Bonus 3 turns a non-bonus
                // gem into bonus 4 with its own type, so every gem of that colour goes. Bonus 1 is
                // a free swap handled in InitiateSwapObjects. When no case applies, the tap
                // continues as a normal selection.
                if (_IsBonusActivated && object.IsGem())
                {
                    Gem gem = (Gem)object;

                    if (_ActiveBonusType == 0)
                    {
                        PlayerData.Get().AddStatistics(0);
                        AnalyticsApi.Get().SendEvent("Use Bonus " + _ActiveBonusType + " at " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);

                        ForceCollectGem(gem);
                        DeactivateActiveBonus();
                        _BonusesApplied++;
                        _IsUsedBonus = true;
                        return;
                    }
                    if (_ActiveBonusType == 2 && !gem.IsBonus())
                    {
                        PlayerData.Get().AddStatistics(2);
                        AnalyticsApi.Get().SendEvent("Use Bonus " + _ActiveBonusType + " at " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);

                        gem.SetBonusType(5);

                        ForceCollectGem(gem);
                        DeactivateActiveBonus();
                        _BonusesApplied++;
                        _IsUsedBonus = true;
                        return;
                    }

                    if (_ActiveBonusType == 3 && !gem.IsBonus())
                    {
                        PlayerData.Get().AddStatistics(3);
                        AnalyticsApi.Get().SendEvent("Use Bonus " + _ActiveBonusType + " at " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);

                        gem.SetBonusType(4);
                        gem.SetCollectedByGemType(gem.GetGemType());

                        ForceCollectGem(gem);
                        DeactivateActiveBonus();
                        _BonusesApplied++;
                        _IsUsedBonus = true;
                        return;
                    }
                }

                // Cells that disallow control can still take bonus taps, but not selection.
                if (!_Grid[x][y].IsAllowToControl())
                    return;

                // The first tap selects and starts a drag, and tapping the selected object again
                // deselects it. Tapping another object tries a swap; if the swap is refused, the
                // new object becomes the selection instead.
                if (_ActiveObject == null)
                {
                    ActivateObject(object);
                    object.SetSelected(true);
                    object.StartDrag();
                    return;
                }
                else if (_ActiveObject == object)
                    DeactivateActiveObject();
                else
                {
                    if (InitiateSwapObjects(_ActiveObject, object))
                        DeactivateActiveObject();
                    else
                    {
                        DeactivateActiveObject();
                        ActivateObject(object);
                        object.SetSelected(true);
                        object.StartDrag();
                    }
                }

                // Touch is disabled after a deselect or a swap attempt. The first-selection branch
                // returns earlier and leaves touch enabled, so a drag can follow.
                Input.DisableTouch();

                return;
            }
        }

    }

    private void UpdateHintTimer()
    {
        // No hint is searched for while one is shown, a gem is selected, hints are off, or the
        // level's goals are met.
        if (!_IsHintEnabled || _IsConditionsDone || _GemHint != null || _ActiveObject != null)
            return;

        // The hint delay depends on the level: 1500 ms on the first classic level, 5000 ms on
        // classic levels below 4, otherwise 15000 ms. It is counted from the last ResetHint or
        // hint.
        if (LevelSettings.IsPlayingClassicPack() && LevelSettings.LevelId == 0)
        {
            if (System.currentTimeMillis() >= _TimerHint + 15000L / 10)
            {
                _TimerHint = System.currentTimeMillis();
                FindHint();
            }
        }
        else if (LevelSettings.IsPlayingClassicPack() && LevelSettings.LevelId < 4)
        {
            if (System.currentTimeMillis() >= _TimerHint + 15000L / 3)
            {
                _TimerHint = System.currentTimeMillis();
                FindHint();
            }
        }
        else
        {
            if (System.currentTimeMillis() >= _TimerHint + 15000L)
            {
                _TimerHint = System.currentTimeMillis();
                FindHint();
            }
        }
    }

    private void UpdateLabels()
    {
        // Texts are rebuilt only when the value changed since the last frame. When the level has
        // condition 0, the score label adds a target line that reads the start value of the score
        // condition.
        if (_LabelScore != null)
            if (_CachedScore != _Score)
            {
                _CachedScore = _Score;
                _LabelScore.SetText(Vocab.TextScore[Vocab.Lang] + " " + _Score);
                if  (HasCondition(0))
                    _LabelScore.SetText(_LabelScore.GetText() + "\n" + Vocab.TextScoreNeeded[Vocab.Lang] + " " + _ConditionData.GetConditionOfType(ConditionType.TYPE_SCORE).GetStartValue());
                _LabelScore.SetCenterCoef(0.5f, 0.22f);
            }

        if  (HasCondition(2))
            if (_LabelTurns != null)
            {
                // The turns label shows the remaining value of the turns condition and is
                // refreshed only when it changes.
                int turnsLeft = _ConditionData.GetConditionValue(ConditionType.TYPE_TURNS);
                if (_CachedTurnsNeeded != turnsLeft)
                {
                    _CachedTurnsNeeded = turnsLeft;
                    _LabelTurns.SetText("" + turnsLeft);
                    _LabelTurns.SetCenterCoef(0.5f, 0.62f);
                }

            }
    }

    private void UpdateObjectsMovingOnTurnEnded()
    {
        // Each object flagged to move at turn end jumps to a random orthogonal neighbour that
        // holds only a gem. movedObjects stops an object that moved right or down from moving
        // again when the scan reaches its new cell.
        ArrayList<GridObject> movedObjects = new ArrayList<>();

        for (int x = 0; x < LevelSettings.GridWidth; x++)
        {
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                if (_Grid[x][y] == null || !_Grid[x][y].ContainsObjectMovingOnTurnEnded())
                    continue;

                GridObject object = _Grid[x][y].GetObjectMovingOnTurnEnded();
                if (movedObjects.contains(object))
                    continue;

                ArrayList<Pair> availableCeils = new ArrayList<>();

                for (int dir = 0; dir < 4; dir++)
                {
                    int tx = x;
                    int ty = y;

                    switch (dir)
                    {
                        case 0:
                            tx++;
                            break;
                        case 1:
                            tx--;
                            break;
                        case 2:
                            ty++;
                            break;
                        case 3:
                            ty--;
                            break;
                    }

                    if (tx < 0 || tx >= LevelSettings.GridWidth)
                        continue;
                    if (ty < 0 || ty >= LevelSettings.GridHeight)
                        continue;
                    if (_Grid[tx][ty] == null)
                        continue;
                    if (!_Grid[tx][ty].ContainsGemOnly())
                        continue;

                    availableCeils.add(new Pair(tx, ty));
                }

                if (availableCeils.size() > 0)
                {
                    // Uniform pick among the 0–4 free neighbours; with none, the object stays.
                    Pair ceil = availableCeils.get((int)Math.floor(availableCeils.size() * Math.random()));
                    MoveObject(object, ceil.GetKey(), ceil.GetValue());
                    movedObjects.add(object);
                }


            }
        }
    }

    private void UpdateTouch()
    {
        if (_IsDragEnabled)
        {
            // While a drag is in progress taps are not handled, so the drag alone decides the
            // swap.
            UpdateDrag();

            if (_ActiveObject != null && _ActiveObject.IsDragging())
                return;
        }

        UpdateGemTouch();
    }

    // -- Game -- //

    // Bonus
    private void ActivateBonus(int type)
    {
        // Only one bonus is armed at a time, so an armed one is disarmed first; its refund is done
        // by OnBonusButtonPressed before this is called.
        if (_IsBonusActivated)
            DeactivateActiveBonus();

        // With no stock, the shop window opens instead and nothing is armed.
        if (GetBonusCount(type) <= 0)
        {
            OnNoBonusesToActivate(type);
            return;
        }

        // The item is spent when armed, not when used; cancelling through OnBonusButtonPressed
        // gives it back.
        ChangeBonusCount(type, -1);
        _ActiveBonusType = type;
        _IsBonusActivated = true;

        _PanelBonus.ActivateBonus(type);
    }

    private void ActivateObject(GridObject object)
    {
        _ActiveObject = object;
        _ActiveObject.SetActiveState(true);
    }

    private void AddBonusColorEffect(int x, int y, int type)
    {
        try
        {
            // Draws a lightning effect from the bonus gem at (x, y) to every other gem of the
            // given type. Any failure only prints the stack trace and skips the remaining effects.
            Gem gem = _Grid[x][y].GetGem();

            for (int i = 0; i < LevelSettings.GridWidth; i++)
                for (int j = 0; j < LevelSettings.GridHeight; j++)
                {
                    if (_Grid[i][j] != null && _Grid[i][j].ContainsGem() && _Grid[i][j].GetGem().GetGemType() == type && _Grid[i][j].GetGem() != gem)
                        AddEffect(new EffectColorLightning(gem, _Grid[i][j].GetGem()));
                }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void AddBonusEffect(int bonusType, int x, int y)
    {
        DisplayObject effect = null;

        // Bonus 2 draws a column effect, 1 a row effect and 5 both; other types have no line
        // effect here.
        switch (bonusType)
        {
            case 2:
                effect = new EffectVerticalLightning(x);
                break;
            case 1:
                effect = new EffectHorizontalLightning(y);
                break;
            case 5:
                effect = new EffectHorizontalLightning(y);
                AddEffect(effect);
                effect = new EffectVerticalLightning(x);
                break;
            default:
                break;
        }

        if (effect != null)
            AddEffect(effect);
    }

    private void AddBonusEffect(Gem gem)
    {
        AddBonusEffect(gem.GetBonusType(), gem.GetGridX(), gem.GetGridY());
    }

    private void AddEffect(DisplayObject effect)
    {
        _EffectList.add(effect);
        _SpriteEffects.AddChild(effect);
    }

    private void AddGemToList(Gem gem, ArrayList<Gem> gemList)
    {
        if (gemList.contains(gem))
            return;

        gemList.add(gem);
    }

    private boolean AddGemToMatches(Gem gem, ArrayList<Gem> matches, int collectedByType, boolean byBonus)
    {
        // Gems already listed or marked not-to-match are skipped, so a cell hit by several bonuses
        // is collected once. The return value tells whether the gem was added.
        if (matches.contains(gem) || gem.IsNotToMatch())
            return false;

        // Records the colour that caused the collection; a colour bonus collected this way later
        // clears that colour.
        gem.SetCollectedByGemType(collectedByType);
        matches.add(gem);

        if (byBonus)
            gem.SetCollectedByBonus();

        return true;
    }

    private void AddMiniLightEffect(int gridX, int gridY)
    {
        if (!PlayerData.Get().IsEffectsEnabled())
            return;

        int count;

        // Fewer light particles are used during bonus time, and none when the player disabled
        // effects.
        if (_IsBonusTimeShowed)
            count = 2;
        else
            count = 4;

        for (int i = 0; i < count; i++)
            AddEffect(new MiniLight(gridX, gridY));
    }

    // Score
    private void AddScore(ArrayList<Gem> matches)
    {
        // Score is added before RemoveMatches, so the tooltip can average the gems' screen centres
        // while they are still in place. The score condition is reduced by the same amount.
        int addedScore = CalculateScore(matches);
        _Score += addedScore;

        _PanelScoreFill.SetCurrentScore(_Score);

        DecreaseScoreCondition(addedScore);
        OnScoreAdded(addedScore);

        AddScoreTooltip(addedScore, matches);
    }

    private void AddScoreTooltip(int score, ArrayList<Gem> matches)
    {
        // Integer centroid of the matched gems' centres; CheckForMatches calls this only with a
        // non-empty list.
        int cx = 0;
        int cy = 0;

        for (int i = 0; i < matches.size(); i++)
        {
            cx += matches.get(i).GetCenterX();
            cy += matches.get(i).GetCenterY();

        }

        cx /= matches.size();
        cy /= matches.size();

        ScoreTooltip tooltip = new ScoreTooltip("" + score, cx, cy, -1);
        tooltip.SetCenterPosition(cx, cy);
        WindowGui.Get().AddInterfaceObject(tooltip);
    }

    private void ApplyAchievements()
    {
        // Counters are flushed and zeroed, so calling this at pause and again at the level end
        // adds each collection once.
        if (_GemsCollected > 0)
        {
            Achievements.Get().IncrementCollectAchievments(_GemsCollected);
            _GemsCollected = 0;
        }

        if (_BonusesApplied > 0)
        {
            Achievements.Get().IncrementBonusesAchievements(_BonusesApplied);
            _BonusesApplied = 0;
        }
    }

    private void ApplyBonus(Gem gem, ArrayList<Gem> matches)
    {
        // Each bonus gem fires once; IsBonusApplied prevents a second application when
        // ApplyBonuses loops again.
        if (!gem.IsBonus() || gem.IsBonusApplied())
            return;

        int gemType = gem.GetGemType();

        // Bonus 1 clears its row, 2 its column, 3 a diamond of radius 2, and 5 its row and column.
        // Bonus 4 clears every matchable gem of the colour it was collected by. Row, column and
        // splash hits pass this gem's type as the collecting colour.
        switch (gem.GetBonusType())
        {
            case 1:
                ApplyHorizontalBonus(gem.GetGridY(), matches, gemType);
                break;
            case 2:
                ApplyVerticalBonus(gem.GetGridX(), matches, gemType);
                break;
            case 3:
                ApplySplashBonus(gem.GetGridX(), gem.GetGridY(), matches, gemType);
                break;
            case 5:
                ApplyHorizontalBonus(gem.GetGridY(), matches, gemType);
                ApplyVerticalBonus(gem.GetGridX(), matches, gemType);
                break;
            case 4:
                AddBonusColorEffect(gem.GetGridX(), gem.GetGridY(), gem.GetAppliedType());
                ApplyColorBonus(gem.GetCollectedByGemType(), matches);
                break;
        }

        gem.SetBonusApplied();
    }

    private void ApplyBonusCombinations(ArrayList<Gem> matches)
    {
        // Only a player swap of two gems with at least one bonus can combine; cascade steps have
        // no swapped pair, so this returns early.
        if (_SwappedObjectA == null || _SwappedObjectB == null)
            return;
        if (!_SwappedObjectA.IsGem() || !_SwappedObjectB.IsGem())
            return;

        Gem gemA = (Gem)_SwappedObjectA;
        Gem gemB = (Gem)_SwappedObjectB;

        if (!gemA.IsBonus() && !gemB.IsBonus())
            return;

        Gem[] gems = {gemA, gemB};

        boolean appliedAnything = false;
        boolean appliedBonuses = false;

        // A colour bonus swapped with a plain gem: both are force-collected, and the colour bonus
        // takes the plain gem's type, so ApplyBonus later clears every gem of that colour.
        if (CheckBonusTypes(gems, 4, 0))
        {
            gems[0].SetToForceCollect();
            gems[1].SetToForceCollect();
            gems[0].SetCollectedByGemType(gems[1].GetGemType());
            appliedAnything = true;
        }

        // Row bonus with splash clears three rows centred on the row gem, clipped to the grid.
        // CheckBonusTypes has put the row gem in gems[0].
        if (CheckBonusTypes(gems, 1, 3))
        {
            for (int y = gems[0].GetGridY() - 1; y <= gems[0].GetGridY() + 1; y++)
            {
                if (y < 0 || y >= LevelSettings.GridHeight)
                    continue;

                ApplyHorizontalBonus(y, matches, gems[0].GetGemType());
                AddBonusEffect(1, gems[0].GetGridX(), y);
            }

            appliedAnything = true;
            appliedBonuses = true;
        }

        if (CheckBonusTypes(gems, 2, 3))
        {
            for (int x = gems[0].GetGridX() - 1; x <= gems[0].GetGridX() + 1; x++)
            {
                if (x < 0 || x >= LevelSettings.GridWidth)
                    continue;

                ApplyVerticalBonus(x, matches, gems[0].GetGemType());
                AddBonusEffect(2, x, gems[0].GetGridY());
            }

            appliedAnything = true;
            appliedBonuses = true;
        }

        // Line bonus with colour bonus: every gem of the line gem's colour gets a random row or
        // column bonus and is force-collected. Then the colour gem joins the matches, and the line
        // gem fires its own line; its type may have been re-rolled by the loop.
        if (CheckBonusTypes(gems, 1, 4) || CheckBonusTypes(gems, 2, 4))
        {
            for (int y = 0; y < LevelSettings.GridHeight; y++)
                for (int x = 0; x < LevelSettings.GridWidth; x++)
                {
                    if (_Grid[x][y] == null || !_Grid[x][y].ContainsGem())
                        continue;

                    Gem gem = _Grid[x][y].GetGem();

                    if (gem.GetGemType() != gems[0].GetGemType())
                        continue;

                    gem.SetBonusType(Math.random() > 0.5f ? 1 : 2);
                    gem.SetToForceCollect();
                }

            AddGemToList(gems[1], matches);

            if (gems[0].GetBonusType() == 1)
            {
                ApplyHorizontalBonus(gems[0].GetGridY(), matches, gems[0].GetGemType());
                AddBonusEffect(1, gems[0].GetGridX(), gems[0].GetGridY());
            }
            else
            {
                ApplyVerticalBonus(gems[0].GetGridX(), matches, gems[0].GetGemType());
                AddBonusEffect(2, gems[0].GetGridX(), gems[0].GetGridY());
            }

            appliedAnything = true;
        }

        // Two colour bonuses clear every column, i.e. the whole board.
        if (CheckBonusTypes(gems, 4, 4))
        {
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                ApplyVerticalBonus(x, matches, gems[0].GetGemType());
                AddBonusEffect(2, x, gems[0].GetGridY());
            }
            appliedAnything = true;
            appliedBonuses = true;
        }

        // Colour with splash clears the colour gem's type, then fires a radius-2 splash at every
        // gem of the splash gem's type.
        if (CheckBonusTypes(gems, 4, 3))
        {
            ApplyColorBonus(gems[0].GetGemType(), matches);

            ArrayList<Gem> gemList = GetGemsOfType(gems[1].GetGemType());
            for (int i = 0; i < gemList.size(); i++)
            {
                ApplySplashBonus(gemList.get(i).GetGridX(), gemList.get(i).GetGridY(), matches, gemList.get(i).GetGemType());
            }

            appliedAnything = true;
            appliedBonuses = true;
        }

        // Two splashes make one larger splash of radius 3 at the second gem.
        if (CheckBonusTypes(gems, 3, 3))
        {

            ApplySplashBonus(gems[1].GetGridX(), gems[1].GetGridY(), matches, gems[1].GetGemType(), 3);

            appliedAnything = true;
            appliedBonuses = true;
        }

        // Two line bonuses: if both point the same way, one is flipped, so a row and a column fire
        // through the swap point when ApplyBonuses runs. They are not marked applied.
        if (CheckBonusTypes(gems, 1, 2) || CheckBonusTypes(gems, 1, 1) || CheckBonusTypes(gems, 2, 2))
        {
            if (gems[0].GetBonusType() == gems[1].GetBonusType())
                gems[0].SetBonusType(gems[1].GetBonusType() == 1 ? 2 : 1);
            gems[0].SetToForceCollect();
            gems[1].SetToForceCollect();
            appliedAnything = true;
        }

        if (CheckBonusTypes(gems, 3, 3))
        {
            gems[0].SetToForceCollect();
            gems[1].SetToForceCollect();
            appliedAnything = true;
        }

        // Combinations that already did their area work are marked applied, so ApplyBonuses does
        // not fire the pair's own effects on top.
        if (appliedBonuses)
        {
            gems[0].SetBonusApplied();
            gems[1].SetBonusApplied();
        }

        // The swapped pair is added to the matches only when a combination applied, so a bonus
        // swapped with a plain gem follows the normal match rules.
        if (appliedAnything)
        {
            AddGemToList(gems[0], matches);
            AddGemToList(gems[1], matches);
        }
    }

    private void ApplyBonusToCeil(int x, int y, ArrayList<Gem> matches, int gemType)
    {
        // Matchable gems are queued as bonus-collected. If the cell holds no matchable gem, a
        // damageable object in it takes a hit instead. Holes are skipped.
        if (_Grid[x][y] != null)
        {
            if (_Grid[x][y].ContainsGem() && _Grid[x][y].GetGem().CanBeMatched())
                AddGemToMatches(_Grid[x][y].GetGem(), matches, gemType, true);
            else
                if (_Grid[x][y].ContainsObjectCanBeDamaged())
                    _Grid[x][y].OnGemCollectedInsideCeil();
        }
    }

    private void ApplyBonuses(ArrayList<Gem> matches)
    {
        boolean appliedAnyBonus;

        // Repeats until a full pass fires nothing, because a bonus can pull other bonus gems into
        // the list; since each fires once, the loop ends. The for loop also reaches gems appended
        // during the same pass.
        do
        {
            appliedAnyBonus = false;

            for (int i = 0; i < matches.size(); i++)
            {
                Gem gem = matches.get(i);
                if (gem.IsBonus() && !gem.IsBonusApplied() && !gem.IsNotToMatch())
                {
                    AddBonusEffect(gem);
                    ApplyBonus(gem, matches);
                    appliedAnyBonus = true;
                }
            }
        } while (appliedAnyBonus);
    }

    private void ApplyColorBonus(int type, ArrayList<Gem> matches)
    {
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                // Only cells with a matching gem of the type are hit, so objects in other cells
                // take no damage from a colour bonus.
                if (_Grid[x][y] != null && _Grid[x][y].ContainsMatchingGem() && _Grid[x][y].GetGem().GetGemType() == type)
                    ApplyBonusToCeil(x, y, matches, type);
            }
    }

    private void ApplyGemsToForceCollect(ArrayList<Gem> matches)
    {
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                // Gems flagged by ForceCollectGem or by a bonus combination join the matches even
                // without forming a line; not-to-match gems stay.
                if (_Grid[x][y] != null && _Grid[x][y].ContainsGem() && _Grid[x][y].GetGem().IsToForceCollect() && !_Grid[x][y].GetGem().IsNotToMatch())
                    AddGemToList(_Grid[x][y].GetGem(), matches);
            }
    }

    private void ApplyHorizontalBonus(int y, ArrayList<Gem> matches, int collectedByType)
    {
        for (int x = 0; x < LevelSettings.GridWidth; x++)
            ApplyBonusToCeil(x, y, matches, collectedByType);
    }

    private void ApplySplashBonus(int x, int y, ArrayList<Gem> matches, int collectedByType)
    {
        ApplySplashBonus(x, y, matches, collectedByType, 2);
    }

    private void ApplySplashBonus(int x, int y, ArrayList<Gem> matches, int collectedByType, int size)
    {
        for (int j = 0; j < LevelSettings.GridHeight; j++)
        {
            for (int i = 0; i < LevelSettings.GridWidth; i++)
            {
                // Uses Manhattan distance: radius 2 covers up to 13 cells and radius 3 up to 25,
                // clipped by the grid edges.
                if (Math.abs(x - i) + Math.abs(y - j) <= size)
                    ApplyBonusToCeil(i, j, matches, collectedByType);
            }
        }

        // The particle is centred on the cell centre in screen coordinates, computed from
        // OffsetX/Y and GemSize.
        ParticleObject particle = new ParticleObject(Particles.GetSplashParticleEffect(), 3f);
        AddEffect(particle);
        particle.SetCenterPosition(LevelSettings.OffsetX + LevelSettings.GemSize * (x + 0.5f), LevelSettings.OffsetY + LevelSettings.GemSize * (y + 0.5f));
    }

    private void ApplyVerticalBonus(int x, ArrayList<Gem> matches, int collectedByType)
    {
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            ApplyBonusToCeil(x, y, matches, collectedByType);
    }

    private int CalculateBarriers()
    {
        _BarriersCounter.Reset();

        int remainingBarriers = 0;
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
                if (_Grid[x][y] != null)
                {
                    // Each barrier type 2–8 adds at most 1 per cell to the panel counter. The
                    // returned total instead sums GetBarriersToCompleteCount per cell and drives
                    // the barrier condition.
                    for (int i = 2; i <= 8; i++)
                    {
                        if (_Grid[x][y].ContainsBarrierToComplete(i))
                            _BarriersCounter.AddBarrierCount(i, 1);
                    }

                    remainingBarriers += _Grid[x][y].GetBarriersToCompleteCount();
                }

        return remainingBarriers;
    }

    private int CalculateRating()
    {
        // Without condition 2 the rating is 3. With it: below the 2-star score gives 1, the 3-star
        // score or more gives 3, otherwise 2. For example, a score target of 5000 gives thresholds
        // 6250 and 7500, so 6000 rates 1, 7000 rates 2 and 8000 rates 3.
        int rating = 3;

        if (HasCondition(2))
        {
            rating = 2;
            if (_Score < GetScoreForStars(2))
                rating = 1;
            if (_Score >= GetScoreForStars(3))
                rating = 3;
        }

        return rating;
    }

    private int CalculateScore(ArrayList<Gem> matches)
    {
        int addedScore;

        // During bonus time the score is count² × 100 with no combo. Otherwise gems matched
        // directly score count² × 100 and bonus-collected ones count² × 80, summed and multiplied
        // by the combo. For example, 3 direct and 4 by bonus at combo 2 give (900 + 1280) × 2 =
        // 4360.
        if (_IsBonusTimeShowed)
            addedScore = matches.size() * matches.size() * 100;
        else
        {
            int matchesForCalculation = 0;
            int bonusMatches = 0;

            for (int i = 0; i < matches.size(); i++)
                if (matches.get(i).IsCollectedByBonus())
                    bonusMatches++;

            matchesForCalculation = matches.size() - bonusMatches;

            int addedScoreByMatches = matchesForCalculation * matchesForCalculation * 100;
            int addedScoreByBonuses = bonusMatches * bonusMatches * 80;

            addedScore = (addedScoreByMatches + addedScoreByBonuses) * _ComboNum;
        }

        return addedScore;
    }

    // AI helping
    private boolean CanMakeTurnWithMatches()
    {
        // Tries every cell in all four directions with a trial swap and returns true at the first
        // swap that creates a match.
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
                if (CheckCombinationsIfMove(x, y, 1, 0) || CheckCombinationsIfMove(x, y, -1, 0) || CheckCombinationsIfMove(x, y, 0, 1) || CheckCombinationsIfMove(x, y, 0, -1))
                    return true;

        return false;
    }

    private void CheckAdventureEvents()
    {
        // The classic pack updates treasure star progress and may show the treasure window; the
        // new-year pack may reveal a newly assembled item.
        if (LevelSettings.LevelPackId == LevelPack.PACK_CLASSIC)
        {
            TreasureData.Get().UpdateCollectedStars();
            if (TreasureData.Get().NeedToShowWindowTreasure())
                WindowGui.Get().AddWindow(new WindowTreasureFound());
        }

        if (LevelSettings.LevelPackId == LevelPack.PACK_NEW_YEAR)
        {
            if (ChristmasData.Get().CheckNewItem())
            {
                int itemId = ChristmasData.Get().GetNewItem();
                WindowItemFound window = new WindowItemFound();
                window.SetTitle(Fonts.Font, Vocab.TextChristmasItemFound[Vocab.Lang]);
                window.SetDescription(Fonts.Font, ChristmasData.Get().GetCollectedPartsString(itemId));
                window.SetItemTexture(ChristmasData.Get().GetItemTexture(itemId));
                WindowGui.Get().AddWindow(window);
            }
        }
    }

    private void CheckAvailableTurns()
    {
        if (!_NeedToCheckAvailableTurns)
            return;

        _NeedToCheckAvailableTurns = false;

        // When no move exists, all non-bonus gems play their disappear animation. A fresh board
        // without ready matches is generated until a move exists, then dropped in from above, and
        // a tooltip announces it.
        if (CanMakeTurnWithMatches())
            return;

        FallAllGems();

        // GenerateGemsWithoutMatches refills only empty cells, so RemoveNonBonusGems clears a
        // failed attempt before each retry.
        while (!CanMakeTurnWithMatches())
        {
            RemoveNonBonusGems();
            GenerateGemsWithoutMatches();
        }

        PlaceGemsAtTop();

        WindowGui.Get().AddTooltip(Vocab.TextNoAvailableTurns[Vocab.Lang]);
    }

    private void CheckBarriers()
    {
        // Recounts only after objects were removed since the last check.
        if (!_IsAnyGridObjectsDeleted)
            return;

        _IsAnyGridObjectsDeleted = false;

        int barriersLeft = CalculateBarriers();

        if(_ConditionData.HasConditionOfType(ConditionType.TYPE_BARRIERS))
            _ConditionData.GetConditionOfType(ConditionType.TYPE_BARRIERS).SetValue(barriersLeft);
    }

    private boolean CheckBonusTypes(Gem[] gems, int bonusTypeA, int bonusTypeB)
    {
        // The order is normalised in place: after a true result, gems[0] has bonusTypeA and
        // gems[1] has bonusTypeB, and later checks in ApplyBonusCombinations see that order.
        if (HasBonusTypes(gems[0], gems[1], bonusTypeA, bonusTypeB))
        {
            if (gems[0].GetBonusType() == bonusTypeB)
            {
                Gem temp = gems[0];
                gems[0] = gems[1];
                gems[1] = temp;
            }

            return true;
        }

        return false;
    }

    private void CheckBonuses(ArrayList<Gem> matches)
    {
        // Splits the matches into groups of same-type gems linked as orthogonal neighbours. Each
        // group grows from its first gem until no remaining gem touches it, and groups of more
        // than 3 get a bonus at one gem.
        ArrayList<Gem> matchesTemp = new ArrayList<>();
        for (int i = 0; i < matches.size(); i++)
            matchesTemp.add(matches.get(i));

        while (matchesTemp.size() > 0)
        {
            ArrayList<Gem> group = new ArrayList<>();
            group.add(matchesTemp.get(0));
            matchesTemp.remove(0);

            boolean added;

            added = true;

            while (added)
            {
                added = false;
                for (int i = 0; i < matchesTemp.size(); i++)
                    for (int j = 0; j < group.size(); j++)
                    {
                        Gem gemA = matchesTemp.get(i);
                        Gem gemB = group.get(j);

                        if (gemA.GetGemType() == gemB.GetGemType() && Tools.GetDistance(gemA.GetGridX(), gemA.GetGridY(), gemB.GetGridX(), gemB.GetGridY()) == 1)
                        {
                            if (!group.contains(matchesTemp.get(i)))
                                group.add(matchesTemp.get(i));

                            // Removing an item shifts the later ones, so the index steps back and
                            // the inner loop breaks to restart with fresh indices.
                            matchesTemp.remove(i);
                            i--;
                            added = true;
                            break;
                        }
                    }
            }

            if (group.size() > 3)
            {
                Gem mainGem = null;
                Gem gemA = null;
                Gem gemB = null;

                // The bonus goes to swapped gem A if it is in the group, else to swapped gem B,
                // else to the last non-bonus gem of the group. A group made only of bonus gems
                // gets nothing.
                for (int i = 0; i < group.size(); i++)
                {
                    if (group.get(i).IsBonus())
                        continue;

                    if (!group.get(i).IsBonus())
                    {
                        Gem gem = group.get(i);

                        if (gem == _SwappedObjectA)
                            gemA = gem;
                        if (gem == _SwappedObjectB)
                            gemB = gem;

                        if (gemA != null)
                            mainGem = gemA;
                        else if (gemB != null)
                            mainGem = gemB;
                        else
                            mainGem = gem;
                    }
                }


                if (mainGem != null)
                   SetGemAsBonus(mainGem, group);
            }
        }
    }

    private boolean CheckBonusesOnLevelCompleted()
    {
        // Each call converts up to 5 of the remaining lose-condition value into bonuses. For
        // example, a value of 12 is used as 5, then 5, then 2; with 0 left, the next call returns
        // false and the level finishes.
        Condition condition = _ConditionData.GetConditionLose();
        _BonusTimeWave++;

        if (condition == null || condition.GetValue() == 0)
            return false;

        int value = condition.GetValue();

        if (value > 5)
            value = 5;

        condition.DecreaseValue((int)Math.floor(value));

        // The banner is created once and the combo reset to 1; bonus-time scoring does not use the
        // combo.
        if (value > 0 && !_IsBonusTimeShowed)
        {
            _ComboNum = 1;
            EffectBonusTime bonusTime = new EffectBonusTime();
            AddEffect(bonusTime);
            _BonusTimeImage = bonusTime;
            _IsBonusTimeShowed = true;
        }

        ArrayList<Gem> gemsToUse = new ArrayList<>();

        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                if (_Grid[x][y] != null && _Grid[x][y].ContainsGem())
                {
                    // Existing bonus gems on the board are fired, and the other gems become
                    // candidates.
                    if (_Grid[x][y].GetGem().IsBonus())
                        ForceCollectGem(_Grid[x][y].GetGem());

                    if (!_Grid[x][y].GetGem().IsBonus())
                        gemsToUse.add(_Grid[x][y].GetGem());
                }
            }

        // Random distinct candidates become alternating row (even i) and column (odd i) bonuses
        // and are force-collected.
        for (int i = 0; i < value; i++)
        {
            int gemIndex = (int) Math.floor(Math.random() * gemsToUse.size());

            int bonus;

            bonus = 2;
            if (i % 2 == 0)
                bonus = 1;

            gemsToUse.get(gemIndex).SetBonusType(bonus);
            ForceCollectGem(gemsToUse.get(gemIndex));
            gemsToUse.remove(gemIndex);
        }

        return true;
    }

    private void CheckChest(int turnsLeft, int rating)
    {

    }

    private void CheckContinuedGame()
    {
        // Runs each frame after the game ended, but only while no window is open, since Update
        // returns earlier otherwise. Play resumes if the lose condition has value above 0 by then.
        // A completed level drained it to 0 in bonus time, so there the scene changes.
        if (_CanContinue && _ConditionData.GetConditionLose().GetValue() > 0)
        {
            _IsGameEnded = false;
            _CanContinue = true;
        }
        else
            EndGame();
    }

    private void CheckCrashedBarriers()
    {
        for (int i = 0; i < LevelSettings.GridWidth; i++)
            for (int j = 0; j < LevelSettings.GridHeight; j++)
            {
                if (_Grid[i][j] == null)
                    continue;

                for (int k = 0; k < _Grid[i][j].GetGridObjects().size(); k++)
                {
                    GridObject object = _Grid[i][j].GetGridObjects().get(k);

                    // Handles only objects that are already disappearing and whose crash effects
                    // were not taken yet. It must run before CleanDisappearingBarriers takes them
                    // out of the cells.
                    if (!object.IsDisappearing() || !object.HasCrashedEffect() || object.HasFetchedCrashedEffect())
                        continue;

                    ArrayList<DisplayObject> crashedEffects = object.GetCrashedEffects();
                    // The object's own texture is dropped, and its pieces are animated on the
                    // effects layer instead.
                    object.RemoveTexture();

                    for (int g = 0; g < crashedEffects.size(); g++)
                        AddEffect(crashedEffects.get(g));
                }
            }
    }

    private void CheckEvents(int stars, int rating)
    {
        if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY)
        {
            // rating − stars is the previous stored rating when the rating rose, and the new
            // rating when it did not, so 0 here means a first completion.
            if (rating - stars == 0)
            {
                AnalyticsApi.Get().SendEvent("Level Failed Count: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId + " " + PlayerData.Get().GetLevelFailedCount(LevelSettings.LevelPackId, LevelSettings.LevelId));
                AnalyticsApi.Get().SendEvent("Level Completed F: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);
            }

            CheckAdventureEvents();
            CheckRelicPartsGain(stars, rating);
            CheckChest(rating, stars);

            CheckAnalyticsEvents();
            Achievements.Get().OnLevelCompleted();

            // The rating prompt is requested once, on the level with id 11, and then disabled in
            // PlayerData.
            if (LevelSettings.LevelId == 11 && PlayerData.Get().IsRated() == false)
            {
                GoogleApi.Get().RateInApp();
                PlayerData.Get().DisableRate();
            }


        }
    }

    private void CheckFailedAtStartLevels()
    {

    }

    private void CheckFallingObjects()
    {
        boolean needReCheck = true;

        boolean requiredFall = false;

        while (needReCheck)
        {
            needReCheck = false;

            for (int y = 0; y < LevelSettings.GridHeight; y++)
                for (int x = 0; x < LevelSettings.GridWidth; x++)
                {
                    if (_Grid[x][y] == null || !_Grid[x][y].ContainsObjectDisappearingOnFall())
                        continue;

                    GridObject object = _Grid[x][y].GetObjectDisappearingOnFall();

                    boolean canFall = true;

                    // An object leaves only when every cell below it in its column is a hole, i.e.
                    // it stands on the lowest cell.
                    for (int i = y + 1; i < LevelSettings.GridHeight; i++)
                        if (_Grid[x][i] != null)
                            canFall = false;

                    if (canFall)
                    {
                        DisappearGridObject(object);
                        _NeedCheckMatches = true;
                        needReCheck = true;
                        requiredFall = true;
                    }
                }
        }

        // Removing objects opens space, so gems fall again and the check repeats until nothing
        // more leaves.
        if (requiredFall)
        {
            FallGems();
            CheckFallingObjects();
        }
    }

    private void CheckForMatches()
    {
        // Runs only on a settled board and only when requested.
        if (_NeedToWait || !_NeedCheckMatches)
            return;

        ArrayList<Gem> matches = GetMatches();

        // Pipeline order: combos and force-collects extend the matches, and a turn is charged. New
        // bonuses are chosen before bonuses fire, so fresh ones are skipped. Score is counted
        // while the gems are in place, then the gems are removed and barrier pieces shown and
        // cleared. Finally the combo is raised, then come falling, refill, cell notifications and
        // flag resets.
        ApplyBonusCombinations(matches);
        ApplyGemsToForceCollect(matches);

        if (matches.size() > 0)
        {
            CheckMadeTurn(matches);
            CheckBonuses(matches);
            ApplyBonuses(matches);
            AddScore(matches);
            RemoveMatches(matches);
            CheckCrashedBarriers();
            CleanDisappearingBarriers();
            IncreaseCombo();
            FallGems();
            CheckFallingObjects();
            GenerateEmptyGems();
            OnMatchesCollected();
            ResetParametersOnMatchesCollected();
            _WaitTimer = WAIT_ON_GEM_COLLECTED;
        }
        else
        {
            // A check that finds nothing ends the cascade: the combo goes back to 1, checks stop,
            // and a swap that produced nothing is reversed.
            _ComboNum = 1;
            _NeedCheckMatches = false;
            CheckSwappedObjects();
        }
    }

    private void CheckGenExperiment()
    {
        // The chance of a non-matching refill is 0 for classic levels below 30, 0.3 for levels
        // above 40 divisible by 7, and 0.15 otherwise. It is then reduced by 0.2 per recorded
        // failure (0.05 from level 100) and floored at 0; level 56 with one failure gives 0.3 −
        // 0.2 = 0.1. Pack 7 beyond level 10 uses a random chance instead.
        _ChanceToGenNotMatchingGem = CHANCE_TO_GEN_NOT_MATCHING_GEM;

        if (LevelSettings.LevelId < 30 && LevelSettings.IsPlayingClassicPack())
            _ChanceToGenNotMatchingGem = 0f;

        if (LevelSettings.LevelId > 40 && LevelSettings.LevelId % 7 == 0)
            _ChanceToGenNotMatchingGem = 0.3f;

        final float DELTA_CHANCE = LevelSettings.LevelId < 100 ? 0.2f : 0.05f;

        int failedCount = PlayerData.Get().GetLevelFailedCount(LevelSettings.LevelPackId, LevelSettings.LevelId);
        _ChanceToGenNotMatchingGem -= DELTA_CHANCE * failedCount;
        if (_ChanceToGenNotMatchingGem < 0)
            _ChanceToGenNotMatchingGem = 0;

        if (LevelSettings.IsPlayingPack(7) && LevelSettings.LevelId > 10)
            _ChanceToGenNotMatchingGem = (float) Math.random();

        System.out.println("GG " + _ChanceToGenNotMatchingGem);
    }

    private void CheckLevelFailed()
    {
        if (_IsConditionsDone)
            return;

        ArrayList<Condition> conditions = _ConditionData.GetConditions();

        boolean isFailed = false;

        for (int i = 0; i < conditions.size(); i++)
        {
            Condition condition = conditions.get(i);
            // Any lose condition that reports failure fails the level.
            if (condition.IsToLose())
            {
                if (condition.IsFailed())
                    isFailed = true;
            }
        }

        if (isFailed)
            OnLevelFailed();
    }

    private void CheckMadeTurn(ArrayList<Gem> matches)
    {
        // Charges one turn only for the first collection after a player swap; cascade steps and
        // bonus taps do not.
        if (_IsMadeTurn)
        {
            DecreaseTurn();
            _TurnsMade++;
            _IsMadeTurn = false;
            _NeedCallOnTurnStart = true;

            OnMadeTurnWithMatch(matches);
        }
    }

    private void CheckRelicPartsGain(int stars, int rating)
    {
        if (!LevelSettings.IsPlayingPackWithRelics())
            return;

        if (PlayerData.Get().CollectedAllRelicParts())
            return;

        ArrayList<Pair> chances = new ArrayList<>();

        // Base chance is 0.02 per level id, capped at 0.1, plus 0.5, plus 0.05 per new star and
        // per rating point, capped at 1. Each of five rolls divides it by 1 + 0.8·i, and earning 3
        // new stars makes the first roll certain. For example, id 3 with 2 stars and rating 3
        // gives base 0.81 and rolls of 0.81, 0.45, 0.31, 0.24 and 0.19.
        float baseChance = LevelSettings.LevelId * 0.02f;
        if (baseChance > 0.1f)
            baseChance = .1f;

        baseChance += 0.5f;
        baseChance += stars * 0.05f;
        baseChance += rating * 0.05f;
        if (baseChance > 1)
            baseChance = 1;

        boolean gotPart = false;

        for (int i = 0; i < 5; i++)
        {
            int type = (int)Math.floor(Math.random() * 4);
            float chance = baseChance / (i * 0.8f + 1);
            if (stars == 3 && i == 0)
                chance = 1f;
            if (Math.random() < chance)
            {
                int value = 1;

                // Each hit adds 1 part (2 with the crystal pass) to a random type 0–3, merged into
                // one entry per type.
                if (PlayerData.Get().IsCrystalPassEnabled())
                    value = 2;

                boolean addedValue = false;

                for (int j = 0; j < chances.size(); j++)
                {
                    Pair pair = chances.get(j);
                    if (pair.GetKey() == type)
                    {
                        pair.AddValue(value);
                        addedValue = true;
                    }
                }

                if (!addedValue)
                    chances.add(new Pair(type, value));

                gotPart = true;
            }
        }

        if (gotPart)
        {
            PlayerData.Get().AddRelicParts(chances);
            WindowGui.Get().AddWindow(new WindowRelicPartFound(chances));
        }
    }

    private void CheckSwappedObjects()
    {
        // After a swap that collected something, OnTurnStarted runs once for that turn. After a
        // swap with no match, the pair is swapped back and no turn is charged.
        if (_IsMatchesFoundAfterSwap)
        {
            if (_NeedCallOnTurnStart)
            {
                _NeedCallOnTurnStart = false;
                OnTurnStarted();
            }
        }
        else
        {
            _IsMadeTurn = false;
            SwapObjects(_SwappedObjectA, _SwappedObjectB);
        }
    }

    private void CheckTrace()
    {

    }

    private void CheckTurnsFromDb()
    {
        if (LevelSettings.GameType != LevelSettings.GAME_TYPE_STORY || LevelSettings.LevelPackId != LevelPack.PACK_CLASSIC)
            return;

        // Remote config may replace a classic story level's turns, but only values 8–99 are
        // accepted; both the start value and the current value are set.
        if (RemoteConfigApi.Get().HasClassicLevelTurnsFromDb(LevelSettings.LevelId))
        {
            int turns = RemoteConfigApi.Get().GetClassicLevelTurns(LevelSettings.LevelId);
            if (turns < 8 || turns > 99)
                return;

            _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).SetStartValue(turns);
            _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).SetValue(turns);
        }
    }

    private void CheckTutorialButton()
    {
        // Shows the button tutorial when any cell holds a button.
        if (HasBarriersOfType(GridObjectType.TYPE_BUTTON))
        {
            Tutorials.CheckTutorialWindow(Tutorials.TUTORIAL_BARRIER_BUTTON);
        }
    }

    protected void CleanAllGems()
    {
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                if (_Grid[x][y] != null && _Grid[x][y].ContainsGem())
                {
                    _SpriteGrid.RemoveChild(_Grid[x][y].GetGem());
                    _Grid[x][y].RemoveGridObject(_Grid[x][y].GetGem());
                }
            }
    }

    private void CleanDisappearingBarriers()
    {
        for (int x = 0; x < LevelSettings.GridWidth; x++)
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                // Uses a while loop because a cell may hold several disappearing objects.
                while (_Grid[x][y] != null && _Grid[x][y].ContainsDisappearingObject())
                {
                    GridObject object = _Grid[x][y].GetDisappearingObject();
                    _Grid[x][y].RemoveGridObject(object);
                    _DisappearingObjects.add(object);
                }
            }
    }

    private boolean CollectGem(Gem gem)
    {
        int x = gem.GetGridX();
        int y = gem.GetGridY();

        // Absorption is read before the cell is hit, since the hit can remove the absorbing
        // object. When absorbed, neighbours are not notified and the gem stays unless
        // force-collected. Gems marked not-to-match also stay unless forced. Returns true only
        // when the gem was removed.
        boolean absorbedDamage = _Grid[x][y].ContainsAbsorbsDamageObject();

        _Grid[x][y].OnGemCollectedInsideCeil();

        if (!absorbedDamage)
            OnGemCollectedNearCeil(x, y);

        if (!absorbedDamage || gem.IsToForceCollect())
        {
            if (!gem.IsNotToMatch() || gem.IsToForceCollect())
            {
                DisappearGridObject(gem);

                OnGemCollected(gem);
                AddMiniLightEffect(gem.GetGridX(), gem.GetGridY());
                return true;
            }
        }

        return false;
    }

    public void DeactivateActiveBonus()
    {
        _IsBonusActivated = false;
        _PanelBonus.DeactivateBonus(_ActiveBonusType);
    }

    private void DeactivateActiveObject()
    {
        if (_ActiveObject == null)
            return;

        _ActiveObject.SetSelected(false);
        _ActiveObject.SetActiveState(false);
        _ActiveObject = null;
    }

    protected void DecreaseScoreCondition(int scoreToDecrease)
    {
        if (_ConditionData.HasConditionOfType(ConditionType.TYPE_SCORE))
            _ConditionData.GetConditionOfType(ConditionType.TYPE_SCORE).DecreaseValue(scoreToDecrease);
    }

    protected void DecreaseTurn()
    {
        if (_ConditionData.HasConditionOfType(ConditionType.TYPE_TURNS))
            _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).DecreaseValue(1);
    }

    private void DisappearGridObject(GridObject object)
    {
        if (object == null)
            return;

        int x = object.GetGridX();
        int y = object.GetGridY();

        // The object is removed from its cell at once, so grid logic sees the cell as empty, while
        // the sprite stays in _DisappearingObjects until its animation ends.
        object.Disappear();
        _Grid[x][y].RemoveGridObject(object);
        _DisappearingObjects.add(object);
    }

    /**
     * Default end of the game: back to level select; subclasses may go elsewhere.
     */
    protected void EndGame()
    {
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
    }

    private void FallAllGems()
    {
        for (int x = 0; x < LevelSettings.GridWidth; x++)
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                // Non-bonus gems play their disappear animation before a board rebuild; bonus gems
                // are kept.
                if (_Grid[x][y] == null || !_Grid[x][y].ContainsGem() || _Grid[x][y].GetGem().IsBonus())
                    continue;

                DisappearGridObject(_Grid[x][y].GetGem());
            }
    }

    private void FallGems()
    {
        // Gravity pass: each falling object repeatedly moves down to the next cell that is neither
        // a hole nor pass-through and has no colliding object, until a full scan moves nothing.
        // Gems in a cell that prevents falling stay; other objects fall regardless.
        _MaxFallDelay = 0;

        boolean majorLoopPassed = false;

        while (!majorLoopPassed)
        {
            majorLoopPassed = true;

            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                // The bottom row is skipped, since nothing lies below it.
                for (int y = 0; y < LevelSettings.GridHeight - 1; y++)
                {
                    if (_Grid[x][y] == null || !_Grid[x][y].ContainsObjectCanFall())
                        continue;

                    GridObject object = _Grid[x][y].GetObjectCanFall();

                    if ((!_Grid[x][y].IsPreventsFall() || !object.IsGem()))
                    {
                        for (int i = y + 1; i >= 0 && i < LevelSettings.GridHeight; i++)
                        {
                            if (_Grid[x][i] == null || _Grid[x][i].IsAllowToFallThrough())
                                continue;

                            if (_Grid[x][i].ContainsCollideObject())
                                break;

                            _Grid[x][y].RemoveGridObject(object);
                            _Grid[x][i].AddGridObject(object);
                            object.FallToGridPosition(x, i);

                            majorLoopPassed = false;
                            break;
                        }
                    }
                }
            }
        }

        // In each column, falling gems get delays 0, 1, 2… from the bottom up, so lower gems start
        // first. _MaxFallDelay becomes the largest count in any column, e.g. 3 when one column has
        // three falling gems.
        for (int x = 0; x < LevelSettings.GridWidth; x++)
        {
            float fallDelay = 0.0f;
            for (int y = LevelSettings.GridHeight - 1; y >= 0; y--)
            {
                if (_Grid[x][y] == null || !_Grid[x][y].ContainsGem() || !_Grid[x][y].GetGem().IsFalling())
                    continue;

                _Grid[x][y].GetGem().SetDelayOnFall(fallDelay);
                fallDelay += 1;
                if (fallDelay > _MaxFallDelay)
                    _MaxFallDelay = fallDelay;
            }
        }
    }

    private void FindHint()
    {
        // No hint is shown when the board has no move.
        GridObject[] objects = GetRandomPairOfObjectsForMatch();
        if (objects == null)
            return;

        SetHint(objects);
    }

    protected void ForceCollectGem(Gem gem)
    {
        // The gem is collected on the next match check via ApplyGemsToForceCollect, and any
        // selection is dropped.
        gem.SetToForceCollect();
        DeactivateActiveObject();
        InitiateCheckMatches();
    }

    private void GenerateEmptyGems()
    {
        // A cell is refilled when it exists, holds no colliding object, and has no solid colliding
        // object above it in its column. Cells below such a blocker stay empty until it is gone.
        ArrayList<ArrayList<Point>> generateCeils = new ArrayList<ArrayList<Point>>();

        for (int x = 0; x < LevelSettings.GridWidth; x++)
        {
            generateCeils.add(new ArrayList<Point>());
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                if (_Grid[x][y] == null || _Grid[x][y].ContainsCollideObject())
                    continue;

                boolean canGenerate = true;

                for (int i = y; i >= 0; i--)
                    if (_Grid[x][i] != null && _Grid[x][i].ContainsCollideObject() && !_Grid[x][i].IsAllowToFallThrough())
                    {
                        canGenerate = false;
                        break;
                    }

                if (canGenerate)
                    generateCeils.get(x).add(new Point(x, y));
            }
        }

        for (int i = 0; i < generateCeils.size(); i++)
        {
            ArrayList<Point> column = generateCeils.get(i);

            float offsetY;

            for (int j = 0; j < column.size(); j++)
            {
                int x = column.get(j).X;
                int y = column.get(j).Y;

                if (_Grid[x][y].ContainsCollideObject())
                    System.out.println("Generate At Collide");
                else
                {
                    // New gems are stacked above the screen top in column order: with 3 to fill,
                    // the top one starts 3 gem sizes up and the bottom one 1 up. Delays follow the
                    // existing falls: the bottom new gem gets _MaxFallDelay + 1 and the top one +
                    // 3.
                    offsetY = -LevelSettings.GemSize * (column.size() - j);
                    Gem gem = null;

                    // During bonus time, and otherwise with probability
                    // _ChanceToGenNotMatchingGem, the type avoids all neighbour types; otherwise
                    // it is uniform random.
                    if (_IsBonusTimeShowed)
                        gem = GenerateGemAt(x, y, GetGemTypeToGenerateWithoutMatches(x, y)); // for  bonus
                    else if (Math.random() < _ChanceToGenNotMatchingGem)
                        gem = GenerateGemAt(x, y, GetGemTypeToGenerateWithoutMatches(x, y));
                    else
                        gem = GenerateGemAt(x, y);

                    if (gem == null)
                        continue;

                    gem.SetY(offsetY);
                    gem.Fall();
                    gem.SetDelayOnFall(_MaxFallDelay + (column.size() - j));
                }
            }
        }
    }

    protected Gem GenerateGemAt(int gridX, int gridY)
    {
        return GenerateGemAt(gridX, gridY, -1);
    }

    protected Gem GenerateGemAt(int gridX, int gridY, int type)
    {
        if (_Grid[gridX][gridY] == null)
            return null;

        if (_Grid[gridX][gridY].ContainsCollideObject())
        {
            System.out.println("Cant generate when ceil is not empty");
            return null;
        }

        // -1 means a uniform random type.
        if (type == -1)
            type = GetRandomGemType();

        Gem gem = new Gem(type);

        PlaceObjectAtGrid(gem, gridX, gridY);

        return gem;
    }

    protected void GenerateGemsWithoutMatches()
    {
        // Fills every empty cell in row-major order with a type that differs from each existing
        // orthogonal neighbour, so no generated gem shares a type with an adjacent gem. It then
        // requests a no-moves check.
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                if (_Grid[x][y] == null || _Grid[x][y].ContainsCollideObject())
                    continue;

                // Shared buffers, valid only within this iteration.
                ArrayList<Integer> typesAround = _TypesAround;
                typesAround.clear();

                if (y > 0 && _Grid[x][y - 1] != null && _Grid[x][y - 1].ContainsGem())
                    typesAround.add(_Grid[x][y - 1].GetGem().GetGemType());
                if (y < LevelSettings.GridHeight - 1 && _Grid[x][y + 1] != null && _Grid[x][y + 1].ContainsGem())
                    typesAround.add(_Grid[x][y + 1].GetGem().GetGemType());
                if (x > 0 && _Grid[x - 1][y] != null && _Grid[x - 1][y].ContainsGem())
                    typesAround.add(_Grid[x - 1][y].GetGem().GetGemType());
                if (x < LevelSettings.GridWidth - 1 && _Grid[x + 1][y] != null && _Grid[x + 1][y].ContainsGem())
                    typesAround.add(_Grid[x + 1][y].GetGem().GetGemType());

                ArrayList<Integer> typesToGenerate = _TypesToGenerate;
                typesToGenerate.clear();

                for (int i = 0; i < LevelSettings.CountOfGemTypes; i++)
                    if (!typesAround.contains(i))
                        typesToGenerate.add(i);

                GenerateGemAt(x, y, typesToGenerate.get((int)Math.floor(Math.random() * typesToGenerate.size())));
            }

        _NeedToCheckAvailableTurns = true;
    }

    private float GetDistanceBetweenGridObjects(GridObject objectA, GridObject objectB)
    {
        return Tools.GetDistance(objectA.GetGridX(), objectA.GetGridY(), objectB.GetGridX(), objectB.GetGridY());
    }

    private int GetGemTypeToGenerateWithoutMatches(int gridX, int gridY)
    {
        ArrayList<Integer> validGemTypes = new ArrayList<>();
        ArrayList<Integer> invalidGemTypes = GetGemTypesAroundPoint(gridX, gridY);

        for (int i = 0; i < LevelSettings.CountOfGemTypes; i++)
            if (!invalidGemTypes.contains(i))
                validGemTypes.add(i);

        // When neighbours use up every type, any type is allowed.
        if (validGemTypes.size() == 0)
            return (int) Math.floor(Math.random() * LevelSettings.CountOfGemTypes);

        return validGemTypes.get((int) Math.floor(Math.random() * validGemTypes.size()));
    }

    /**
     * Returns the types of gems in the four orthogonal neighbours, duplicates included; callers
     * use them as the types to avoid.
     */
    private ArrayList<Integer> GetGemTypesAroundPoint(int gridX, int gridY)
    {
        ArrayList<Integer> validGemTypes = new ArrayList<>();

        if (gridX - 1 >= 0 && _Grid[gridX - 1][gridY] != null && _Grid[gridX - 1][gridY].ContainsGem())
            validGemTypes.add(_Grid[gridX - 1][gridY].GetGem().GetGemType());
        if (gridX + 1 < LevelSettings.GridWidth && _Grid[gridX + 1][gridY] != null && _Grid[gridX + 1][gridY].ContainsGem())
            validGemTypes.add(_Grid[gridX + 1][gridY].GetGem().GetGemType());
        if (gridY - 1 >= 0 && _Grid[gridX][gridY - 1] != null && _Grid[gridX][gridY - 1].ContainsGem())
            validGemTypes.add(_Grid[gridX][gridY - 1].GetGem().GetGemType());
        if (gridY + 1 < LevelSettings.GridHeight && _Grid[gridX][gridY + 1] != null && _Grid[gridX][gridY + 1].ContainsGem())
            validGemTypes.add(_Grid[gridX][gridY + 1].GetGem().GetGemType());

        return validGemTypes;
    }

    /**
     * Collects the gems of one type in row-major order, bonus gems included.
     */
    private ArrayList<Gem> GetGemsOfType(int type)
    {
        ArrayList<Gem> gemList = new ArrayList<>();

        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                if (_Grid[x][y] != null && _Grid[x][y].ContainsGem() && _Grid[x][y].GetGem().GetGemType() == type)
                    gemList.add(_Grid[x][y].GetGem());
            }

        return gemList;
    }

    ArrayList<Gem> _HorizontalBuffer = new ArrayList<>();

    /**
     * Returns the run of matchable gems of the same type that starts at (gridX, gridY) and goes
     * right. The list is a shared buffer overwritten by the next call, so callers copy what they
     * keep.
     */
    private ArrayList<Gem> GetHorizontalMatchesAt(int gridX, int gridY)
    {

        GridCeil ceil;
        Gem gem;

        ArrayList<Gem> list = _HorizontalBuffer;
        list.clear();

        ceil = _Grid[gridX][gridY];
        if (ceil == null)
            return list;

        gem = ceil.GetGem();

        if (gem == null || !gem.IsGem() || !gem.CanBeMatched())
            return list;

        list.add(gem);

        for (int i = gridX + 1; i < LevelSettings.GridWidth; i++)
        {
            ceil = _Grid[i][gridY];
            if (ceil == null)
                break;

            gem = ceil.GetGem();
            if (gem == null || !gem.IsGem() || !gem.CanBeMatched() || gem.GetGemType() != list.get(0).GetGemType())
                break;

            list.add(gem);
        }

        return list;
    }

    ArrayList<Gem> _AllHorizontalBuffer = new ArrayList<>();

    /**
     * Every run of 3 or more in every row, without duplicates; a run of 4 is found from two
     * starting cells and merged. Start columns stop at width − 3, since a run needs three cells.
     * The result is also a shared buffer.
     */
    protected ArrayList<Gem> GetAllHorizontalMatches()
    {
        ArrayList<Gem> totalList = _AllHorizontalBuffer;
        totalList.clear();

        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth - 2; x++)
            {
                ArrayList<Gem> list = GetHorizontalMatchesAt(x, y);

                if (list.size() >= 3)
                    for (int i = 0; i < list.size(); i++)
                        if (!totalList.contains(list.get(i)))
                            totalList.add(list.get(i));
            }

        return totalList;
    }

    /**
     * Share of cells that are not holes, e.g. 54 of 63 on a 9×7 board ≈ 0.857. It scales the star
     * thresholds of levels without a score target.
     */
    private float GetLevelFillCoef()
    {
        int total = LevelSettings.GridWidth * LevelSettings.GridHeight;
        int filled = 0;

        for (int x = 0; x < LevelSettings.GridWidth; x++)
            for (int y = 0; y < LevelSettings.GridHeight; y++)
            {
                if (_Grid[x][y] != null)
                    filled++;
            }

        return (float)filled / total;
    }

    ArrayList<Gem> _MatchesBuffer = new ArrayList<>();

    private ArrayList<Gem> GetMatches()
    {
        // Union of vertical and horizontal runs without duplicates, returned in a reused buffer
        // that CheckForMatches keeps through the whole pipeline.
        ArrayList<Gem> list = _MatchesBuffer;
        list.clear();

        ArrayList<Gem> listE = _MatchesBuffer;
        ArrayList<Gem> listV = GetAllVerticalMatches();
        ArrayList<Gem> listH = GetAllHorizontalMatches();

        for (int i = 0; i < listV.size(); i++)
            if (!listE.contains(listV.get(i)))
                list.add(listV.get(i));

        for (int i = 0; i < listH.size(); i++)
            if (!listE.contains(listH.get(i)))
                list.add(listH.get(i));

        return list;
    }

    private int GetRandomGemType()
    {
        return (int)Math.floor(Math.random() * LevelSettings.CountOfGemTypes);
    }

    private int GetScoreForStars(int numStars)
    {
        // With a score condition: 1 star = target, 2 stars = ×1.25, 3 stars = ×1.5. Otherwise the
        // thresholds come from the starting turns T: 2 stars = (T × min(T×175, 4000) + 750) ×
        // fill, 3 stars = (T × min(T×300, 9000) + 750) × fill, and 1 star = half the 2-star value.
        // For example, T = 10 on a full board gives 18250, 30750 and 9125.
        Condition condition = _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS);

        int conditionScore = 0;

        if (_ConditionData.HasConditionOfType(ConditionType.TYPE_SCORE))
            conditionScore = _ConditionData.GetConditionOfType(ConditionType.TYPE_SCORE).GetStartValue();

        switch (numStars)
        {
            case 1:
                if (conditionScore != 0)
                    return conditionScore;
                else
                    return GetScoreForStars(2) / 2;
            case 2:
            {
                if (conditionScore != 0)
                    return (int)(conditionScore * 1.25f);

                int scorePerTurn = condition.GetStartValue() * SCORE_PER_TURN_FOR_2_STARS_INC;

                if (scorePerTurn > MAX_SCORE_PER_TURN_FOR_2_STARS)
                    scorePerTurn = MAX_SCORE_PER_TURN_FOR_2_STARS;

                return (int) ((condition.GetStartValue() * scorePerTurn + SCORE_PER_TURN_BASE) * GetLevelFillCoef());
            }
            case 3:
            {
                if (conditionScore != 0)
                    return (int)(conditionScore * 1.5f);

                int scorePerTurn = condition.GetStartValue() * SCORE_PER_TURN_FOR_3_STARS_INC;

                if (scorePerTurn > MAX_SCORE_PER_TURN_FOR_3_STARS)
                    scorePerTurn = MAX_SCORE_PER_TURN_FOR_3_STARS;

                return (int) ((condition.GetStartValue() * scorePerTurn + SCORE_PER_TURN_BASE) * GetLevelFillCoef());
            }
            default:
                return 0;
        }
    }

    private int GetTurns()
    {
        // Returns 0 before the condition data exists.
        if (_ConditionData != null)
            return _ConditionData.GetConditionValue(ConditionType.TYPE_TURNS);
        else
            return 0;
    }

    ArrayList<Gem> _VerticalBuffer = new ArrayList<>();

    /**
     * Vertical counterpart of GetHorizontalMatchesAt: the run goes down toward larger y and uses
     * its own shared buffer.
     */
    private ArrayList<Gem> GetVerticalMatchesAt(int gridX, int gridY)
    {
        GridCeil ceil;
        Gem gem;

        ArrayList<Gem> list = _VerticalBuffer;
        list.clear();

        ceil = _Grid[gridX][gridY];
        if (ceil == null)
            return list;

        gem = ceil.GetGem();

        if (gem == null || !gem.IsGem() || !gem.CanBeMatched())
            return list;

        list.add(gem);

        for (int i = gridY + 1; i < LevelSettings.GridHeight; i++)
        {
            ceil = _Grid[gridX][i];
            if (ceil == null)
                break;

            gem = ceil.GetGem();
            if (gem == null || !gem.IsGem() || !gem.CanBeMatched() || gem.GetGemType() != list.get(0).GetGemType())
                break;

            list.add(gem);
        }

        return list;
    }

    ArrayList<Gem> _AllVerticalBuffer = new ArrayList<>();

    protected ArrayList<Gem> GetAllVerticalMatches()
    {
        ArrayList<Gem> totalList = _AllVerticalBuffer;
        totalList.clear();

        for (int x = 0; x < LevelSettings.GridWidth; x++)
            for (int y = 0; y < LevelSettings.GridHeight - 2; y++)
            {
                ArrayList<Gem> list = GetVerticalMatchesAt(x, y);

                if (list.size() >= 3)
                    for (int i = 0; i < list.size(); i++)
                        if (!totalList.contains(list.get(i)))
                            totalList.add(list.get(i));
            }

        return totalList;
    }

    protected int GetBonusCount(int bonus)
    {
        return PlayerData.Get().GetItemNum(bonus);
    }

    protected int GetCurrentLevelRating()
    {
        return PlayerData.Get().GetLevelRating(LevelSettings.LevelPackId, LevelSettings.LevelId);
    }

    protected String GetLevelData()
    {
        return LevelPackSettings.GetLevel(LevelSettings.LevelPackId, LevelSettings.LevelId);
    }

    /**
     * May return null if there are no available gems
     */
    protected Gem GetRandomNonBonusGemNotToForceCollect()
    {
        ArrayList<Pair> gems = new ArrayList<>();
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                if (_Grid[x][y] != null && _Grid[x][y].ContainsGem())
                    if (!_Grid[x][y].GetGem().IsBonus() && !_Grid[x][y].GetGem().IsToForceCollect())
                        gems.add(new Pair(x, y));
            }

        if (gems.size() > 0)
        {
            Pair pos = gems.get((int)Math.floor(Math.random() * gems.size()));
            return _Grid[pos.GetKey()][pos.GetValue()].GetGem();
        }

        return null;
    }

    protected GridObject[] GetRandomPairOfObjectsForMatch()
    {
        // Searches cells in random order for one with a valid move, then trial-swaps to see which
        // side ends up in a match. objects[0] is that gem, the one highlighted, and objects[1] is
        // the object to swap with. Returns null when no move exists.
        GridObject[] objects = new GridObject[2];

        ArrayList<Pair> availablePoints = new ArrayList<>();

        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
                availablePoints.add(new Pair(x, y));

        while (availablePoints.size() > 0)
        {
            int index = (int)Math.floor(Math.random() * availablePoints.size());

            Pair pair = availablePoints.get(index);
            availablePoints.remove(index);

            int x = pair.GetKey();
            int y = pair.GetValue();

            int x2 = 0;
            int y2 = 0;

            boolean valid = false;

            if (CheckCombinationsIfMove(x, y, 1, 0))
            {
                x2 = x + 1;
                y2 = y;
                valid = true;
            }
            else if (CheckCombinationsIfMove(x, y, -1, 0))
            {
                x2 = x - 1;
                y2 = y;
                valid = true;
            }
            else if (CheckCombinationsIfMove(x, y, 0, 1))
            {
                x2 = x;
                y2 = y + 1;
                valid = true;
            }
            else if (CheckCombinationsIfMove(x, y, 0, -1))
            {
                x2 = x;
                y2 = y - 1;
                valid = true;
            }

            if (valid)
            {
                // If both sides match, the second check wins. The pair is swapped back before
                // returning, so the board is unchanged.
                SwapObjectsWithoutMoving(x, y, x2, y2);

                ArrayList<Gem> combinations = new ArrayList<>();

                combinations.addAll(GetAllHorizontalMatches());
                combinations.addAll(GetAllVerticalMatches());

                if (_Grid[x][y].ContainsGem() && combinations.contains(_Grid[x][y].GetGem()))
                {
                    objects[0] = _Grid[x][y].GetGem();
                    objects[1] = _Grid[x2][y2].GetObjectCanBeMoved();
                }

                if (combinations.contains(_Grid[x2][y2].GetGem()))
                {
                    objects[0] = _Grid[x2][y2].GetGem();
                    objects[1] = _Grid[x][y].GetObjectCanBeMoved();
                }

                // Return objects //
                SwapObjectsWithoutMoving(x, y, x2, y2);
                return objects;
            }
        }

        return null;
    }

    private boolean HasBarriersOfType(int type)
    {
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                if (_Grid[x][y] != null && _Grid[x][y].ContainsGridObjectType(type))
                    return true;
            }

        return false;
    }

    private boolean HasBonusTypes(Gem gem1, Gem gem2, int bonus1, int bonus2)
    {
        // Order-insensitive test of the pair's bonus types.
        if (gem1.GetBonusType() == bonus1 && gem2.GetBonusType() == bonus2)
            return true;
        if (gem1.GetBonusType() == bonus2 && gem2.GetBonusType() == bonus1)
            return true;

        return false;
    }

    private boolean HasCondition(int conditionType)
    {
        return _ConditionData.HasConditionOfType(conditionType);
    }

    private void IncreaseCombo()
    {
        if (_ComboNum < MAX_COMBO_NUM)
            _ComboNum++;
    }

    protected void InitBonusButtons()
    {
        // Four bonus buttons in a 2×2 layout, centred at (0.3, 0.25), (0.7, 0.25), (0.3, 0.75) and
        // (0.7, 0.75) of the panel.
        for (int i = 0; i < 4; i++)
        {
            ButtonBonus buttonBonus = new ButtonBonus(_PanelBonus, 0.45f, 0.45f, i);
            _PanelBonus.AddBonusButton(buttonBonus);
            buttonBonus.SetCenterCoef(0.3f + (i % 2) * 0.4f, 0.25f + 0.5f * (float)Math.floor(i / 2));
        }
    }

    protected void InitButtonMenu()
    {
        _ButtonMenu = new Button(TextureInterface.TexButton);
        _ButtonMenu.SetSize(Globals.Width * 0.2375f, _GridBackground.GetH() * 0.17f);
        _ButtonMenu.SetText(Vocab.TextPause[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonMenu.SetCenterCoefX(GUI_W_COEF / 2);

        // The button's bottom edge is aligned with the bottom of the grid backdrop.
        _ButtonMenu.SetY(_GridBackground.GetY() + _GridBackground.GetH() - _ButtonMenu.GetH());
        _SpriteInterface.AddChild(_ButtonMenu);
    }

    protected void InitConditions()
    {
        String level = GetLevelData();
        // Level data is colon-separated key/value pairs. "4" sets turns from AdaptiveDifficult
        // (its value is not read), "0" is the score target, "n" the gem type count clamped to 4–6,
        // "3" the barrier layout, and "5" the refill chance in percent. For example, "0:5000:n:7"
        // gives a 5000 target and 6 types.
        String[] params = level.split(":");

        for (int i = 0; i < params.length; i += 2)
        {
            switch (params[i])
            {
                case "4":
                    int turns = new AdaptiveDifficult().CalculateTurns(level, LevelSettings.LevelId % 5);
                    _ConditionData.AddConditionP(ConditionType.TYPE_TURNS, turns);
                    System.out.println("Initialized turns from adaptive difficult: " + turns);
                    break;
                case "0":
                    int score = Integer.parseInt(params[i + 1]);
                    _ConditionData.AddConditionP(ConditionType.TYPE_SCORE, score);
                    break;
                case "n":
                    int count = Integer.parseInt(params[i + 1]);
                    if (count > 6)
                        count = 6;
                    if (count < 4)
                        count = 4;

                    LevelSettings.CountOfGemTypes = count;
                    CheckFailedAtStartLevels();
                    break;
                // The layout string holds one character per cell in row-major order at index y ×
                // GridWidth + x, so the grid size must already be set. '6' makes a hole, some
                // characters stack ice and chain in one cell, and each placed object counts toward
                // the barrier condition.
                case "3":
                    int barriers = 0;

                    String data = params[i + 1];

                    for (int y = 0; y < LevelSettings.GridHeight; y++)
                    {
                        for (int x = 0; x < LevelSettings.GridWidth; x++)
                        {
                            ArrayList<GridObject> objectsToPlace = new ArrayList<>();

                            switch (data.charAt(y * LevelSettings.GridWidth + x))
                            {
                                case 'v':
                                    objectsToPlace.add(new BarrierRelictFall());
                                    break;
                                case '6':
                                    _SpriteGrid.RemoveChild(_Grid[x][y]);
                                    _Grid[x][y] = null;
                                    break;
                                case '1':
                                    objectsToPlace.add(new BarrierIce(0));
                                    break;
                                case '2':
                                    objectsToPlace.add(new BarrierIce(1));
                                    break;
                                case '3':
                                    objectsToPlace.add(new BarrierChain());
                                    break;
                                case '4':
                                    objectsToPlace.add(new BarrierIce(0));
                                    objectsToPlace.add(new BarrierChain());
                                    break;
                                case '5':
                                    objectsToPlace.add(new BarrierIce(1));
                                    objectsToPlace.add(new BarrierChain());
                                    break;
                                case '7':
                                    objectsToPlace.add(new BarrierBlock(0));
                                    break;
                                case '8':
                                    objectsToPlace.add(new BarrierBlock(1));
                                    break;
                                case '9':
                                    objectsToPlace.add(new BarrierBlock(2));
                                    break;
                                case 'p':
                                    objectsToPlace.add(new BarrierPearl(0));
                                    break;
                                case 'b':
                                    objectsToPlace.add(new BarrierPearl(1));
                                    break;
                                case 'm':
                                    objectsToPlace.add(new BarrierFirefly(1));
                                    break;
                                case 'n':
                                    objectsToPlace.add(new BarrierFirefly(0));
                                    break;
                                case 'o':
                                    objectsToPlace.add(new BarrierButton());
                                    break;
                            }

                            for (GridObject object : objectsToPlace)
                                PlaceObjectAtGrid(object , x, y);

                            barriers += objectsToPlace.size();
                        }
                    }
                    if (barriers > 0)
                        _ConditionData.AddCondition(new Condition(1, barriers));

                    break;
                case "5":
                    _ChanceToGenNotMatchingGem = Integer.parseInt(params[i + 1]) / (float)100;
                    break;


            }
        }

        // After parsing come the remote turn override, the refill chance adjustment, default turns
        // when the data had none, and a 50000-point score target when there is neither a score
        // goal nor a barrier goal.
        CheckTurnsFromDb();
        CheckGenExperiment();

        if (!HasCondition(2))
        {
            int turns = new AdaptiveDifficult().CalculateTurns(level, LevelSettings.LevelId % 5);
            _ConditionData.AddConditionP(ConditionType.TYPE_TURNS, turns);
        }

        if (!_ConditionData.HasConditionOfType(ConditionType.TYPE_SCORE) && !_ConditionData.HasConditionOfType(ConditionType.TYPE_BARRIERS))
            _ConditionData.AddConditionP(ConditionType.TYPE_SCORE, 50000);
    }

    protected void InitInterface()
    {
        InitGridBackground();
        InitButtonMenu();
        InitStatusPanel();
    }

    protected void InitLabelLevelTitle()
    {
        // Level ids start at 0, so the title shows id + 1.
        _PanelStatus.CreateLabel(Fonts.FontSmall, Vocab.TextLevel[Vocab.Lang] + " " + (LevelSettings.LevelId + 1), 0.5f, 0.1f);

    }

    protected void InitLabelTurns()
    {
        // The turns label exists only when the level has condition 2, and UpdateLabels checks the
        // same condition before using it.
        if  (HasCondition(2))
        {
            _PanelStatus.CreateLabel(Fonts.FontSmall, Vocab.TextTurns[Vocab.Lang], 0.5f, 0.52f);
            _LabelTurns = _PanelStatus.CreateLabel(Fonts.FontSmall, "", 0.5f, 0.5f);
        }
    }

    protected void InitLevel()
    {
        // The gem type count is static and persists from the previous level, so it is reset here;
        // level data may change it.
        LevelSettings.CountOfGemTypes = 5;
        _ConditionData = new ConditionData();

        // A resumed level takes its gems and barriers from the save, so generation and the hooks
        // are skipped.
        if (LevelSettings.SavedLevel != null)
        {
            RestoreSavedLevel();
            return;
        }
        else
            InitConditions();

        PostInitializeConditions();
        PreInitializeGem();
        // The board is regenerated until at least one move exists.
        GenerateGemsWithoutMatches();

        while (!CanMakeTurnWithMatches())
        {
            RemoveNonBonusGems();
            GenerateGemsWithoutMatches();
        }

        // Score-only levels refill with plain random types.
        if (HasCondition(0) && !HasCondition(1))
            _ChanceToGenNotMatchingGem = 0f;
    }

    protected void InitLevelDescription()
    {
        if (_IsRestoringSavedLevel)
            return;

        CheckTutorialButton();
        // The first star is shown in the description only when the score condition has a value.
        boolean showFirstStar = _ConditionData.GetConditionValue(ConditionType.TYPE_SCORE) != 0;
        WindowGui.Get().AddWindow(new WindowLevelDescription(_BarriersCounter, GetScoreForStars(1), showFirstStar, GetTurns()));
    }

    protected boolean InitiateSwapObjects(GridObject objectA, GridObject objectB)
    {
        ResetHint();

        // Bonus 1 swaps any two gems, not only neighbours, and charges no turn. The swap stays
        // even without a match, because _IsMatchesFoundAfterSwap is set after OnGemsSwapped
        // cleared it. Non-gems refuse and return false.
        if (_IsBonusActivated && _ActiveBonusType == 1)
        {
            if (objectA.IsGem() && objectB.IsGem())
            {
                AnalyticsApi.Get().SendEvent("Use Bonus " + _ActiveBonusType + " at " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);
                PlayerData.Get().AddStatistics(1);
                SwapObjects(objectA, objectB);
                OnGemsSwapped();
                DeactivateActiveBonus();
                _IsMatchesFoundAfterSwap = true;
                _NeedToCheckAvailableTurns = true;
                _BonusesApplied++;
                _IsUsedBonus = true;
                return true;
            }

            return false;
        }

        // Normal swaps need a grid distance of 1; the turn is charged later only if matches
        // follow.
        float distance = GetDistanceBetweenGridObjects(objectA, objectB);
        if (distance == 1)
        {
            _IsMadeTurn = true;
            SwapObjects(objectA, objectB);
            OnGemsSwapped();
            return true;
        }

        return false;
    }

    @Override
    public boolean OnBackPressed()
    {
        // The back button flushes achievement counters first, then opens the settings window.
        ApplyAchievements();
        WindowGui.Get().AddWindow(new WindowGameSettings());
        return true;
    }

    public void OnBonusButtonPressed(int buttonType)
    {
        // Ignored after the game ends, once the goals are met, or while a window is open.
        if (_IsGameEnded || _IsConditionsDone)
            return;

        if (!WindowGui.Get().IsEmpty())
            return;

        if (_IsBonusActivated)
        {
            // The armed bonus is refunded first. Pressing its own button disarms it; another
            // button switches to that bonus and spends one of it.
            ChangeBonusCount(_ActiveBonusType, 1);

            if (_ActiveBonusType == buttonType)
                DeactivateActiveBonus();
            else
                ActivateBonus(buttonType);
        }
        else
            ActivateBonus(buttonType);
    }

    public void OnBonusCancelled()
    {
        // Same as pressing the armed bonus's own button: refund and disarm.
        OnBonusButtonPressed(_ActiveBonusType);
    }

    @Override
    public void OnDelete()
    {
        super.OnDelete();

        try
        {
            if(_GridCache != null)
                _GridCache.Dispose();

            System.out.println("Dispose Cache");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    protected void OnLevelFailed()
    {
        if (_IsGameEnded || _IsConditionsDone)
            return;

        _IsGameEnded = true;

        // The failure is recorded once per scene, and the fail window gets the lose condition.
        if (!_IncreasedFailCount)
        {
            PlayerData.Get().DecreasePuzzleChestCooldown();
            PlayerData.Get().OnLevelFailed(LevelSettings.LevelPackId, LevelSettings.LevelId);
            _IncreasedFailCount = true;
            LevelSettings.LastGameResult = 1;
        }

        ApplyAchievements();

        WindowGui.Get().AddWindow(new WindowLevelFailed(true, _ConditionData.GetConditionLose()));
    }

    /**
     * Hook called with the matches of each charged turn.
     */
    protected void OnMadeTurnWithMatch(ArrayList<Gem> matches)
    {

    }

    protected void OnNoBonusesToActivate(int bonusType)
    {
        WindowGui.Get().AddWindow(new WindowShop(0, bonusType));
    }

    /**
     * Hook called after every score addition with the amount added.
     */
    protected void OnScoreAdded(int scoreAdded)
    {

    }

    /**
     * Runs once after the cascade of a matched turn ends.
     */
    protected void OnTurnStarted()
    {
        UpdateObjectsMovingOnTurnEnded();
    }

    /**
     * Hooks run during InitLevel between condition loading and gem generation, for new levels
     * only.
     */
    protected void PostInitializeConditions()
    {

    }

    protected void PreInitializeGem()
    {

    }

    protected void ResetHint()
    {
        // Clears the highlight and restarts the hint delay.
        if (_GemHint != null)
        {
            _GemHint.SetActiveState(false);
            _GemHint = null;
        }

        _TimerHint = System.currentTimeMillis();
    }

    protected void SetCurrentLevelRating(int stars)
    {
        // Only story mode stores ratings.
        if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY)
            PlayerData.Get().SetLevelRating(LevelSettings.LevelPackId, LevelSettings.LevelId, stars);
    }

    protected void SetDragEnabled(boolean isDragEnabled)
    {
        _IsDragEnabled = isDragEnabled;
    }

    protected void SetHint(GridObject[] objects)
    {
        // Only the first object is highlighted; a null first entry leaves nothing highlighted.
        _GemHint = objects[0];

        if (_GemHint != null)
            _GemHint.SetActiveState(true);
    }

    protected void SetHintEnabled(boolean isHintEnabled)
    {
        _IsHintEnabled = isHintEnabled;
    }

    public void CheckAndSaveGameState()
    {
        // Saves only classic pack games in progress, with turns left and goals not met, in the
        // format RestoreSavedLevel reads.
        if (LevelSettings.LevelPackId != LevelPack.PACK_CLASSIC || _IsGameEnded || _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).GetValue() <= 0 || _IsConditionsDone)
            return;

        StringBuilder result = new StringBuilder();

        result.append(LevelSettings.LevelId);
        result.append("::");

        // Cells are written row by row. A hole writes "null,x,y", and each object in a cell writes
        // "x,y,type" plus its data. For example, a gem of type 3 without bonus at (1,0) gives
        // "1,0,1,3,0", and a button gives "x,y,6,true". Types without a case here write the type
        // alone.
        for (int y = 0; y < LevelSettings.GridHeight; y++)
            for (int x = 0; x < LevelSettings.GridWidth; x++)
            {
                if (_Grid[x][y] == null)
                {
                    result.append("null," + x + "," + y);
                    result.append("::");
                    continue;
                }

                for (int i = 0; i < _Grid[x][y].GetGridObjects().size(); i++)
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append(x);
                    builder.append(",");
                    builder.append(y);
                    builder.append(",");

                    GridObject object = _Grid[x][y].GetGridObjects().get(i);
                    int objectType = _Grid[x][y].GetGridObjects().get(i).GetGridObjectType();

                    switch (objectType)
                    {
                        case 2:
                            builder.append(objectType);
                            builder.append(",");
                            builder.append(((BarrierIce)object).GetType());
                            break;
                        case 1:
                            builder.append(objectType);
                            builder.append(",");
                            builder.append(_Grid[x][y].GetGem().GetGemType());
                            builder.append(",");
                            builder.append(_Grid[x][y].GetGem().GetBonusType());
                            break;
                        case 7:
                            builder.append(objectType);
                            builder.append(",");
                            builder.append(((BarrierPearl)object).GetType());
                            break;
                        case 8:
                            builder.append(objectType);
                            builder.append(",");
                            builder.append(((BarrierFirefly)object).GetType());
                            break;
                        case 6:
                            builder.append(objectType);
                            builder.append(",");
                            builder.append(((BarrierButton)object).IsOn());
                            break;
                        case 5:
                            builder.append(objectType);
                            builder.append(",");
                            builder.append(((BarrierBlock)object).GetType());
                            break;
                        default:
                            builder.append(objectType);
                            break;
                    }

                    result.append(builder.append("::"));
                }
            }

        // The last two entries hold the turns (left, start) and the score (points, then the target
        // if any), and the string ends without a trailing separator.
        result.append("turns,");
        result.append(_ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).GetValue());
        result.append(",");
        result.append(_ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).GetStartValue());

        result.append("::");
        result.append("score,");
        result.append(_Score);

        if (_ConditionData.HasConditionOfType(ConditionType.TYPE_SCORE))
        {
            result.append(",");
            result.append(_ConditionData.GetConditionOfType(ConditionType.TYPE_SCORE).GetStartValue());
        }

        PlayerData.Get().StoreLevelSaved(result.toString());
    }

    protected boolean CheckCombinationsIfMove(int ax, int ay, int dx, int dy)
    {
        // Both cells must exist, hold movable objects and allow control. The trial swap counts
        // runs anywhere on the board, so it reflects this swap only when the board has no standing
        // runs, as after a settled cascade.
        if (_Grid[ax][ay] == null || ax + dx < 0 || ax + dx >= LevelSettings.GridWidth || ay + dy < 0 || ay + dy >= LevelSettings.GridHeight)
            return false;
        if (_Grid[ax + dx][ay + dy] == null)
            return false;
        if (!_Grid[ax][ay].ContainsObjectToMove() || !_Grid[ax + dx][ay + dy].ContainsObjectToMove())
            return false;
        if (!_Grid[ax][ay].IsAllowToControl() || !_Grid[ax + dx][ay + dy].IsAllowToControl())
            return false;

        SwapObjectsWithoutMoving(ax, ay, ax + dx, ay + dy);

        // Check if the swap creates any match
        boolean result = GetAllHorizontalMatches().size() > 2 || GetAllVerticalMatches().size() > 2;

        // Return items
        SwapObjectsWithoutMoving(ax, ay, ax + dx, ay + dy);

        return result;
    }

    protected void CheckLevelCompleted()
    {
        // Completion needs every to-complete condition met; OnLevelComplete is reached again after
        // each bonus-time wave.
        if (_IsGameEnded)
            return;

        ArrayList<Condition> conditions = _ConditionData.GetConditions();

        boolean isCompleted = true;

        for (int i = 0; i < conditions.size(); i++)
        {
            Condition condition = conditions.get(i);
            if (condition.IsToComplete())
            {
                if (!condition.IsCompleted())
                    isCompleted = false;
            }
        }

        if (isCompleted)
            OnLevelComplete();
    }

    @Override
    public void Update()
    {
        super.Update();

        // Finished effects are cleaned even while windows are open.
        UpdateEffects();

        // An open window pauses the game logic and the interface updates below.
        if (!WindowGui.Get().IsEmpty())
            return;

        _NeedToWait = NeedToWait();

        // During play: the match pipeline, then the conditions, then input. After the end, only
        // the continue check runs.
        if (!_IsGameEnded)
        {
            CheckForMatches();
            UpdateConditions();
            UpdateControls();
        }
        else
            CheckContinuedGame();

        UpdateInterface();

        UpdateInGameEvents();
    }

    protected void UpdateButtonBack()
    {
        if (_ButtonMenu.IsPressed())
            WindowGui.Get().AddWindow(new WindowGameSettings());
    }

    protected void UpdateControls()
    {
        // Input, hints and the no-moves check wait until the board is settled.
        if (_NeedToWait)
            return;

        // The no-moves rebuild runs before input, so the player never acts on a board without
        // moves.
        CheckAvailableTurns();
        UpdateHintTimer();
        UpdateTouch();
    }

    protected void UpdateInGameEvents()
    {

    }

    protected void UpdateInterface()
    {
        // The shop button is optional; when a subclass creates it, pressing it opens the shop
        // window.
        if (_ButtonShop != null)
            if (_ButtonShop.IsPressed())
                WindowGui.Get().AddWindow(new WindowShop(0));

        UpdateButtonBack();
        UpdateLabels();
    }

}
