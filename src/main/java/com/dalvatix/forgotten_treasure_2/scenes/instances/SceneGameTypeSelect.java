/*
 * Builds the screen for choosing how to play: a continue button for the player's last level pack,
 * buttons for adventures, seasons, daily and big adventure, a game-modes window, the expedition
 * menu and a way back to the main menu. The constructor resets the level pack type, then builds
 * the background, the continue area and the buttons, and finally runs the pack-type tutorial
 * check. Update polls the buttons each frame while no GUI window is open and either hands the
 * choice to LevelSettings, opens a window, or switches scene. The expedition button instead reacts
 * through its click listener.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonAdventure;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu.WindowGameModes;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShop;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShopGemSet;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneGameTypeSelect extends Scene
{
    private DisplayObject _Background;

    //GUI
    private Button _ButtonAdventures;
    private Button _ButtonSeasons;
    private Button _ButtonBigAdventure;
    private Button _ButtonShop;
    private Button _ButtonShopGemSet;
    private Button _ButtonDaily;
    private Button _ButtonGameModes;
    private Button _ButtonBack;
    private Button _ButtonExpedition;


    public SceneGameTypeSelect()
    {
        // Reset runs before anything is built; SceneAdventureSelect later reads LevelPackType to
        // pick its pack list.
        LevelSettings.ResetLevelPackType();
        InitializeBackground();
        InitButtonContinue();
        InitializeButtons();
        CheckTutorials();
    }

    private void CheckTutorials()
    {
        Tutorials.CheckTutorialWindow(Tutorials.TUTORIAL_LEVEL_PACK_TYPES);
    }

    private void InitButtonContinue()
    {
        // Text wraps at 30% of the scene width and sits near the top at y 0.05.
        LabelWrapped labelContinue = new LabelWrapped(Fonts.FontSmall, Vocab.TextContinueLevelPack[Vocab.Lang], GetW() * 0.3f);
        AddChild(labelContinue);
        labelContinue.SetCenterCoef(0.5f, 0.05f);
        // Shows whichever pack PlayerData last recorded, centred at (0.5, 0.44) between the left
        // column at x 0.18 and the right column at x 0.82.
        ButtonAdventure buttonContinue = new ButtonAdventure(PlayerData.Get().GetLastLevelPack(), 0.35f, 0.7f);
        AddChild(buttonContinue);
        buttonContinue.SetCenterCoef(0.5f, 0.44f);
    }

    private void InitializeBackground()
    {
        AddChild(_Background = new Background("backgrounds/BackgroundWinter.jpg"));
    }

    private void InitializeButtons()
    {
        //Adventures
        AddChild(_ButtonAdventures = new Button(TextureInterface.TexButtonMenuLarge));
        _ButtonAdventures.ScaleToFit(0.21f, 0.15f);
        _ButtonAdventures.SetCenterCoef(0.18f, 0.45f);
        _ButtonAdventures.SetLabel(Fonts.FontSmall, Vocab.TextAdventures[Vocab.Lang], 0.5f, 0.45f);
        DisplayObject menuIconAdventures0 = new DisplayObject(TextureInterface.TexButtonAdventures);
        menuIconAdventures0.ScaleToFit(0.21f, 0.35f);
        _ButtonAdventures.AddBackgroundChild(menuIconAdventures0);
        menuIconAdventures0.SetCenterCoefX(0.5f);
        // The icon is scaled before its height is read; Y is half the button height minus the icon
        // height, e.g. button 100 high and icon 80 high give Y = 50 - 80 = -30 relative to the
        // button.
        menuIconAdventures0.SetY(_ButtonAdventures.GetH() * 0.5f - menuIconAdventures0.GetH());
        //Seasons
        AddChild(_ButtonSeasons = new Button(TextureInterface.TexButtonMenuLarge));
        _ButtonSeasons.ScaleToFit(0.21f, 0.15f);
        _ButtonSeasons.SetCenterCoef(0.18f, 0.9f);
        _ButtonSeasons.SetLabel(Fonts.FontSmall, Vocab.TextSeasons[Vocab.Lang], 0.5f, 0.45f);
        // Same icon layout as the adventures button, for the lower-left slot at y 0.9.
        DisplayObject menuIconSeason = new DisplayObject(TextureInterface.TexButtonSeasons);
        menuIconSeason.ScaleToFit(0.21f, 0.35f);
        _ButtonSeasons.AddBackgroundChild(menuIconSeason);
        menuIconSeason.SetCenterCoefX(0.5f);
        menuIconSeason.SetY(_ButtonSeasons.GetH() * 0.5f - menuIconSeason.GetH());
        //Game Modes
        AddChild(_ButtonGameModes = new Button(TextureInterface.TexButtonMenuMedium));
        _ButtonGameModes.ScaleToFit(0.2f, 0.25f);
        _ButtonGameModes.SetCenterCoef(0.82f, 0.18f);
        _ButtonGameModes.CreateLabelWrapped(Fonts.FontSmall, Vocab.TextGameModes[Vocab.Lang], 0.5f, 0.475f, _ButtonGameModes.GetW() * 0.8f);
        //Daily Adventure
        AddChild(_ButtonDaily = new Button(TextureInterface.TexButtonMenuMedium));
        _ButtonDaily.ScaleToFit(0.2f, 0.25f);
        _ButtonDaily.SetCenterCoef(0.82f, 0.39f);
        _ButtonDaily.CreateLabelWrapped(Fonts.FontSmall, Vocab.TextLevelPackDaily[Vocab.Lang], 0.5f, 0.475f, _ButtonDaily.GetW() * 0.8f);
        //Big Adventure
        AddChild(_ButtonBigAdventure = new Button(TextureInterface.TexButtonMenuMedium));
        _ButtonBigAdventure.ScaleToFit(0.2f, 0.25f);
        _ButtonBigAdventure.SetCenterCoef(0.82f, 0.6f);
        _ButtonBigAdventure.CreateLabelWrapped(Fonts.FontSmall, Vocab.TextLevelPackBigAdventure[Vocab.Lang], 0.5f, 0.475f, _ButtonBigAdventure.GetW() * 0.8f);

        //Menu
        AddChild(_ButtonBack = new Button(TextureInterface.TexButtonMenuMedium));
        _ButtonBack.ScaleToWidth(0.16f);
        _ButtonBack.SetCenterCoef(0.5f, 0.89f);
        _ButtonBack.SetLabel(Fonts.Font, Vocab.TextMenu[Vocab.Lang], 0.5f, 0.47f);

        //Expedition
        _ButtonExpedition = CreateButton(TextureInterface.TexButtonMenuLarge, 0.22f, 0.82f, 0.89f);
        _ButtonExpedition.CreateLabel(Fonts.FontSmall, Vocab.TextExpedition[Vocab.Lang], 0.5f, 0.45f);
        // The chest is moved from the button's ordinary children to its background children, then
        // centred horizontally at y coefficient 0.
        Chest iconExpedition = new Chest(_ButtonExpedition, 0.5f, 3.0f);
        _ButtonExpedition.RemoveChild(iconExpedition);
        _ButtonExpedition.AddBackgroundChild(iconExpedition);
        iconExpedition.SetCenterCoef(0.5f, -0f);
        _ButtonExpedition.SetOnClickListener(() -> SceneManager.Get().SetScene(SceneType.SCENE_MENU_EXPEDITION));

    }

    /**
     * Skips the pack selection screen: it sets game type 1, pack type 1 and pack id 7, then opens
     * level select directly.
     */
    private void LaunchBigAdventure()
    {
        LevelSettings.GameType = 1;
        LevelSettings.LevelPackType = 1;
        LevelSettings.LevelPackId = 7;
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
    }

    @Override
    public void Update()
    {
        // While a window is open, only the background updates; super.Update and all button polling
        // are skipped until the window stack is empty.
        if(!WindowGui.Get().IsEmpty())
        {
            _Background.Update();
            return;
        }

        super.Update();

        if(_ButtonBack.IsPressed()) SceneManager.Get().SetScene(SceneType.SCENE_MENU);

        // These three delegate to LevelSettings instead of setting fields and changing scene here
        // as LaunchBigAdventure does.
        if(_ButtonAdventures.IsPressed()) LevelSettings.SelectGameModeAdventures();
        if(_ButtonSeasons.IsPressed()) LevelSettings.SelectGameModeSeasons();
        if(_ButtonDaily.IsPressed()) LevelSettings.SelectGameModeDaily();
        if(_ButtonBigAdventure.IsPressed()) LaunchBigAdventure();
        // Adding a window makes the early return above skip this scene's button polling until the
        // window closes.
        if(_ButtonGameModes.IsPressed()) WindowGui.Get().AddWindow(new WindowGameModes());
        if(_ButtonShopGemSet != null && _ButtonShopGemSet.IsPressed()) WindowGui.Get().AddWindow(new WindowShopGemSet());
        if(_ButtonShop != null && _ButtonShop.IsPressed()) WindowGui.Get().AddWindow(new WindowShop(0));
    }
}
