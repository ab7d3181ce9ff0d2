/*
 * Shows a paged choice of level-pack buttons, two per page, with the packs picked by
 * LevelSettings.LevelPackType, plus a back button and left/right arrows. The constructor resets
 * the pack id, then builds the background, title, pack buttons and arrows, and for type 0 also
 * adds the relics and reliquary buttons. _CurrentAdventuresOffset is the shared paging state:
 * Update moves it by two on arrow presses, InitCurrentAdventures re-attaches the visible slice,
 * and CheckButtonStates disables each arrow at its end. While any GUI window is open, only the
 * background is updated.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.OnClickListener;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonAdventure;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRelics;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;

import java.util.ArrayList;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneAdventureSelect  extends Scene
{
    private DisplayObject _Background;

    //GUI
    private ArrayList<ButtonAdventure> _ButtonAdventures = new ArrayList<>();
    private Button _ButtonBack;
    private Button _ButtonLeft;
    private Button _ButtonRight;
    /**
     * Page size; Update steps the offset by a literal 2, so the two must change together.
     */
    private final static int COUNT_OF_ADVENTURES_AT_PAGE = 2;
    /**
     * Index of the first visible pack button; starts at 0 and moves in steps of two.
     */
    private int _CurrentAdventuresOffset = 0;

    public SceneAdventureSelect()
    {
        LevelSettings.LevelPackId = 0;
        InitializeBackground();
        InitializeLabel();
        InitializeButtons();
        // Runs last because it repositions _ButtonBack, which InitializeButtons creates.
        CheckSeasons();
    }

    private void CheckButtonStates()
    {
        // The null checks matter because InitCurrentAdventures calls this while the pack buttons
        // are built, before the arrows exist. Right is disabled on the last slice, e.g. 4 packs:
        // offset 2 >= 4-2; 3 packs: offset 2 >= 1. With no packs, 0 >= -2 disables it at once.
        if(_ButtonLeft != null) _ButtonLeft.SetDisabled(_CurrentAdventuresOffset == 0, true);
        if(_ButtonRight != null) _ButtonRight.SetDisabled(_CurrentAdventuresOffset >= _ButtonAdventures.size() - COUNT_OF_ADVENTURES_AT_PAGE, true);
    }

    private void CheckSeasons()
    {
        // Only pack type 0 gets the extra buttons; the relics button takes the back button's old
        // centre spot (0.5, 0.9), so the back button shifts to x 0.2.
        if(LevelSettings.LevelPackType == 0)
        {
            _ButtonBack.SetCenterCoefX(0.2f);
            final ButtonRelics buttonRelics = new ButtonRelics(this, 0.28f);
            buttonRelics.SetCenterCoef(0.5f, 0.9f);
            Button buttonSeasonLeaderboard = CreateButton(TextureInterface.TexButtonMenuLarge, Vocab.TextReliquary[Vocab.Lang],
                    Fonts.Font, 0.28f, 0.8f, 0.9f);
            buttonSeasonLeaderboard.SetOnClickListener(new OnClickListener() {
                @Override
                public void OnClick() {
                    SceneManager.Get().SetScene(SceneType.SCENE_MENU_RELIQUARY);
                }
            });
        }
    }

    private void InitAdventurePackButtons()
    {
        ArrayList<Integer> packs = new ArrayList<>();
        // Pack ids are listed in display order; any type other than 0 or 1 leaves the list empty,
        // so no pack buttons appear and both arrows end up disabled.
        switch (LevelSettings.LevelPackType)
        {
            case 0:
                packs.add(5);
                packs.add(2);
                packs.add(3);
                packs.add(4);
                break;
            case 1:
                packs.add(0);
                packs.add(6);
                packs.add(1);
                break;
        }

        //Создаём кнопки приключений
        for(int i = 0; i < packs.size(); i++)
        {
            ButtonAdventure button = new ButtonAdventure(packs.get(i), 0.28f, 0.65f);
            _ButtonAdventures.add(button);
            // Called on every iteration, so the page is rebuilt after each add; the final call
            // leaves the first page showing.
            InitCurrentAdventures();
        }
    }

    private void InitCurrentAdventures()
    {
        //Отрисовываем кнопки
        for(int i = 0; i < _ButtonAdventures.size(); i++)
        {
            // Every pack button is detached first so the previous page disappears before the new
            // slice is attached.
            RemoveChild(_ButtonAdventures.get(i));
        }
        int currentAdventureCounter = 0;
        // The size bound handles a short last page, e.g. 3 packs at offset 2 show only index 2.
        for(int i = _CurrentAdventuresOffset; i < _CurrentAdventuresOffset + COUNT_OF_ADVENTURES_AT_PAGE
                && i < _ButtonAdventures.size(); i++)
        {
            ButtonAdventure button = _ButtonAdventures.get(i);
            AddChild(button);

            switch (LevelSettings.LevelPackType)
            {
                case 1:
                    // Slots sit at x 0.35 and 0.65 for counter 0 and 1; a pack type other than 0
                    // or 1 would be attached but not repositioned.
                    button.SetCenterCoef(currentAdventureCounter * 0.3f + 0.35f, 0.45f);
                    break;
                case 0:
                    button.SetCenterCoef(currentAdventureCounter * 0.3f + 0.35f, 0.45f);
                    break;
            }
            currentAdventureCounter++;
        }
        CheckButtonStates();
    }

    private void InitializeBackground()
    {
        AddChild(_Background = new Background("backgrounds/BackgroundWinter.jpg"));
    }

    private void InitializeButtons()
    {
        InitAdventurePackButtons();

        AddChild(_ButtonBack = new Button(TextureInterface.TexButtonMenuMedium));
        _ButtonBack.ScaleToWidth(0.175f);
        _ButtonBack.SetCenterCoef(0.5f, 0.9f);
        _ButtonBack.SetLabel(Fonts.Font, Vocab.TextMenu[Vocab.Lang], 0.5f, 0.45f);

        AddChild(_ButtonRight = new Button(TextureInterface.TexButtonArrow));
        _ButtonRight.ScaleToWidth(0.14f);
        _ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.5f);
        _ButtonRight.SetCenterCoef(0.9f, 0.45f);

        AddChild(_ButtonLeft = new Button(TextureInterface.TexButtonArrow));
        _ButtonLeft.ScaleToWidth(0.14f);
        _ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.5f);
        _ButtonLeft.SetCenterCoef(0.1f, 0.45f);

        CheckButtonStates();
    }

    private void InitializeLabel()
    {
        String text = LevelSettings.LevelPackType == 1
                ? Vocab.TextSelectAdventures[Vocab.Lang]
                : Vocab.TextSelectSeason[Vocab.Lang];
        Label label = new Label(Fonts.Font, text);
        AddChild(label);
        label.SetCenterCoef(0.5f, 0.075f);
    }

    @Override
    public void Update()
    {
        // With a window open, only the background updates and super.Update and the button checks
        // below are skipped.
        if(!WindowGui.Get().IsEmpty())
        {
            _Background.Update();
            return;
        }

        super.Update();

        if(_ButtonBack.IsPressed()) SceneManager.Get().SetScene(SceneType.SCENE_GAME_TYPE_SELECT);

        if(_ButtonRight != null && _ButtonRight.IsPressed())
        {
            // Same bound as CheckButtonStates, so a press can never move past the last page.
            if(_CurrentAdventuresOffset < _ButtonAdventures.size() - COUNT_OF_ADVENTURES_AT_PAGE)
            {
                _CurrentAdventuresOffset += 2;
                InitCurrentAdventures();
            }
        }
        if(_ButtonLeft != null && _ButtonLeft.IsPressed())
        {
            if(_CurrentAdventuresOffset > 0)
            {
                _CurrentAdventuresOffset -= 2;
                InitCurrentAdventures();
            }
        }
    }
}
