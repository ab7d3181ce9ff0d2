/*
 * Announces a treasure event read from TreasureData's last event. That value picks the image id,
 * the heading text, and whether a share button appears. The constructor reads the event in each
 * init step and only then disposes it, so this order must hold. On the first frame, UpdateWindow
 * plays the sound and starts the image's appearing effect. It then handles sharing, opening the
 * treasury, or closing.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureImage;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowTreasureFound extends Window
{
    private TreasureImage _Image;

    private Button _ButtonShare;
    private Button _ButtonTreasury;

    /**
     * Set in InitTreasureImage when the event is 1. The effect is added in the constructor but
     * started on the first update, after which the flag is cleared.
     */
    private boolean _NeedToStartAppearEffect = false;
    private boolean _SoundPlayed = false;

    public WindowTreasureFound()
    {
        super(0.5f, 0.9f);

        InitTreasureImage();

        InitLabel();
        AddButtonOk(0.3f, 0.875f);
        InitButtons();

        // Runs the one-time tutorial check for index 3, which may stack a tutorial text window.
        CheckTutorial();

        TreasureData.Get().DisposeLastEvent();
    }

    private void InitButtons()
    {
        _ButtonTreasury = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonTreasury);
        _ButtonTreasury.ScaleToWidth(0.5f);
        _ButtonTreasury.SetText(Vocab.TextTreasuryButton[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
        _ButtonTreasury.SetCenterCoef(0.5f, 0.72f);

        // The share button exists only for event 2 and takes the OK button's old x of 0.3, so OK
        // moves to 0.8. Otherwise _ButtonShare stays null, which UpdateWindow checks.
        if(TreasureData.Get().GetLastEvent() == 2)
        {
            _ButtonShare = new Button(TextureInterface.TexButtonMenuLarge);
            AddChild(_ButtonShare);
            _ButtonShare.ScaleToWidth(0.5f);
            _ButtonShare.SetCenterCoef(0.3f, 0.875f);
            _ButtonShare.SetLabel(Fonts.Font, Vocab.TextShare[Vocab.Lang], 0.5f, 0.45f);
            _ButtonOk.SetCenterCoefX(0.8f);
        }
    }

    private void InitLabel()
    {
        String[] text;

        // Event 1 picks one text array, and any other value picks the other.
        if(TreasureData.Get().GetLastEvent() == 1)
        {
            text = Vocab.TextTreasurePartFound;
        }
        else
        {
            text = Vocab.TextTreasureFound;
        }

        AddText(text[Vocab.Lang], 0.12f);
    }

    private void CheckTutorial()
    {
        if(!PlayerData.Get().IsTutorialCompleted(3))
        {
            WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialTreasure[Vocab.Lang], Fonts.FontSmall));
            PlayerData.Get().SetTutorialCompleted(3);
        }
    }

    private void InitTreasureImage()
    {
        // Stays 0 when the last event is neither 1 nor 2.
        int id = 0;

        switch (TreasureData.Get().GetLastEvent())
        {
            case 1:
                id = TreasureData.Get().GetCurrentCollectingTreasureId();
                _NeedToStartAppearEffect = true;
                break;

            case 2:
                id = TreasureData.Get().GetLastCollectedTreasureId();
                break;
        }

        _Image = new TreasureImage(id, 0.25f, 0.4f);
        AddChild(_Image);
        _Image.SetCenterCoef(0.5f, 0.4f);

        if(_NeedToStartAppearEffect)
        {
            _Image.AddAppearingEffect();
        }
    }

    @Override
    protected void UpdateWindow()
    {
        // Played once, on the first update rather than in the constructor.
        if(!_SoundPlayed)
        {
            GameSound.PlaySound(GameSound.SoundTreasure, 0.45f);
            _SoundPlayed = true;
        }

        if(_NeedToStartAppearEffect)
        {
            _Image.StartAppearingEffect();
            _NeedToStartAppearEffect = false;
        }

        if(_ButtonShare != null && _ButtonShare.IsPressed()) GoogleApi.Get().ShareTreasure(_Image.GetShareImage());
        // Opens the treasury on top, and this window stays open.
        if(_ButtonTreasury.IsPressed()) WindowGui.Get().AddWindow(new WindowTreasury());
        if(_ButtonOk.IsPressed()) Disappear();
    }
}
