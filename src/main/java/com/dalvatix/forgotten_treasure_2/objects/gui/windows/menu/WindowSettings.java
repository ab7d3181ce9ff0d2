/*
 * Builds the settings window: an AG logo button, an effects toggle, an optional rate button, Close
 * and privacy-policy buttons, and a sound panel. Most buttons are polled in UpdateWindow, while
 * the privacy-policy button acts through its own click listener. Optional buttons stay null when
 * they are not created, so UpdateWindow tests them for null first. Closing saves the player data
 * and updates the ad volume before the window disappears.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.ConsentApi;
import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.settings.ButtonEffects;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.settings.ButtonMusic;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.settings.ButtonSound;
import com.dalvatix.forgotten_treasure_2.objects.gui.game_elements.PanelSoundSettings;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.badlogic.gdx.Gdx;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowSettings extends Window
{
    private ButtonMusic _ButtonMusic;
    private ButtonSound _ButtonSound;
    private ButtonEffects _ButtonEnableEffects;
    private Button _ButtonVote;
    private Button _ButtonClose;
    private Button _ButtonAG;
    private Button _ButtonAdSettings;

    public WindowSettings()
    {
        // The size passed here is overridden below. The texture is swapped, the window is fitted
        // to 0.45 by 0.9 and widened by 1.3 (a fitted width of 0.4 becomes 0.52), and only then is
        // it centered at X 0.35, Y 0.5.
        super(0.35f, 0.85f);

        SetTexture(TextureInterface.TexWindowVertical);
        ScaleToFit(0.45f, 0.9f);
        SetW(GetW() * 1.3f);
        SetCenterCoefY(0.5f);
        SetCenterCoefX(0.35f);

        InitButtonAG();
        InitButtonEffects();
        InitButtonVote();
        InitButtonClose();
        InitButtonAdSettings();
        InitButtonPrivacyPolicy();

        InitPanelGameSound();
    }

    private void InitButtonAG()
    {
        _ButtonAG = new Button(TextureInterface.TexLogoAG);
        AddChild(_ButtonAG);
        _ButtonAG.ScaleToWidth(0.5f);
        _ButtonAG.SetCenterCoef(0.5f, 0.2f);
        _ButtonAG.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
    }

    private void InitButtonEffects()
    {
        // ButtonEffects here, and PanelSoundSettings below, receive this window in their
        // constructors and get no AddChild call here, unlike the plain buttons.
        _ButtonEnableEffects = new ButtonEffects(this, 0.7f);
        _ButtonEnableEffects.SetCenterCoef(0.5f, 0.7f);
    }

    private void InitButtonAdSettings()
    {
    }

    private void InitButtonClose()
    {
        _ButtonClose = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.7f);
        _ButtonClose.SetCenterCoef(0.5f, 0.85f);
        _ButtonClose.SetText(Vocab.TextClose[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
    }

    private void InitButtonPrivacyPolicy()
    {
        var button = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(button);
        button.ScaleToWidth(0.7f);
        button.SetCenterCoef(0.5f, 0.55f);
        button.SetText(Vocab.TextPrivacyPolicy[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);

        // Uses a click listener instead of being polled in UpdateWindow, so it needs no field.
        button.SetOnClickListener(() -> Gdx.net.openURI("https://www.studio.example/privacy_policy/privacy_policy_forgotten_treasure_2.html"));
    }

    private void InitButtonVote()
    {
        // Shown only to players who have not rated yet and have completed more than seven levels:
        // eight completed levels show it, seven do not.
        if(!PlayerData.Get().IsRated() && PlayerData.Get().GetCountOfLevelsCompleted() > 7)
        {
            _ButtonVote = new Button(TextureInterface.TexButtonMenuLarge);
            AddChild(_ButtonVote);
            _ButtonVote.ScaleToWidth(0.7f);
            _ButtonVote.SetCenterCoef(1.6f, 0.9f);
            _ButtonVote.SetText(Vocab.TextButtonRate[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
        }
    }

    private void InitPanelGameSound()
    {
        PanelSoundSettings soundSettings = new PanelSoundSettings(this,0.85f);
        soundSettings.SetCenterCoef(1.5f, 0.5f);
    }

    protected void UpdateWindow()
    {
        if(_ButtonAG.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowAbout());
        }

        if(_ButtonVote != null)
        {
            if(_ButtonVote.IsPressed())
            {
                // Records the vote in PlayerData, logs the analytics event, then switches to the
                // menu scene.
                PlayerData.Get().Vote();
                AnalyticsApi.Get().SendEvent("Vote Settings");
                SceneManager.Get().SetScene(SceneType.SCENE_MENU);
            }
        }

        if(_ButtonClose.IsPressed())
        {
            // Local player data is saved and the ad volume updated before Disappear, so both
            // happen on every close through this button.
            PlayerData.Get().SaveLocalData();
            AdHelper.UpdateAdsVolume();
            Disappear();
        }

        // Null unless InitButtonAdSettings creates it; when it exists, a press opens the consent
        // window.
        if(_ButtonAdSettings != null && _ButtonAdSettings.IsPressed())
        {
            ConsentApi.Get().ShowConsentWindow();
        }
    }
}
