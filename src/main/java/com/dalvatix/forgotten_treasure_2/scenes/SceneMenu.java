/*
 * Builds and runs the main menu. The constructor starts menu music, asks the Google API singleton
 * to reload achievements and consume purchases, and builds a background, a two-part title, a
 * dimming overlay, and two full-size containers (menu and about) holding their buttons; it then
 * grants a daily reward and may queue a treasure window. Each Update animates the background,
 * overlay and title, but buttons are handled only while WindowGui has no open window. _State picks
 * which container is updated and faded in. UpdateStateSwitch cross-fades the containers and holds
 * back state buttons until the fade ends, while the sound, music and logo buttons keep working.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.ButtonSwitch;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowLoginPlayServices;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowTreasureFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowTreasury;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectHorizontalLight;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.Gdx;

public class SceneMenu extends Scene
{
    private Background _Background = null;
    private DisplayObject _SpriteMenu = null;
    /**
     * _SpriteMenu and _SpriteAbout are full-size containers, and a button added to one is updated
     * only when that container is, so a button's container decides in which state it responds.
     */
    private DisplayObject _SpriteAbout = null;

    private Button _ButtonMoreGames = null;
    private Button _ButtonStory = null;
    private Button _ButtonArcade = null;
    private Button _ButtonAchievments = null;
    private Button _ButtonTreasury = null;
    private Button _ButtonBackAuthors = null;
    private Button _ButtonAG = null;
    private ButtonSwitch _ButtonSound = null;
    private ButtonSwitch _ButtonMusic = null;
    /**
     * Stays null when ads were already disabled at construction; every use is null-checked, and
     * when it exists the sound and music switches are pushed down.
     */
    private Button _ButtonDisableAds = null;
    private Button _ButtonTwitter = null;
    /**
     * Stays null when the player had already voted at construction.
     */
    private Button _ButtonVote = null;

    private DisplayObject _Title = null;
    private DisplayObject _TitleEx = null;

    private LabelWrapped _LabelAuthors = null;
    /**
     * Full-width overlay that rises towards 0.25 alpha while the about page is shown and falls
     * back to 0 otherwise.
     */
    private DisplayObject _FadeAuthors = null;

    /**
     * Holds STATE_MENU or STATE_ABOUT and starts at menu, which matches _SpriteAbout starting at
     * alpha 0 and _SpriteMenu fully visible.
     */
    private int _State = 0;
    private static final int STATE_MENU = 0;
    private static final int STATE_ABOUT = 1;

    /**
     * Order matters: InitializeSprites must run before InitializeButtons and InitializeLabels,
     * which add children to _SpriteMenu and _SpriteAbout and would dereference null otherwise; the
     * reward and treasure checks run after the scene is built.
     */
    public SceneMenu()
    {
        GameSound.PlayBackgroundMusic(GameSound.MusicMenuBackground);
        GoogleApi.Get().ReloadAchievmentBuffer();
        GoogleApi.Get().ConsumeBoughtPurchases();
        InitializeBackground();
        InitializeTitle();
        InitializeFade();
        InitializeSprites();
        InitializeButtons();
        InitializeLabels();
        CheckDailyBonus();
        CheckTreasures();
    }
    private void CheckTreasures()
    {
        // Collected stars are refreshed before the check so NeedToShowWindowTreasure sees current
        // data; an added window also pauses menu input, because Update skips buttons while
        // WindowGui is not empty.
        TreasureData.Get().UpdateCollectedStars();
        if(TreasureData.Get().NeedToShowWindowTreasure())
            WindowGui.Get().AddWindow(new WindowTreasureFound());
    }
    private void CheckDailyBonus()
    {
        // Runs once per scene construction, and the reward is added only when PlayerData reports
        // it is due.
        if(PlayerData.Get().NeedToAddDailyReward())
            PlayerData.Get().AddDailyReward();
    }
    private void InitializeTitle()
    {
        // When Vocab.Lang is 1 the Rus textures are used and the subtitle is scaled to 0.225 of
        // the width instead of 0.3; both parts start transparent and UpdateTitle fades them in one
        // after the other.
        _Title = new DisplayObject((Vocab.Lang == 1)? TextureInterface.TexLogoRus:TextureInterface.TexLogo);
        _Title.ScaleToWidth(0.5f);
        _Title.SetCenterCoef(0.5f, 0.2f);
        _Title.SetAlpha(0f);
        AddChild(_Title);

        _TitleEx = new DisplayObject((Vocab.Lang == 1)? TextureInterface.TexLogoExRus:TextureInterface.TexLogoEx);
        _TitleEx.ScaleToWidth((Vocab.Lang == 1)? 0.225f:.3f);
        _TitleEx.SetCenterCoef(0.5f ,0.28f);
        _TitleEx.SetAlpha(0f);
        AddChild(_TitleEx);
    }
    private void InitializeBackground()
    {
        _Background = new Background();
        AddChild(_Background);
    }
    private void InitializeFade()
    {
        _FadeAuthors = new DisplayObject(TextureInterface.TexFade);
        _FadeAuthors.ScaleToWidth(1f);
        AddChild(_FadeAuthors);
        // Starts invisible; only UpdateBackground changes its alpha, depending on _State.
        _FadeAuthors.SetAlpha(0f);
    }
    private void InitializeSprites()
    {
        _SpriteMenu = new DisplayObject();
        _SpriteMenu.SetSizeOfParent();
        AddChild(_SpriteMenu);

        _SpriteAbout = new DisplayObject();
        _SpriteAbout.SetSizeOfParent();
        _SpriteAbout.SetAlpha(0f);
        AddChild(_SpriteAbout);
    }
    private void InitializeButtons()
    {
        // Extra downward shift for the music switch when the disable-ads button exists; the sound
        // switch uses the same 0.05 written inline.
        float offset = 0.05f;

        // Added to the scene rather than to a container, because UpdateSprites updates it in every
        // state to switch to the about page.
        _ButtonAG = new Button(TextureInterface.TexLogoAG);
        AddChild(_ButtonAG);
        _ButtonAG.ScaleToWidth(0.13f);
        _ButtonAG.SetCenterCoef(0.82f, 0.19f);

        // _ButtonTwitter, like the sound and music switches, is a scene child polled by
        // UpdateGlobalButtons in both states, even during a cross-fade.
        _ButtonTwitter = new Button();
        AddChild(_ButtonTwitter);
        _ButtonTwitter.SetTexture(Textures.TexTwitter);
        _ButtonTwitter.ScaleToWidth(0.07f);
        _ButtonTwitter.SetCenterCoef(0.92f, 0.2f);

        _ButtonArcade = new Button(TextureInterface.TexButtonMenuLarge);
        _ButtonArcade.ScaleToWidth(0.28f);
        _ButtonArcade.SetText(Vocab.TextArcade[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonArcade.SetCenterCoef(0.5f, 0.525f);

        _ButtonStory = new Button(TextureInterface.TexButtonMenuLarge);
        _SpriteMenu.AddChild(_ButtonStory);
        _ButtonStory.ScaleToWidth(0.28f);
        _ButtonStory.SetText(Vocab.TextPlay[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonStory.SetCenterCoef(0.5f, 0.69f);

        _ButtonAchievments = new Button(TextureInterface.TexButtonQuad);
        _SpriteMenu.AddChild(_ButtonAchievments);
        _ButtonAchievments.ScaleToWidth(0.14f);
        _ButtonAchievments.SetImage(TextureInterface.TexIconAchievements, 0.75f);
        _ButtonAchievments.SetCenterCoef(0.58f, 0.87f);

        _ButtonTreasury = new Button(TextureInterface.TexButtonQuad);
        _SpriteMenu.AddChild(_ButtonTreasury);
        _ButtonTreasury.ScaleToWidth(0.14f);
        _ButtonTreasury.SetImage(TextureInterface.TexIconTreasury, 0.75f);
        _ButtonTreasury.SetCenterCoef(0.42f, 0.87f);

        // Created only while ads are still enabled; when present, the switches below move from y
        // 0.2 to 0.25.
        if(!PlayerData.Get().IsAdsDisabled())
        {
            _ButtonDisableAds = new Button(TextureInterface.TexButtonMenuLarge);
            _SpriteMenu.AddChild(_ButtonDisableAds);
            _ButtonDisableAds.ScaleToWidth(0.22f);
            _ButtonDisableAds.SetText(Vocab.TextDisableAds[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
            _ButtonDisableAds.SetCenterCoef(0.125f, 0.125f);
            _ButtonDisableAds.SetShaderEffect(new ShaderEffectHorizontalLight(0.25f, 0.035f, 1.5f));
        }

        _ButtonSound = new ButtonSwitch(TextureInterface.TexButtonSound);
        AddChild(_ButtonSound);
        _ButtonSound.ScaleToWidth(0.05f);
        _ButtonSound.SetCenterCoef(0.09f, 0.2f + ((_ButtonDisableAds != null)?0.05f:0f));
        // The switch starts in the stored GameSound state so what it shows matches the current
        // setting; the music switch does the same.
        _ButtonSound.SetState(GameSound.IsSoundOn());

        _ButtonMusic = new ButtonSwitch(TextureInterface.TexButtonMusic);
        AddChild(_ButtonMusic);
        _ButtonMusic.ScaleToWidth(0.05f);
        _ButtonMusic.SetCenterCoef(0.16f, 0.2f + ((_ButtonDisableAds == null)?0f:offset));
        _ButtonMusic.SetState(GameSound.IsMusicOn());

        _ButtonMoreGames = new Button(TextureInterface.TexButtonMenuLarge);
        _SpriteAbout.AddChild(_ButtonMoreGames);
        _ButtonMoreGames.ScaleToWidth(0.28f);
        _ButtonMoreGames.SetText(Vocab.TextMoreGames[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonMoreGames.SetCenterCoef(0.5f, 0.74f);

        _ButtonBackAuthors = new Button(TextureInterface.TexButtonMenuLarge);
        _SpriteAbout.AddChild(_ButtonBackAuthors);
        _ButtonBackAuthors.ScaleToWidth(0.28f);
        _ButtonBackAuthors.SetText(Vocab.TextBack[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonBackAuthors.SetCenterCoef(0.5f, 0.9f);

        // Without a vote, the about page's bottom row becomes three buttons at y 0.9: vote at x
        // 0.2, back at 0.5, and more games moved from (0.5, 0.74) to x 0.8.
        if(!PlayerData.Get().IsVoted())
        {
            _ButtonVote = new Button(TextureInterface.TexButtonMenuLarge);
            _SpriteAbout.AddChild(_ButtonVote);
            _ButtonVote.ScaleToWidth(0.28f);
            _ButtonVote.SetCenterCoef(0.2f, 0.9f);
            _ButtonVote.SetText(Vocab.TextButtonVote[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
            _ButtonBackAuthors.SetCenterCoef(0.5f, 0.9f);
            _ButtonMoreGames.SetCenterCoef(0.8f, 0.9f);
        }
    }
    private void InitializeLabels()
    {
        // The text wraps at half the screen width and is centred in the about container.
        _LabelAuthors = new LabelWrapped(Vocab.TextAuthors[Vocab.Lang], Fonts.Font, Globals.Width * 0.5f);
        _SpriteAbout.AddChild(_LabelAuthors);
        _LabelAuthors.SetCenterCoef(0.5f, 0.5f);
    }

    @Override
    public void Update()
    {
        UpdateBackground();
        UpdateTitle();

        if(WindowGui.Get().IsEmpty())
        {
            UpdateSprites();
            UpdateState();

        }
    }
    private void UpdateTitle()
    {
        // The title fades in first, and the subtitle starts only once the title has reached 1; at
        // 0.01 per DeltaTime unit, a DeltaTime of 1 needs 100 updates for each, with the last step
        // clamped to 1.
        if(_Title.GetAlpha() < 1f)
        {
            _Title.SetAlpha(_Title.GetAlpha() + Globals.DeltaTime * 0.01f);
            if(_Title.GetAlpha() > 1f)
                _Title.SetAlpha(1f);
        }
        else if(_TitleEx.GetAlpha() < 1f)
        {
            _TitleEx.SetAlpha(_TitleEx.GetAlpha() + Globals.DeltaTime * 0.01f);
            if(_TitleEx.GetAlpha() > 1f)
                _TitleEx.SetAlpha(1f);
        }

    }
    private void UpdateBackground()
    {
        _Background.Update();
        // In the about state the overlay rises by DeltaTime times 0.025 until it reaches 0.25,
        // with no clamp, so the last step can overshoot slightly; in the other state it falls at
        // the same rate and is clamped at 0.
        if(_State == STATE_ABOUT)
        {
            if(_FadeAuthors.GetAlpha() < 0.25)
            {
                _FadeAuthors.SetAlpha(_FadeAuthors.GetAlpha() + Globals.DeltaTime * 0.025f);
            }
        }
        else
        {
            if(_FadeAuthors.GetAlpha() > 0)
            {
                _FadeAuthors.SetAlpha(_FadeAuthors.GetAlpha() - Globals.DeltaTime * 0.025f);
                if(_FadeAuthors.GetAlpha() < 0)
                {
                    _FadeAuthors.SetAlpha(0);
                }
            }
        }
    }
    private void UpdateSprites()
    {
        // Pressing the logo switches to the about state from either state, and the about container
        // is then updated in the same frame.
        _ButtonAG.Update();
        if(_ButtonAG.IsPressed())
        {
            _State = STATE_ABOUT;
        }
        // Only the current state's container is updated, so buttons in the other container are not
        // updated; UpdateState reads IsPressed afterwards.
        switch(_State)
        {
            case STATE_MENU:
                _SpriteMenu.Update();
                break;

            case STATE_ABOUT:
                _SpriteAbout.Update();
                break;
        }
    }
    private void UpdateState()
    {
        // Global buttons are handled first so they keep working during a cross-fade; state buttons
        // are read only when UpdateStateSwitch reports that no transition is running.
        UpdateGlobalButtons();
        if(!UpdateStateSwitch())
            switch(_State)
            {
                case STATE_MENU:
                    // Each button is checked with its own if, not else-if, so presses are handled
                    // independently of each other.
                    if(_ButtonStory.IsPressed())
                        SceneManager.Get().SetScene(3);
                    if(_ButtonAchievments.IsPressed())
                    {
                        // Without a Google connection, a login window opens instead of the
                        // achievements window.
                        if(!GoogleApi.Get().IsConnected())
                            WindowGui.Get().AddWindow(new WindowLoginPlayServices());
                        else
                            GoogleApi.Get().ShowAchievmentsWindow();
                    }
                    if(_ButtonDisableAds != null)
                        if(_ButtonDisableAds.IsPressed())
                        {
                            // A purchase needs a connection, and the IsAdsDisabled recheck skips
                            // buying if ads have been disabled since this button was created.
                            if(!GoogleApi.Get().IsConnected())
                                WindowGui.Get().AddWindow(new WindowLoginPlayServices());
                            else if(!PlayerData.Get().IsAdsDisabled())
                                GoogleApi.Get().BuyAdDisable();

                        }
                    if(_ButtonTreasury.IsPressed())
                        WindowGui.Get().AddWindow(new WindowTreasury());
                    break;

                case STATE_ABOUT:
                    // Setting STATE_MENU starts the reverse cross-fade on the following frames.
                    if(_ButtonBackAuthors.IsPressed())
                        _State = STATE_MENU;
                    if(_ButtonMoreGames.IsPressed())
                        SceneManager.Get().SetScene(4);
                    if(_ButtonVote != null)
                        if(_ButtonVote.IsPressed())
                            PlayerData.Get().Vote();
                    break;
            }
    }
    private void UpdateGlobalButtons()
    {
        _ButtonTwitter.Update();
        if(_ButtonTwitter.IsPressed())
        {
            Gdx.net.openURI("https://twitter.com/ExampleStudio");
        }

        _ButtonSound.Update();
        if(_ButtonSound.IsPressed())
        {
            // IsActive is read after Update, so the stored sound state follows the switch's
            // toggled value.
            GameSound.SetSoundState(_ButtonSound.IsActive(), true);
        }

        _ButtonMusic.Update();
        if(_ButtonMusic.IsPressed())
        {
            GameSound.SetMusicState(_ButtonMusic.IsActive(), true);
        }
    }
    // Fades out the inactive sprite, then fades in the active one; returns true while a fade is in progress.
    private boolean UpdateStateSwitch()
    {
        // Stays true unless the hidden sprite is already at 0 and the shown sprite already at 1.
        boolean transitioning = true;
        DisplayObject spriteToShow = null;
        DisplayObject spriteToHide = null;
        switch(_State)
        {
            case STATE_MENU:
                spriteToShow = _SpriteMenu;
                spriteToHide = _SpriteAbout;
                break;
            case STATE_ABOUT:
                spriteToShow = _SpriteAbout;
                spriteToHide = _SpriteMenu;
                break;
            default: break;
        }

        // The hide phase comes first, at 0.025 per call and not scaled by DeltaTime, so fading
        // from 1 to 0 takes 40 calls and fading the other sprite in takes 40 more; a state change
        // mid-fade continues from the current alpha values.
        if(spriteToHide.GetAlpha() > 0)
        {
            spriteToHide.SetAlpha(spriteToHide.GetAlpha() - 0.025f);
            if(spriteToHide.GetAlpha() < 0f)
                spriteToHide.SetAlpha(0f);
        }
        else
        {
            if(spriteToShow.GetAlpha() < 1)
            {
                spriteToShow.SetAlpha(spriteToShow.GetAlpha() + 0.025f);
                if(spriteToShow.GetAlpha() > 1)
                    spriteToShow.SetAlpha(1f);
            }
            else
                transitioning = false;
        }

        return transitioning;
    }
}
