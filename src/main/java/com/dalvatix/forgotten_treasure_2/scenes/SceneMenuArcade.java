/*
 * Runs the arcade menu. The constructor builds a background, the records, optional disable-ads,
 * play and back buttons, a static title and a shop button, then opens a login window when the
 * Google API is neither connected nor marked disabled. Each Update calls the base Scene Update
 * first, then checks every button on its own and hands presses to the Google API, WindowGui,
 * LevelSettings or SceneManager. Unlike the main menu, button checks here do not wait for
 * WindowGui to be empty.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowLoginPlayServices;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowShop;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectHorizontalLight;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class SceneMenuArcade extends Scene
{
    private Background _Background = null;
    private Button _ButtonRecords;
    private Button _ButtonPlay;
    private Button _ButtonBack;
    /**
     * Null when ads were already disabled at construction, which is why Update null-checks it.
     */
    private Button _ButtonDisableAds;
    private Button _ButtonShop;

    public SceneMenuArcade()
    {
        InitializeBackground();
        InitializeButtons();
        InitializeTitle();
        InitShopButton();

        // A login prompt appears only when the player is not connected and the service is not
        // marked disabled.
        if(!GoogleApi.Get().IsConnected() && !GoogleApi.Get().IsServiceDisabled())
            WindowGui.Get().AddWindow(new WindowLoginPlayServices());
    }
    private void InitShopButton()
    {
        _ButtonShop = new Button(TextureInterface.TexButtonShop);
        _ButtonShop.ScaleToWidth(0.18f);
        _ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
        AddChild(_ButtonShop);
        _ButtonShop.SetCenterCoef(0.85f, 0.1f);
        _ButtonShop.SetShaderEffect(new ShaderEffectHorizontalLight(0.2f, 0.05f, 5f));
    }
    private void InitializeTitle()
    {
        // Uses the same logo choice as the main menu but is shown at full alpha with no fade-in;
        // locals suffice because nothing changes the title later.
        DisplayObject title = new DisplayObject((Vocab.Lang == 1)? TextureInterface.TexLogoRus:TextureInterface.TexLogo);
        title.ScaleToWidth(0.5f);
        title.SetCenterCoef(0.5f, 0.2f);
        AddChild(title);
        DisplayObject titleEx = new DisplayObject((Vocab.Lang == 1)? TextureInterface.TexLogoExRus:TextureInterface.TexLogoEx);
        titleEx.ScaleToWidth((Vocab.Lang == 1)? 0.225f:.3f);
        titleEx.SetCenterCoef(0.5f ,0.28f);
        AddChild(titleEx);
    }
    private void InitializeButtons()
    {
        _ButtonRecords = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonRecords);
        _ButtonRecords.ScaleToWidth(0.28f);
        _ButtonRecords.SetText(Vocab.TextRecords[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonRecords.SetCenterCoef(0.5f, 0.585f);

        if(!PlayerData.Get().IsAdsDisabled())
        {
            _ButtonDisableAds = new Button(TextureInterface.TexButtonMenuLarge);
            AddChild(_ButtonDisableAds);
            _ButtonDisableAds.ScaleToWidth(0.22f);
            _ButtonDisableAds.SetText(Vocab.TextDisableAds[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
            _ButtonDisableAds.SetCenterCoef(0.125f, 0.125f);
            _ButtonDisableAds.SetShaderEffect(new ShaderEffectHorizontalLight(0.25f, 0.035f, 1.5f));
        }

        _ButtonPlay = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonPlay);
        _ButtonPlay.ScaleToWidth(0.28f);
        _ButtonPlay.SetText(Vocab.TextPlay[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonPlay.SetCenterCoef(0.5f, 0.750f);

        _ButtonBack = new Button(TextureInterface.TexButtonMenuMedium);
        AddChild(_ButtonBack);
        _ButtonBack.ScaleToWidth(0.165f);
        _ButtonBack.SetText(Vocab.TextBack[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonBack.SetCenterCoef(0.501f, 0.905f);
    }
    private void InitializeBackground()
    {
        _Background = new Background();
        AddChild(_Background);
    }


    @Override
    public void Update()
    {
        // The base Update runs before any IsPressed is read, and each button is checked with its
        // own if, so several presses in one frame each take effect.
        super.Update();

        if(_ButtonRecords.IsPressed())
            GoogleApi.Get().ShowRecordsWindow();
        if(_ButtonShop.IsPressed())
            WindowGui.Get().AddWindow(new WindowShop(0));
        // LaunchArcade starts the arcade game, and SetScene(1) below leaves this scene.
        if(_ButtonPlay.IsPressed())
            LevelSettings.LaunchArcade();
        if(_ButtonBack.IsPressed())
            SceneManager.Get().SetScene(1);

        if(_ButtonDisableAds != null)
            if(_ButtonDisableAds.IsPressed())
            {
                // Same purchase path as the main menu: a login window when not connected, and a
                // purchase only while ads are still enabled.
                if(!GoogleApi.Get().IsConnected())
                    WindowGui.Get().AddWindow(new WindowLoginPlayServices());
                else if(!PlayerData.Get().IsAdsDisabled())
                    GoogleApi.Get().BuyAdDisable();
            }

    }
}
