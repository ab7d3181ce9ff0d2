/*
 * Shows one relic in a shop-style frame whose look follows the player's progress on that relic.
 * The constructor reads PlayerData once to set the starting image and, while the reward is
 * unclaimed, a reward caption with a coin that pushes the image lower. Each Update polls
 * PlayerData again. When the relic becomes owned, the image gets the gem shader and brightens.
 * When the reward is claimed, the caption fades out, is removed, and the image slides back up.
 * AddButtonControl can be called any time after construction; the button then relabels itself each
 * frame and opens a relic window when pressed.
 */
package com.dalvatix.forgotten_treasure_2.objects.relics;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Economics;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.logic.relics.RelicId;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowShowRelic;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class RelicFrame extends DisplayObject
{
    private static final float COLOR_SPEED = 0.025f;
    /**
     * Button label states; _ButtonControlState starts at -1, matching none of them, so the first
     * SetButtonControlState call always sets a label.
     */
    private static final int STATE_BUILD = 0, STATE_GET_REWARD = 1, STATE_VIEW = 2;

    private DisplayObject _RelicImage, _FrameReward;
    private Button _ButtonControl;

    private boolean _Collected = false;
    /**
     * Brightness from 0 to 1 used as the image's RGB once collected; an uncollected relic starts
     * at 0 so it fades in, an owned one starts at 1 and never fades.
     */
    private float _Color = 0.0f;

    private int _ButtonControlState = -1;
    private int _RelicId;

    public RelicFrame(DisplayObject parent, float width, int relic)
    {
        _RelicId = relic;
        // Cached ownership; Update compares it with PlayerData to catch the moment the relic
        // becomes owned.
        _Collected = PlayerData.Get().HasRelic(_RelicId);

        parent.AddChild(this);

        SetTexture(TextureInterface.TexShopItemFrame);
        ScaleToWidth(width);

        // Must run before InitLabelReward, which repositions _RelicImage.
        InitRelicImage();
        InitLabelReward();
    }

    private void InitLabelReward()
    {
        // Reward already claimed: no caption is built and _FrameReward stays null, so Update keeps
        // the image centred.
        if (PlayerData.Get().HasGotRelicReward(_RelicId))
            return;

        AddChild(_FrameReward = new DisplayObject());
        _FrameReward.SetSizeOfParent();

        Label label = new Label(Fonts.FontSmall, Vocab.TextReward[Vocab.Lang] + ": " + Economics.GetRelicReward(_RelicId));
        _FrameReward.AddChild(label);
        label.SetCenterCoefY(0.1f);
        label.SetX(GetW() * 0.025f);
        label.SetCenterCoefX(0.45f);

        DisplayObject coin = new DisplayObject(TextureInterface.TexCoin);
        _FrameReward.AddChild(coin);
        coin.ScaleToWidth(0.17f);
        coin.SetCenterCoefY(0.1f);
        // Puts the coin just past the label's right edge.
        coin.SetX(label.GetOffsetX() + label.GetW());

        // Lowers the image to make room for the caption; Update moves it back to 0.5 after the
        // caption is removed.
        _RelicImage.SetCenterCoefY(0.55f);
    }

    private void InitRelicImage()
    {
        AddChild(_RelicImage = new DisplayObject(RelicId.GetRelicTexture(_RelicId)));
        _RelicImage.ScaleToFit(0.8f, 0.8f);
        _RelicImage.SetCenterCoef(0.5f, 0.5f);

        if (!_Collected)
        {
            _RelicImage.SetColor(255);
            _Color = 0;
        }
        else
        {
            _RelicImage.SetShaderEffect(new ShaderEffectGemLightning(COLOR_SPEED));
            _Color = 1.0f;
        }
    }

    private void SetButtonControlState(int state)
    {
        // Calling with the current state does nothing, so the per-frame call only rebuilds the
        // label on a transition.
        if (_ButtonControl == null || _ButtonControlState == state)
            return;

        switch (state)
        {
            case STATE_BUILD:
                _ButtonControl.SetLabel(Fonts.FontSmall, Vocab.TextBuild[Vocab.Lang], 0.45f);
                break;
            case STATE_GET_REWARD:
                _ButtonControl.SetLabel(Fonts.FontSmall, Vocab.TextCollect[Vocab.Lang], 0.45f);
                break;
            case STATE_VIEW:
                _ButtonControl.SetLabel(Fonts.FontSmall, Vocab.TextView[Vocab.Lang], 0.45f);
                break;
        }

        _ButtonControlState = state;
    }

    private void UpdateButtonControlState()
    {
        if (_ButtonControl == null)
            return;

        // Not owned gives Build, owned with reward unclaimed gives Collect, owned and claimed
        // gives View.
        if (!_Collected)
        {
            SetButtonControlState(STATE_BUILD);
        }
        else
        {
            if (!PlayerData.Get().HasGotRelicReward(_RelicId))
                SetButtonControlState(STATE_GET_REWARD);
            else
                SetButtonControlState(STATE_VIEW);
        }
    }

    public void AddButtonControl()
    {
        if (_ButtonControl != null)
            RemoveChild(_ButtonControl);

        AddChild(_ButtonControl = new Button(TextureInterface.TexButtonMenuLarge));
        _ButtonControl.ScaleToWidth(1f);
        _ButtonControl.SetCenterCoef(0.5f, 1.1f);
        // Forces the new button to receive a label even if the state is unchanged.
        _ButtonControlState = -1;
        UpdateButtonControlState();
    }

    @Override
    public void Update()
    {
        super.Update();

        UpdateButtonControlState();

        // Every state opens the same relic window.
        if (_ButtonControl != null && _ButtonControl.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowShowRelic(_RelicId));
        }

        // Flips _Collected only once, so the shader is attached a single time.
        if (!_Collected && PlayerData.Get().HasRelic(_RelicId))
        {
            _Collected = true;
            _RelicImage.SetShaderEffect(new ShaderEffectGemLightning(COLOR_SPEED));
        }

        // With COLOR_SPEED 0.025, brightness goes from 0 to 1 after DeltaTime adds up to 40.
        if (_Collected && _Color < 1.0f)
        {
            _Color += Globals.DeltaTime * COLOR_SPEED;
            if (_Color > 1.0f) _Color = 1.0f;
            _RelicImage.SetColor(_Color, _Color, _Color, 1.0f);
        }

        if (_FrameReward != null && PlayerData.Get().HasGotRelicReward(_RelicId))
        {
            // Fades by 0.05 per unit of DeltaTime, about 20 units from full opacity; at zero the
            // caption is detached and nulled.
            if (_FrameReward.GetAlpha() > 0.0f)
            {
                _FrameReward.SetAlpha(_FrameReward.GetOwnAlpha() - Globals.DeltaTime * 0.05f);
            }
            else
            {
                RemoveChild(_FrameReward);
                _FrameReward = null;
            }
        }

        // Slides the image up by 0.5% of the frame height per Update while its centre is below
        // 0.5.
        if (_FrameReward == null && _RelicImage.GetCenterCoefY() > 0.5f)
            _RelicImage.Move(0, -GetH() * 0.005f);
    }
}
