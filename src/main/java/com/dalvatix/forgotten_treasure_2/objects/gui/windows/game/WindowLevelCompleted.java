/*
 * Shows the level-complete window: the constructor builds the title, three star slots with
 * animated filled stars, the coin reward, the star-fill progress panel, a coin panel and optional
 * buttons. Several extras stay hidden until the player has completed five levels. The constructor
 * also changes player data: it adds this level's stars to the star-fill total and lowers the
 * puzzle chest cooldown, so each window must be built once per completion. Each frame UpdateWindow
 * shows a newly unlocked chest, waits for the star panel, runs the star-fill reward check, plays
 * the sound once and polls the buttons. SendExtraEvents, called from outside, reports achievements
 * and analytics on a background thread.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Achievements;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.modules.star_fill.objects.PanelStarFill;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.effects.AnimationStarAppear;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRewardVideo;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.elements.PanelPlayerCoins;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu.WindowStarFillDescription;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowRemoveAds;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowLevelCompleted extends Window
{

    //---------- Cache --------------

    private Button _ButtonNext;
    private Button _ButtonReplay;
    private Button _ButtonMenu;
    private Button _ButtonVote;
    private Button _ButtonShare;
    private Button _ButtonDisableAds;
    private PanelStarFill _PanelStarFill;

    /**
     * Coin reward for this level, shown by the status panel.
     */
    private int _Reward;
    private boolean _IsSoundPlayed = false;
    private DisplayObject _Coin;
    /**
     * Set only when this completion made the puzzle chest available; consumed on the first update.
     */
    private boolean _NeedToShowPuzzleChest = false;

    /**
     * Guards CheckStarFillTutorial so its check runs on only one update of this window.
     */
    private boolean checked = false;

    /**
     * Animation of the rightmost filled star; it stays null when no star is filled, and then the
     * reward check runs only from button presses.
     */
    private AnimationStarAppear _LastAnimationStarAppear;


    //---------- Initialization --------------



    private void InitButtonReplay()
    {
        // For new players the button is never created, so _ButtonReplay stays null and
        // UpdateWindow null-checks it.
        if (HideAdditionalElementsFromNewUser()) return;
        _ButtonReplay = new Button(TextureInterface.TexButtonMenuMedium);
        AddChild(_ButtonReplay);
        _ButtonReplay.ScaleToWidth(0.275f);
        _ButtonReplay.SetCenterCoef(-0.15f, 0.1f);
        _ButtonReplay.SetLabel(Fonts.FontSmall, Vocab.TextReplay[Vocab.Lang]);
    }

    private void InitButtonNext()
    {
        // Created unconditionally; UpdateWindow reads it without a null check.
        _ButtonNext = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonNext);
        _ButtonNext.ScaleToWidth(0.45f);
        _ButtonNext.SetCenterCoef(0.5f, 0.84f);
        _ButtonNext.SetLabel(Fonts.Font, Vocab.TextNext[Vocab.Lang]);
    }

    private void InitButtonMenu()
    {
    }

    private void InitButtonRewardVideo()
    {
        if (HideAdditionalElementsFromNewUser()) return;
        ButtonRewardVideo button = new ButtonRewardVideo(this, 0.22f, 0);
        button.SetCenterCoef(1.15f, 0.8f);
    }

    private void InitButtonShare()
    {
        if (HideAdditionalElementsFromNewUser()) return;
        _ButtonShare = new Button(TextureInterface.TexButtonMenuMedium);
        AddChild(_ButtonShare);
        _ButtonShare.ScaleToWidth(0.275f);
        _ButtonShare.SetText(Vocab.TextShare[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
        _ButtonShare.SetCenterCoef(-0.15f, 0.3f);
    }

    private void AddCoinsLabel(int reward)
    {
        // The label is a child of the coin, so setting its X to the coin's width places it just
        // right of the icon.
        AddChild(_Coin = new DisplayObject(TextureInterface.TexCoin));
        _Coin.ScaleToWidth(0.18f);
        _Coin.SetCenterCoef(0.45f, 0.675f);

        // Every "%" in the localized text is replaced by the amount, e.g. reward 25 puts "25" in
        // place of "%".
        Label label = new Label(Fonts.Font, Vocab.TextRewardXGain[Vocab.Lang].replace("%", reward + ""));
        _Coin.AddChild(label);
        label.SetCenterCoefY(0.475f);
        label.SetX(1.0f * _Coin.GetW());
    }

    private void AddPanelStars(int starsCount)
    {
        // The stored total is raised first, and the panel then starts from the old total (new
        // total minus starsCount) and animates the gain, e.g. 7 stored plus 2 stars gives 9, and
        // the panel starts at 7 and adds 2.
        PlayerData.Get().AddStarFillCollected(starsCount);
        _PanelStarFill = new PanelStarFill(this, 0.75f, PlayerData.Get().GetStarFillCollected() - starsCount);
        _PanelStarFill.SetCenterCoef(0.5f, 0.5f);
        _PanelStarFill.AddStarsCount(starsCount);
    }

    /**
     * Three empty slots are placed at x 0.25, 0.5 and 0.75; the filled stars reuse the first
     * cntFill slots, drawn on top and slightly wider (0.18 versus 0.16).
     */
    private void AddStars(int cntFill)
    {
        //creating empty stars
        for(int i = 0; i < 3; i++)
        {
            TextureRegion tex = TextureInterface.TexStarEmpty;
            DisplayObject star = new DisplayObject(tex);
            AddChild(star);
            star.ScaleToWidth(0.16f);
            star.SetCenterCoef(0.25f + 0.25f * i, 0.3f);
        }

        //creating fill stars
        for(int i = 0; i < cntFill; i++)
        {
            TextureRegion tex = TextureInterface.TexStarFill;
            DisplayObject star = new DisplayObject(tex);
            AddChild(star);
            star.ScaleToWidth(0.18f);
            star.SetCenterCoef(0.25f + 0.25f * i, 0.3f);

            AnimationStarAppear animation = new AnimationStarAppear(star, i);
            // UpdateWindow treats the end of this last created animation as the moment to check
            // the star-fill reward.
            if(i == cntFill - 1) _LastAnimationStarAppear = animation;
            star.AddChild(animation);
        }
    }

    private void AddStatusPanel()
    {
        // The coin panel appears only in story and daily modes.
        if (LevelSettings.GameType != LevelSettings.GAME_TYPE_STORY && LevelSettings.GameType != LevelSettings.GAME_TYPE_DAILY) return;

        PanelPlayerCoins panelCoins = new PanelPlayerCoins(this, 0.3f, _Reward);
        panelCoins.SetCenterCoef(-0.15f, 0.7f);
    }

    public WindowLevelCompleted(int levelScore, int levelReward, int currentCombo)
    {
        super(0.55f, 0.85f);
        ScaleToFit(0.6f, 0.95f);
        SetCenterCoef(0.5f, 0.5f);

        _Reward = levelReward;

        // LevelId is zero-based, so level 0 is shown as 1.
        AddText(Vocab.TextLevelCompleted[Vocab.Lang].replace("%", (LevelSettings.LevelId + 1) + ""), 0.1f);
        InitButtonNext();
        InitButtonReplay();
        InitButtonMenu();
        InitButtonShare();

        AddStars(levelScore);
        AddCoinsLabel(levelReward);

        AddPanelStars(levelScore);
        AddStatusPanel();
        InitButtonRewardVideo();
        CheckButtonVote();
        // Lowers the chest cooldown, so it must run once per window.
        CheckPuzzleTreasure();
        CheckEvents();
    }

    private void CheckButtonVote()
    {
        // && binds tighter than ||, so the button shows for story levels with id above 5, or in
        // any mode when the dev flag is set.
        if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY && LevelSettings.LevelId > 5 || Globals.DevShowButtons)
        {
            _ButtonVote = new Button(TextureInterface.TexButtonMenuLarge);
            AddChild(_ButtonVote);
            _ButtonVote.ScaleToWidth(0.3f);
            _ButtonVote.SetCenterCoefX(1.15f);
            _ButtonVote.SetCenterCoefY(0.2f);
            _ButtonVote.SetText(Vocab.TextButtonRate[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
        }
    }

    private void CheckPuzzleTreasure()
    {
        // Reading availability before the decrement tells whether this completion unlocked the
        // chest; only a change from false to true triggers the automatic showing.
        boolean wasPuzzleChestReady = PlayerData.Get().IsPuzzleChestAvailable();
        PlayerData.Get().DecreasePuzzleChestCooldown();
        if (PlayerData.Get().IsPuzzleChestAvailable())
        {
            //Creating chest
            Chest chest = new Chest(this, 0.2f, 0.2f);
            chest.SetCenterCoef(1.15f, 0.5f);
            Button chestButton = chest.CreateButton(TextureInterface.TexButtonMenuLarge, 1.25f, 0.5f, 1.3f);
            chestButton.SetLabel(Fonts.FontSmall, Vocab.TextPuzzleChest[Vocab.Lang]);
            chestButton.SetOnClickListener(() -> PlayerData.Get().ShowPuzzleChest());
            // Once the chest is claimed and no longer available, the listener removes it from the
            // window on its next update.
            chest.SetUpdateListener(() -> {
                if (!PlayerData.Get().IsPuzzleChestAvailable()) RemoveChild(chest);
            }); //If chest is no longer available - remove it

            if (!wasPuzzleChestReady) _NeedToShowPuzzleChest = true;
        }
    }

    /**
     * When the panel reports a due reward, this resets the stored star-fill total to zero, opens
     * the reward window and returns true; button handlers then skip their navigation for that
     * frame.
     */
    private boolean CheckStarFillReward()
    {
        if(_PanelStarFill != null && _PanelStarFill.NeedShowWindowReward())
        {
            PlayerData.Get().SetStarFillCollected(0);
            _PanelStarFill.ShowWindowReward();
            return true;
        }
        return false;
    }

    private void CheckStarFillTutorial()
    {
        // The flag is set before the condition is tested, so the tutorial check happens on the
        // first update that reaches it, whether or not it matches.
        if(checked) return;
        checked = true;

        // Runs only on the classic pack's level id 2, and only once overall because the tutorial
        // is then marked completed.
        if(LevelSettings.IsPlayingClassicPack()
                && LevelSettings.LevelId == 2
                && !Tutorials.CompletedTutorial(Tutorials.TUTORIAL_STAR_FILL))
        {
            WindowGui.Get().AddWindow(new WindowStarFillDescription());
            Tutorials.SetTutorialCompleted(Tutorials.TUTORIAL_STAR_FILL);
        }
    }

    private boolean HideAdditionalElementsFromNewUser()
    {
        // True while fewer than five levels have been completed.
        if(PlayerData.Get().GetCountOfLevelsCompleted() < 5) return true;
        return false;
    }



    //---------- Callbacks --------------



    protected void OnButtonNextPressed()
    {
        Disappear();


        // Sends progression step 11; step 10 was sent by CheckEvents when the window was built.
        if (LevelSettings.IsPlayingClassicPack(0))
        {
            AnalyticsApi.Get().SendFirstLevelProgressionEvent(11);
        }

        // Advances to the next level unless this is the pack's last one, e.g. in a 20-level pack
        // LevelId 19 returns to level select.
        if (LevelSettings.LevelId < LevelPackSettings.GetLevelsNum(LevelSettings.LevelPackId) - 1)
        {
            LevelSettings.LevelId++;
            SceneManager.Get().SetScene(LevelSettings.GetGameSceneType());
        }
        else SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);

        }

    protected void OnButtonMenuPressed()
    {
        Disappear();
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
    }

    protected void OnButtonReplayPressed()
    {
        Disappear();
        SceneManager.Get().SetScene(LevelSettings.GetGameSceneType());
    }

    protected void CheckEvents()
    {
        if (LevelSettings.IsPlayingClassicPack(0)) AnalyticsApi.Get().SendFirstLevelProgressionEvent(10);
    }

    public void SendExtraEvents(final boolean usedBonuses, final boolean usedContinue, final int turnsMade, final int rating, final boolean firstTime)
    {
        try
        {
            // The outer try covers starting the thread and the inner one any exception from the
            // calls; LevelSettings values are read when the thread runs, not when this method is
            // called.
            new Thread(new Runnable() {
                @Override
                public void run()
                {
                    try
                    {

                        // Fires only when the completed count is exactly 10.
                        if (PlayerData.Get().GetCountOfLevelsCompleted() == 10) AnalyticsApi.Get().SendIntroCompletedEvent();

                        Achievements.Get().OnLevelCompleted();
                        SendPlayerStatistics();
                        AnalyticsApi.Get().SendLevelCompleteEvent(LevelSettings.LevelPackId, LevelSettings.LevelId, turnsMade, rating, usedBonuses, usedContinue, firstTime);
                    }
                    catch (Exception e) { e.printStackTrace(); }

                }
            }).start();

        }
        catch (Exception e) { e.printStackTrace(); }
        
    }

    private void SendPlayerStatistics()
    {
    }

    //---------- Update --------------



    @Override
    protected void UpdateWindow()
    {
        // Handled before the star panel wait, so a newly unlocked chest shows at once.
        if(_NeedToShowPuzzleChest)
        {
            _NeedToShowPuzzleChest = false;
            PlayerData.Get().ShowPuzzleChest();
        }

        // While the panel animates nothing below runs: no sound, reward check, button handling or
        // tutorial.
        if(_PanelStarFill != null && _PanelStarFill.NeedToWait()) return;
        // After the last star animation ends, this check repeats every frame.
        if(_LastAnimationStarAppear != null && _LastAnimationStarAppear.IsAnimationEnded()) CheckStarFillReward();

        if (!_IsSoundPlayed)
        {
            GameSound.PlaySound(GameSound.SoundTreasure);
            _IsSoundPlayed = true;
        }

        if (_ButtonNext.IsPressed())
        {
            // A due star-fill reward takes priority over leaving the window.
            if(CheckStarFillReward()) return;
            OnButtonNextPressed();
        }

        if (_ButtonReplay != null && _ButtonReplay.IsPressed())
        {
            if(CheckStarFillReward()) return;
            OnButtonReplayPressed();
        }

        if (_ButtonDisableAds != null && _ButtonDisableAds.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowRemoveAds());
        }

        if (_ButtonMenu != null && _ButtonMenu.IsPressed())
        {
            if(CheckStarFillReward()) return;
            OnButtonMenuPressed();
        }

        if(_ButtonVote != null && _ButtonVote.IsPressed())
        {
            PlayerData.Get().Vote();
            // Removing and nulling the button means the vote can be sent only once per window.
            RemoveChild(_ButtonVote);
            _ButtonVote = null;
        }

        if(_ButtonShare != null && _ButtonShare.IsPressed())
        {
            GoogleApi.Get().ShareLevelComplete(LevelSettings.LevelId);
        }

        // Reached only after the star panel has stopped waiting.
        CheckStarFillTutorial();
    }
}
