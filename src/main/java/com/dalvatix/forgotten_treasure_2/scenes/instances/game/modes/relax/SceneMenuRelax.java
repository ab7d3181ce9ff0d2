/*
 * Builds the relax-mode menu. The constructor creates the background, buttons, seashell panel and
 * title once, and on the first visit it queues a three-page tutorial. On each frame Update
 * refreshes the seashell counter; then, only while no window is open, it handles the pressed
 * buttons: back to game-type selection, start a relax level, show achievements or a Play Services
 * login, open the remove-ads window, or trade three seashells for a chest. The seashell count in
 * PlayerData is shared state: the relax game adds to it and the chest purchase here takes from it.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.relax;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowChestFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowLoginPlayServices;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowRemoveAds;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneMenuRelax extends Scene {

    //Data
    private Background _Background = null;

    //GUI
    private Button _ButtonPlay;
    private Button _ButtonAchievments;
    private Label _LabelShells;
    private Button _ButtonBuyChest;
    private Button _ButtonBack;

    /**
     * Stays null when ad removal was already bought, which is why Update checks it for null before
     * reading it.
     */
    private Button _ButtonDisableAds;

    //Cache
    private int __cached_seashells = -1;

    public SceneMenuRelax(){
        super();

        //Music
        GameSound.PlayMenuBackgroundMusic();

        //Initialization
        InitializeBackground();
        InitializeButtons();
        // Must run before the first Update, because it creates _LabelShells, which
        // UpdateLabelSeashells dereferences.
        InitializeSeashellsPanel();
        InitializeTitle();

        // Runs last, so the tutorial windows are queued after the whole scene has been built.
        CheckTutorial();
    }

    private void CheckTutorial(){
        // The tutorial is marked complete right after its three windows are queued in order A, B,
        // C. They therefore appear only on the first visit, even if the player leaves partway
        // through.
        if(!Tutorials.CompletedTutorial(Tutorials.TUTORIAL_RELAX)){
            WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialRelaxA[Vocab.Lang]));
            WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialRelaxB[Vocab.Lang]));
            WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialRelaxC[Vocab.Lang]));
            Tutorials.SetTutorialCompleted(Tutorials.TUTORIAL_RELAX);
        }
    }

    //Init
    private void InitializeBackground(){
        _Background = new Background("backgrounds/BackgroundRelax.jpg");
        _Background.DisableSnow();
        AddChild(_Background);
    }

    private void InitializeButtons(){

        // The remove-ads button exists only while that purchase hasn't been made.
        if(!PlayerData.Get().HasBoughtAdsDisable())
        {
            AddChild(_ButtonDisableAds = new Button(TextureInterface.TexButtonMenuLarge));
            _ButtonDisableAds.ScaleToWidth(0.22f);
            _ButtonDisableAds.SetText(Vocab.TextDisableAds[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
            _ButtonDisableAds.SetCenterCoef(0.875f, 0.125f);
        }

        //Achievements
        AddChild(_ButtonAchievments = new Button(TextureInterface.TexButtonQuad));
        _ButtonAchievments.ScaleToFit(0.15f, 0.18f);
        _ButtonAchievments.SetImage(TextureInterface.TexIconAchievements, 0.75f);
        _ButtonAchievments.SetCenterCoef(0.87f, 0.38f);
        _ButtonAchievments.CreateLabel(Fonts.FontSmall, Vocab.TextAchievements[Vocab.Lang], 0.5f, -0.1f);

        //Chest
        AddChild(_ButtonBuyChest = new Button(TextureInterface.TexButtonMenuSmall));
        _ButtonBuyChest.ScaleToWidth(0.2f);
        _ButtonBuyChest.SetCenterCoef(0.87f, 0.85f);

        //Price
        _ButtonBuyChest.CreateObject(TextureInterface.TexShellRelax, 0.4f, 0.65f, 0.4f);
        // The "x3" price is plain text and has to stay in step with the 3 that Update checks and
        // deducts.
        _ButtonBuyChest.CreateLabel(Fonts.Font, "x3", 0.3f, 0.475f);

        //Chest
        Chest chest = new Chest(this, 0.15f, 0.15f);
        _ButtonBuyChest.AddChild(chest);
        chest.SetCenterCoef(0.5f, -0.35f);

        AddChild(_ButtonPlay = new Button(TextureInterface.TexButtonMenuLarge));
        _ButtonPlay.ScaleToWidth(0.25f);
        _ButtonPlay.SetText(Vocab.TextPlay[Vocab.Lang], Fonts.Font, 0.5f, 0.475f);
        _ButtonPlay.SetCenterCoef(0.15f, 0.45f);

        AddChild(_ButtonBack = new Button(TextureInterface.TexButtonMenuMedium));
        _ButtonBack.ScaleToWidth(0.165f);
        _ButtonBack.SetText(Vocab.TextBack[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonBack.SetCenterCoef(0.125f, 0.125f);
    }
    private void InitializeSeashellsPanel(){

        DisplayObject panel = new DisplayObject(TextureInterface.TexPanelItem);
        AddChild(panel);
        // The panel is sized before the title is created, because the title's wrap width is 75% of
        // the panel's width.
        panel.ScaleToFit(0.32f, 0.45f);
        // After fitting, the height is cut to 85%, so the panel is shorter than its fitted shape.
        panel.SetH(panel.GetH()*0.85f);
        panel.SetCenterCoef(0.15f, 0.75f);

        DisplayObject shell = new DisplayObject(TextureInterface.TexShellRelax);
        panel.AddChild(shell);
        shell.ScaleToWidth(0.4f);
        shell.SetCenterCoef(0.45f, 0.65f);

        //Title
        Label title = new LabelWrapped(Fonts.Font, Vocab.TextRelaxSeashells[Vocab.Lang], panel.GetW()*0.75f);
        panel.AddChild(title);
        title.SetCenterCoef(0.5f, 0.25f);

        //Value
        panel.AddChild(_LabelShells = new Label(Fonts.Font, ""));
        // Fills the counter at once; the cache's starting value of -1 makes this first call write
        // the text for any real count.
        UpdateLabelSeashells();
    }
    private void InitializeTitle(){
        // Language index 1 selects a different logo texture; every other index uses the default
        // one.
        DisplayObject logo = new DisplayObject(Vocab.Lang==1 ? TextureInterface.TexLogoRus : TextureInterface.TexLogo);
        logo.ScaleToWidth(0.4f);
        logo.SetCenterCoef(0.5f, 0.075f);
        AddChild(logo);

        Label label = new Label(Vocab.TextRelax[Vocab.Lang], Fonts.Font);
        label.SetCenterCoef(0.5f, 0.15f);
        AddChild(label);
    }

    //Update
    private void UpdateLabelSeashells(){
        //Cache
        int new_value = PlayerData.Get().GetRelaxSeashells();
        // When the count equals the cached value, the text and position are left alone. The cache
        // starts at -1, so the first call always writes.
        if(__cached_seashells == new_value)return;
        __cached_seashells = new_value;

        _LabelShells.SetText("x" + new_value);
        // The position is set again after each text change.
        _LabelShells.SetCenterCoef(0.7f, 0.65f);
    }

    @Override
    public void Update() {
        super.Update();

        // Runs before the window check, so the counter keeps up with changes made while a window
        // is open, such as the deduction from a chest purchase.
        UpdateLabelSeashells();

        // Any open window blocks all of the button handling below.
        if(!WindowGui.Get().IsEmpty())return;

        // Each button is tested on its own, so several branches could run in one frame if more
        // than one reports a press.
        if(_ButtonBack.IsPressed()){
            SceneManager.Get().SetScene(SceneType.SCENE_GAME_TYPE_SELECT);
        }

        if(_ButtonPlay.IsPressed()){
            LevelSettings.LaunchRelax();
        }

        if(_ButtonAchievments.IsPressed()){
            // Without a Play Services connection, a login window is shown instead of the
            // achievements list.
            if(!GoogleApi.Get().IsConnected())
            {
                WindowGui.Get().AddWindow(new WindowLoginPlayServices());
            }
            else
            {
                GoogleApi.Get().ShowAchievmentsWindow();
            }
        }

        if(_ButtonDisableAds != null && _ButtonDisableAds.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowRemoveAds());
        }

        if(_ButtonBuyChest.IsPressed()){
            // With exactly 3 shells the purchase goes through and leaves 0. With 2, the not-enough
            // text appears and nothing is deducted.
            if(PlayerData.Get().GetRelaxSeashells() >= 3){
                GameSound.PlaySound(GameSound.SoundCoins);

                // The shells are deducted before the chest window opens, and the counter shows the
                // new value on the next Update.
                PlayerData.Get().ChangeRelaxSeashells(-3);
                WindowGui.Get().AddWindow(new WindowChestFound());
            }

            else{
                WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughSeashells[Vocab.Lang]));
            }
        }
    }
}
