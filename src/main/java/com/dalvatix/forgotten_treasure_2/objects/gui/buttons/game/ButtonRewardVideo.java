/*
 * Button offering a reward for watching a rewarded video, labelled according to its reward type.
 * On press it asks AdHelper whether a video is available. If one is, it shows the video with the
 * reward type and then hides and disables itself. If not, it opens a text window with the error
 * message and stays usable.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game;

import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonRewardVideo extends Button
{
    /**
     * Reward kind passed to AdHelper; only the values 0 to 4 get label text in InitLabel.
     */
    private int _RewardType;

    public ButtonRewardVideo(DisplayObject parent, float width, int rewardType)
    {
        _RewardType = rewardType;
        SetTexture(TextureInterface.TexButton);

        parent.AddChild(this);
        ScaleToWidth(width);

        InitLabel();
    }

    private void Disable()
    {
        // Zero alpha hides the button and SetDisabled(true) marks it disabled once a video has
        // been started.
        SetAlpha(0f);
        SetDisabled(true);
    }

    private void InitLabel()
    {
        String text = null;

        // Types 0 and 1 fill the % placeholder with the fixed amounts 100 and 4. Any type outside
        // 0 to 4 leaves the text null, so no label is added.
        switch (_RewardType)
        {
            case 0:
                text = Vocab.TextRewardButton[Vocab.Lang];
                text = text.replace("%", "100");
                break;

            case 1:
                text = Vocab.TextRewardTurnsA[Vocab.Lang];
                text = text.replace("%", "4");
                break;

            case 2:
                text = Vocab.TextRewardDoubleCoins[Vocab.Lang];
                break;

            case 3:
                text = Vocab.TextRewardDouble[Vocab.Lang];
                break;

            case 4:
                text = Vocab.TextRewardDouble[Vocab.Lang];
                break;
        }

        if (text != null)
        {
            // The wrap width is set slightly wider than the button, at 101% of its width.
            LabelWrapped label = new LabelWrapped(Fonts.FontSmall, text, GetW() * 1.01f);
            AddChild(label);
            label.SetCenterCoef(0.5f, 0.45f);
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        if (IsPressed())
        {
            if (AdHelper.CheckRewardedVideo())
            {
                AdHelper.ShowRewardedVideo(_RewardType);
                Disable();
            }
            else
                WindowGui.Get().AddWindow(new WindowText(Vocab.TextRewardVideoError[Vocab.Lang]));
        }
    }
}
