/*
 * Arcade mode's menu screen. The constructor starts menu music and builds the level-pack
 * background, then the buttons, then the language-dependent logo. Update polls the buttons each
 * call but ignores them while any GUI window is open. The buttons lead to the online records (or a
 * Play Services login window when not connected), to launching an arcade game, back to game-type
 * selection, or to the remove-ads offer.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.arcade;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowLoginPlayServices;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowRemoveAds;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneMenuArcade extends Scene
{
    private Button _ButtonRecords;
    private Button _ButtonPlay;
    private Button _ButtonBack;
    /**
     * Stays null when the player has already bought ad removal; Update checks for null before
     * polling it.
     */
    private Button _ButtonDisableAds;

    private Background _Background = null;

    //Initialize
    public SceneMenuArcade()
    {
        GameSound.PlayMenuBackgroundMusic();

        InitializeBackground();
        InitializeButtons();
        InitializeTitle();
    }
    private void InitializeBackground()
    {
        _Background = new Background(LevelPackSettings.GetCurrentLevelPackBackground());
        AddChild(_Background);
    }
    private void InitializeButtons()
    {
        _ButtonRecords = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonRecords);
        // Records and Play share width 0.28f and horizontal center 0.5f, stacked at vertical
        // coefficients 0.535f and 0.725f.
        _ButtonRecords.ScaleToWidth(0.28f);
        _ButtonRecords.SetText(Vocab.TextRecords[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonRecords.SetCenterCoef(0.5f, 0.535f);

        // Only players who have not bought ad removal get this button, drawn smaller at (0.125f,
        // 0.125f) with its own shader effect.
        if (!PlayerData.Get().HasBoughtAdsDisable())
        {
            _ButtonDisableAds = new Button(TextureInterface.TexButtonMenuLarge);
            AddChild(_ButtonDisableAds);
            _ButtonDisableAds.ScaleToWidth(0.22f);
            _ButtonDisableAds.SetText(Vocab.TextDisableAds[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
            _ButtonDisableAds.SetCenterCoef(0.125f, 0.125f);
            _ButtonDisableAds.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.25f, 0.035f, 1.5f));
        }

        _ButtonPlay  = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonPlay);
        _ButtonPlay.ScaleToWidth(0.28f);
        _ButtonPlay.SetText(Vocab.TextPlay[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonPlay.SetCenterCoef(0.5f, 0.725f);

        _ButtonBack  = new Button(TextureInterface.TexButtonMenuMedium);
        AddChild(_ButtonBack);
        _ButtonBack.ScaleToWidth(0.165f);
        _ButtonBack.SetText(Vocab.TextBack[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonBack.SetCenterCoef(0.501f, 0.905f);
    }
    private void InitializeTitle()
    {
        // Language index 1 picks the Rus logo textures; every other index uses the default ones.
        DisplayObject logo = new DisplayObject(Vocab.Lang == 1 ? TextureInterface.TexLogoRus : TextureInterface.TexLogo);
        logo.ScaleToWidth(0.5f);
        logo.SetCenterCoef(0.5f, 0.2f);
        AddChild(logo);

        DisplayObject logo_ex = new DisplayObject(Vocab.Lang == 1 ? TextureInterface.TexLogoExRus : TextureInterface.TexLogoEx);
        // The subtitle image is scaled narrower for index 1 (0.225f) than for the other languages
        // (0.300f).
        logo_ex.ScaleToWidth(Vocab.Lang == 1 ? 0.225f : 0.300f);
        logo_ex.SetCenterCoef(0.5f, 0.28f);
        AddChild(logo_ex);
    }

    @Override
    public void Update()
    {
        super.Update();

        // Button presses are ignored while any window is showing, so an open window keeps the
        // input to itself.
        if (WindowGui.Get().IsEmpty())
        {
            if (_ButtonRecords.IsPressed())
            {
                // Records need a Play Services connection; without one the player is asked to log
                // in first.
                if (!GoogleApi.Get().IsConnected())
                    WindowGui.Get().AddWindow(new WindowLoginPlayServices());
                else
                    GoogleApi.Get().ShowRecordsWindow();
            }

            if (_ButtonPlay.IsPressed())
            {
                LevelSettings.LaunchArcade();
            }

            if (_ButtonBack.IsPressed())
            {
                SceneManager.Get().SetScene(SceneType.SCENE_GAME_TYPE_SELECT);
            }

            // The null check is needed because the button exists only when ads were not disabled
            // at construction time.
            if (_ButtonDisableAds != null && _ButtonDisableAds.IsPressed())
            {
                WindowGui.Get().AddWindow(new WindowRemoveAds());
            }
        }
    }
}
