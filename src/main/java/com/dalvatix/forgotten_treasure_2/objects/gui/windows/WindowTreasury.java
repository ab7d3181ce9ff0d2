/*
 * Browses treasure ids 0 through 8 one at a time, with arrow buttons and an image plus name label.
 * Collected stars are updated once before the first image is built. Each step calls
 * InitCurrentTreasure, which replaces the image and label. It also attaches the share button only
 * for a full treasure and moves OK to match.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureImage;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowTreasury extends Window
{
    private Button _ButtonLeft;
    private Button _ButtonRight;
    private Button _ButtonShare;

    private TreasureImage _CurrentTreasureImage;
    private Label _CurrentTreasureLabel;

    /**
     * Bounded by UpdateWindow to 0 through 8.
     */
    private int _CurrentTreasureId = 0;

    public WindowTreasury()
    {
        super(0.65f, 0.95f);

        TreasureData.Get().UpdateCollectedStars();

        InitLabels();
        InitButtons();

        InitCurrentTreasure();
    }

    private void InitLabels()
    {
        AddText(Vocab.TextTreasury[Vocab.Lang], 0.08f);
    }

    private void InitButtons()
    {
        AddButtonOk(0.2f, 0.88f);

        _ButtonLeft = new Button(TextureInterface.TexButtonArrow);
        AddChild(_ButtonLeft);
        _ButtonLeft.ScaleToWidth(0.16f);
        _ButtonLeft.SetCenterCoef(0.15f, 0.45f);
        _ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.5f);

        _ButtonRight = new Button(TextureInterface.TexButtonArrow);
        AddChild(_ButtonRight);
        _ButtonRight.ScaleToWidth(0.16f);
        _ButtonRight.SetCenterCoef(0.85f, 0.45f);
        _ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.5f);

        _ButtonShare = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonShare);
        _ButtonShare.ScaleToWidth(0.4f);
        _ButtonShare.SetCenterCoef(0.3f, 0.88f);
        _ButtonShare.SetLabel(Fonts.Font, Vocab.TextShare[Vocab.Lang], 0.5f, 0.45f);
    }

    private void InitCurrentTreasure()
    {
        // The previous image and label are removed before new ones are made, so only one of each
        // is a child.
        if(_CurrentTreasureImage != null)
        {
            RemoveChild(_CurrentTreasureImage);
            _CurrentTreasureImage = null;
        }

        if(_CurrentTreasureLabel != null)
        {
            RemoveChild(_CurrentTreasureLabel);
            _CurrentTreasureLabel = null;
        }

        // The image is rebuilt on each step rather than reused.
        _CurrentTreasureImage = new TreasureImage(_CurrentTreasureId, 0.4f, 0.55f);
        AddChild(_CurrentTreasureImage);
        _CurrentTreasureImage.SetCenterCoef(0.5f, 0.45f);

        // The single _ButtonShare is attached or detached rather than recreated. OK moves to 0.7
        // beside it, or back to the centre at 0.5 when it is absent.
        if(_CurrentTreasureImage.IsFull())
        {
            AddChild(_ButtonShare);
            _ButtonOk.SetCenterCoefX(0.7f);
        }
        else
        {
            RemoveChild(_ButtonShare);
            _ButtonOk.SetCenterCoefX(0.5f);
        }

        _CurrentTreasureLabel = new Label(Fonts.FontSmall, _CurrentTreasureImage.GetTreasureName());
        AddChild(_CurrentTreasureLabel);
        // Puts the name below the image: its offset plus height plus 1.5% of the window height.
        // For example, offset 100, height 200 and window height 800 give 312.
        _CurrentTreasureLabel.SetY(_CurrentTreasureImage.GetOffsetY() + _CurrentTreasureImage.GetH() + GetH() * 0.015f);
        _CurrentTreasureLabel.SetCenterCoefX(0.5f);
    }

    @Override
    protected void UpdateWindow()
    {
        // The index checks make presses at either end do nothing.
        if(_ButtonLeft.IsPressed() && _CurrentTreasureId > 0)
        {
            _CurrentTreasureId--;
            InitCurrentTreasure();
        }

        if(_ButtonRight.IsPressed() && _CurrentTreasureId < 8)
        {
            _CurrentTreasureId++;
            InitCurrentTreasure();
        }

        if(_ButtonOk.IsPressed()) Disappear();

        // ContainsChild guards the press check, because the share button is detached for treasures
        // that are not full.
        if(ContainsChild(_ButtonShare) && _ButtonShare.IsPressed()) GoogleApi.Get().ShareTreasure(_CurrentTreasureImage.GetShareImage());
    }
}
