/*
 * Builds the Reliquary mode menu and handles its clicks. Navigation buttons lead to the game-type
 * selection scene, the seasons mode or a relic collection window, and three difficulty buttons (0,
 * 1, 2) start the game scene. Each difficulty button shows its token reward, plus a lock when that
 * difficulty is not unlocked; the unlock test is made again on click. A chest button trades 5
 * tokens for a WindowChestFound window, and the token panel is rewritten every frame in Update, so
 * purchases and rewards show at once.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.OnClickListener;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowChestFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowCollectionRelics;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.logic.ReliquarySettings;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneMenuReliquary extends Scene
{
    private Button _ButtonBuyChest;
    private Button _ButtonBack;
    private Button _ButtonSeasons;
    private Button _ButtonRelics;

    private Button _ButtonEasy;
    private Button _ButtonNormal;
    private Button _ButtonHard;

    private Label _LabelTokens;
    private Background _Background;

    public SceneMenuReliquary()
    {
        GameSound.PlayMenuBackgroundMusic();
        InitBackground();
        InitializeTitle();
        InitializeButtons();
        InitializeTokensPanel();
        InitializeChest();
    }

    /**
     * Builds one difficulty button; difficult is final so the anonymous listener can use it when
     * clicked.
     */
    private Button CreateReliquaryGameButton(final int difficult)
    {
        Button b = CreateButton(TextureInterface.TexButtonMenuLarge, ReliquarySettings.GetDifficultTitle(difficult),
                Fonts.Font, 0.25f, 0.5f, 0.45f);
        b.SetOnClickListener(new OnClickListener()
        {
            @Override
            public void OnClick()
            {
                // Unlock is checked at click time, not taken from the lock shown when the button
                // was built.
                if(ReliquarySettings.IsDifficultUnlocked(difficult))
                {
                    // Difficulty goes into the shared ReliquarySettings before the switch, since
                    // the game scene is built with no arguments and reads its settings from
                    // ReliquarySettings.
                    ReliquarySettings.SetDifficult(difficult);
                    AnalyticsApi.Get().SendPlayGameTypeEvent(5);
                    SceneManager.Get().SetScene(SceneType.SCENE_GAME_RELIQUARY);
                }
                else
                {
                    // %1 becomes the relic count the difficulty needs and %2 the count the player
                    // has unlocked; e.g. needing 10 with 4 unlocked fills in 10 and 4.
                    WindowGui.Get().AddWindow(new WindowText(Vocab.TextReliquaryNotUnlocked[Vocab.Lang]
                            .replace("%1", "" + ReliquarySettings.GetCountOfRelicsToUnlockDifficult(difficult))
                            .replace("%2", "" + PlayerData.Get().GetUnlockedRelicCount())));
                }
            }
        });
        // Reward strip: horizontal coefficients of 1.2 to 1.4 place the backdrop, caption, token
        // icon and count to the right of the button, and the backdrop is matched to the button
        // height.
        DisplayObject bgd = b.CreateObject(TextureInterface.TexButton, 0.5f, 1.3f, 0.5f);
        bgd.SetH(b.GetH());
        bgd.SetCenterCoefY(0.5f);

        b.CreateLabel(Fonts.FontSmall, Vocab.TextReward[Vocab.Lang], 1.3f, 0.2f);

        b.CreateObject(TextureInterface.TexTokenGameRoom, 0.22f, 1.2f, 0.65f);

        // GetReward(difficult) gives the figure for this difficulty; the game scene's victory
        // window uses the no-argument GetReward.
        b.CreateLabel(Fonts.Font, "x" + ReliquarySettings.GetReward(difficult), 1.4f, 0.65f);

        // The lock is added once at build time and is not updated while the menu stays open.
        if(!ReliquarySettings.IsDifficultUnlocked(difficult))
            b.AddLock();
        return b;
    }
    private void InitBackground()
    {
        _Background = new Background(LevelPackSettings.GetCurrentSeasonLevelPackBackground());
        _Background.DisableSnow();
        AddChild(_Background);
    }

    private void InitializeButtons()
    {
        // Menu returns to the game type selection scene; Seasons and Relics sit above it on the
        // left, at heights 0.10 and 0.25.
        _ButtonBack = CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextMenu[Vocab.Lang], Fonts.FontSmall, 0.15f, 0.1f, 0.85f);
        _ButtonBack.SetOnClickListener(new OnClickListener()
        {
            @Override
                public void OnClick()
            {
                SceneManager.Get().SetScene(SceneType.SCENE_GAME_TYPE_SELECT);
            }
        });
        _ButtonSeasons = CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextSeasons[Vocab.Lang], Fonts.FontSmall, 0.15f, 0.1f, 0.10f);
        _ButtonSeasons.SetOnClickListener(new OnClickListener()
        {
            @Override
                public void OnClick()
            {
                // Switching to the seasons mode is left to LevelSettings; this handler does not
                // call SetScene itself.
                LevelSettings.SelectGameModeSeasons();
            }
        });
        _ButtonRelics = CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextRelics[Vocab.Lang], Fonts.FontSmall, 0.15f, 0.1f, 0.25f);
        _ButtonRelics.SetOnClickListener(new OnClickListener()
        {
            @Override
            public void OnClick()
            {
                WindowGui.Get().AddWindow(new WindowCollectionRelics());
            }
        });

        CreateLabel(Fonts.FontSmall, Vocab.TextSelectDifficulty[Vocab.Lang], 0.5f, 0.32f);
        //Easy, Normal, Hard
        _ButtonEasy = CreateReliquaryGameButton(0);
        _ButtonEasy.SetCenterCoef(0.45f, 0.45f);

        _ButtonNormal = CreateReliquaryGameButton(1);
        _ButtonNormal.SetCenterCoef(0.45f, 0.65f);

        _ButtonHard = CreateReliquaryGameButton(2);
        _ButtonHard.SetCenterCoef(0.45f, 0.85f);
    }

    private void InitializeChest()
    {
        _ButtonBuyChest = new Button(TextureInterface.TexButtonMenuSmall);
        AddChild(_ButtonBuyChest);
        _ButtonBuyChest.ScaleToWidth(0.15f);
        _ButtonBuyChest.SetCenterCoef(0.88f, 0.85f);

        // The x5 price label is fixed text and must match the 5 used in the click handler.
        _ButtonBuyChest.CreateObject(TextureInterface.TexTokenGameRoom, 0.40f, 0.65f, 0.40f);
        _ButtonBuyChest.CreateLabel(Fonts.Font, "x5", 0.30f, 0.475f);

        // The negative vertical coefficient -0.35 places the chest above the button.
        Chest chest = new Chest(this, 0.15f, 0.15f);
        _ButtonBuyChest.AddChild(chest);
        chest.SetCenterCoef(0.5f, -0.35f);

        _ButtonBuyChest.SetOnClickListener(new OnClickListener()
        {
            @Override
            public void OnClick()
            {
                // Tokens are checked before they are removed, so a purchase never runs with fewer
                // than 5, and the window opens only after the cost is taken.
                if(PlayerData.Get().GetTokens() >= 5)
                {
                    PlayerData.Get().RemoveTokens(5);
                    WindowGui.Get().AddWindow(new WindowChestFound());
                }
                else
                    WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughTokens[Vocab.Lang]));
            }
        });
    }


    private void InitializeTitle()
    {

        // Language index 1 selects the TexLogoRus texture; every other value uses TexLogo.
        DisplayObject tit = new DisplayObject(Vocab.Lang == 1 ? TextureInterface.TexLogoRus : TextureInterface.TexLogo);
        tit.ScaleToWidth(0.4f);
        tit.SetCenterCoef(0.5f, 0.075f);
        AddChild(tit);
        Label l = new Label(Vocab.TextReliquary[Vocab.Lang], Fonts.Font);
        l.SetCenterCoef(0.5f, 0.15f);
        AddChild(l);
    }

    private void InitializeTokensPanel()
    {
        DisplayObject panel = new DisplayObject(TextureInterface.TexPanelItem);
        AddChild(panel);
        // Fitted into 20% by 25% first, then its height is cut to 85% of the fitted value.
        panel.ScaleToFit(0.2f, 0.25f);
        panel.SetH(panel.GetH()*0.85f);
        panel.SetCenterCoef(0.88f, 0.40f);

        DisplayObject token = new DisplayObject(TextureInterface.TexTokenGameRoom);
        panel.AddChild(token);
        token.ScaleToWidth(0.35f);
        token.SetCenterCoef(0.35f, 0.65f);

        Label l = new LabelWrapped(Fonts.FontSmall, Vocab.TextCoinsGameRoom[Vocab.Lang], panel.GetW() * 0.75f);
        panel.AddChild(l);
        l.SetCenterCoef(0.5f, 0.25f);

        // The empty text is replaced at once by UpdateLabelTokens.
        panel.AddChild(_LabelTokens = new Label(Fonts.Font, ""));
        UpdateLabelTokens();
    }
    private void UpdateLabelTokens()
    {
        // Rewritten each frame without a cache, then re-centered beside the token icon (both at
        // 0.65 of panel height), since the text width depends on the count.
        _LabelTokens.SetText("x", PlayerData.Get().GetTokens());
        _LabelTokens.SetCenterCoef(0.7f, 0.65f);
    }
    @Override
    public void Update()
    {
        // The token label refreshes every frame, so tokens spent on a chest or earned elsewhere
        // show without rebuilding the scene.
        super.Update();
        UpdateLabelTokens();
    }
}
