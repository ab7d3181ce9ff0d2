/*
 * Runs one Reliquary round. It sizes and centers the relic field in the right part of the screen,
 * builds a status panel and a menu button in the left quarter, and each frame polls the field for
 * turns made and relics left. Those values feed a score and labels that are rewritten only when
 * their value changes. One or zero relics left opens the level-completed window. While any window
 * is open, Update skips all of this, so tutorials and the victory window pause the round.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.game_room.WindowLevelCompletedGameRoom;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.logic.ReliquarySettings;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.objects.ReliqGameField;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneGameReliquary extends Scene
{
    /**
     * Fraction of screen width kept for the left GUI column; the panel and the button are 95% of
     * it wide and centered at its middle (0.125).
     */
    private static final float GUI_W_COEF = 0.25f;

    private ReliqGameField _RelicGameField;

    private Background _Background;
    private DisplayObject _PanelStatus;

    private Label _LabelTurnsMade;
    private Label _LabelScore;
    private Label _LabelReliqsLeft;

    private Button _ButtonMenu;

    private int _Score;
    /**
     * Last turn count read from the field, compared each frame with GetTurnsMade to detect a new
     * turn.
     */
    private int _TurnsMade = 0;

    public SceneGameReliquary()
    {
        GameSound.PlayGameBackgroundMusic();

        InitBackground();
        // The field must exist before InitInterface, because the status panel reads its relic
        // count through UpdateReliqsLeftCount.
        InitReliqs();
        InitInitialScore();
        InitInterface();

        CheckTutorial();
    }

    private void CheckTutorial()
    {
        if (!Tutorials.CompletedTutorial(Tutorials.TUTORIAL_RELIQUARY))
        {
            // Marked completed before the windows are opened, so the two tutorial texts show only
            // on the first entry into this mode.
            Tutorials.SetTutorialCompleted(Tutorials.TUTORIAL_RELIQUARY);
            WindowText w = new WindowText(Vocab.TextTutorialReliquaryA[Vocab.Lang]);
            WindowGui.Get().AddWindow(w.AddCosmos());
            WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialReliquaryB[Vocab.Lang]).AddCosmos());
        }
    }

    private void InitBackground()
    {
        _Background = new Background(LevelPackSettings.GetCurrentSeasonLevelPackBackground());
        _Background.DisableSnow();
        AddChild(_Background);
    }

    private void InitInitialScore()
    {
        _Score = ReliquarySettings.Width*100*ReliquarySettings.Height;
    }
    private void InitInterface()
    {
        InitStatusPanel();
        InitButtonMenu();
    }
    private void InitReliqs()
    {
        //Determine relic size
        ReliquarySettings.Size = Globals.Height*0.9f/ReliquarySettings.Height;
        // Cell size first fits the rows into 90% of screen height, then shrinks if the columns
        // would pass 70% of width; e.g. a 10x8 field on 1280x720 gives 648/8 = 81, and 10*81 = 810
        // is under 896, so 81 stays.
        if(ReliquarySettings.Width*ReliquarySettings.Size > Globals.Width*0.7f)
            ReliquarySettings.Size = Globals.Width*0.7f / ReliquarySettings.Width;

        // The field is centered in the band from 27.5% to 97.5% of width and vertically on screen;
        // with the numbers above, sx = 352 + (896-810)/2 = 395 and sy = (720-648)/2 = 36.
        float sx = Globals.Width*0.275f +
                (Globals.Width*0.7f - ReliquarySettings.Width*ReliquarySettings.Size)/2;
        float sy = (Globals.Height - ReliquarySettings.Height* ReliquarySettings.Size)/2;

        AddChild(_RelicGameField = new ReliqGameField(ReliquarySettings.Width, ReliquarySettings.Height, ReliquarySettings.Size));
        _RelicGameField.SetPosition(sx, sy);
    }

    private void InitStatusPanel()
    {
        AddChild(_PanelStatus = new DisplayObject(TextureInterface.TexPanelGameQuad));
        _PanelStatus.ScaleToWidth(GUI_W_COEF*0.95f);
        _PanelStatus.SetH(Globals.Height*0.7f);
        _PanelStatus.SetCenterCoef(0.5f*GUI_W_COEF, 0.25f);
        _PanelStatus.SetY(Globals.Height*0.05f);

        _PanelStatus.CreateLabel(Fonts.Font, Vocab.TextReliquary[Vocab.Lang], 0.5f, 0.10f);

        _PanelStatus.CreateLabel(Fonts.Font, Vocab.TextTurns[Vocab.Lang], 0.5f, 0.22f);
        _LabelTurnsMade = _PanelStatus.CreateLabel(Fonts.Font, "0", 0.5f, 0.32f);

        _PanelStatus.CreateLabel(Fonts.Font, Vocab.TextScore[Vocab.Lang], 0.5f, 0.46f);
        _LabelScore = _PanelStatus.CreateLabel(Fonts.Font, "0", 0.5f, 0.56f);

        _PanelStatus.CreateLabelWrapped(Fonts.Font, Vocab.TextRelicsLeft[Vocab.Lang], 0.5f, 0.75f, _PanelStatus.GetW());
        _LabelReliqsLeft = _PanelStatus.CreateLabel(Fonts.Font, "0", 0.5f, 0.90f);

        // Fills the relics-left label at once; this call can already open the victory window if
        // the new field reports one or no relic.
        UpdateReliqsLeftCount();
    }

    private void OnVictory()
    {
        WindowGui.Get().AddWindow(new WindowLevelCompletedGameRoom(ReliquarySettings.GetReward()));
    }

    private void UpdateInterface()
    {
        UpdateLabelTurnsMade();
        UpdateLabelScore();

        // The menu button is only read when no window is open, since Update returns before
        // reaching here otherwise.
        if(_ButtonMenu.IsPressed())
            SceneManager.Get().SetScene(SceneType.SCENE_MENU_RELIQUARY);
    }

    /**
     * Starts at -1 so the first call writes the label; after that SetText runs only when the score
     * differs from what is shown.
     */
    private int __cached_score = -1;
    private void UpdateLabelScore()
    {
        if(__cached_score == _Score)
            return;

        __cached_score = _Score;
        _LabelScore.SetText("" + _Score);
        // Re-centered after every text change, since the new string's width shifts the label.
        _LabelScore.SetCenterCoefX(0.5f);
    }

    private void UpdateLabelTurnsMade()
    {
        if(__cached_turns == _TurnsMade)
            return;

        __cached_turns = _TurnsMade;
        _LabelTurnsMade.SetText("" + _TurnsMade);
        _LabelTurnsMade.SetCenterCoefX(0.5f);
    }

    private void UpdateReliqs()
    {
        UpdateReliqsLeftCount();
        UpdateTurnsMade();
    }

    /**
     * Cache of the last shown relic count; because victory is checked inside the change branch,
     * OnVictory fires when the count changes to 0 or 1, not on every frame.
     */
    int __cached_count = -1;
    private void UpdateReliqsLeftCount()
    {
        int count = _RelicGameField.GetReliqsLeftCount();
        if(__cached_count != count)
        {
            __cached_count = count;
            _LabelReliqsLeft.SetText("" + count);
            _LabelReliqsLeft.SetCenterCoefX(0.5f);
            // A count of 1 is treated the same as 0 and ends the round as won.
            if(count == 0 || count == 1)
            {
                OnVictory();
                return;
            }
        }
    }

    private int __cached_turns = -1;
    private void UpdateTurnsMade()
    {
        // Only the fact that the count differs is used: each Update in which it differs takes 25
        // points, whatever the difference; e.g. a 10x8 field starts at 10*100*8 = 8000 and shows
        // 7925 after three single turns.
        if(_TurnsMade != _RelicGameField.GetTurnsMade())
        {
            _TurnsMade = _RelicGameField.GetTurnsMade();
            _Score -= 25;
            // Clamped so a long game ends at 0 points rather than a negative score.
            if(_Score < 0)
                _Score = 0;
        }
    }

    protected void InitButtonMenu()
    {
        AddChild(_ButtonMenu = new Button(TextureInterface.TexButton));
        _ButtonMenu.ScaleToWidth(GUI_W_COEF*0.95f);
        _ButtonMenu.SetH(Globals.Height*0.15f);
        _ButtonMenu.SetText(Vocab.TextMenu[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonMenu.SetCenterCoef(0.5f * GUI_W_COEF, 0.8f);
        // The bottom edge sits at 95% of height, matching the 5% top margin of the status panel.
        _ButtonMenu.SetY(Globals.Height*0.95f - _ButtonMenu.GetH());
    }
    @Override
    public void Update()
    {
        super.Update();
        // An open window, such as a tutorial or the victory window, freezes polling and the menu
        // button, so victory is not raised again while its window is up.
        if(!WindowGui.Get().IsEmpty()) return;

        UpdateReliqs();
        UpdateInterface();
    }
}
