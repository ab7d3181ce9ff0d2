/*
 * Requires five presses of the reset button before player data is reset. Each press counts down on
 * a label attached to the button. The fifth press shows a wait text and calls
 * PlayerData.ResetPlayerData, once per window. Cancel fades the window out at any time, even after
 * the reset has been launched.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowResetData extends Window
{
    private static final int CLICK_COUNT_TO_RESET = 5;

    private Button _ButtonResetData;
    private Label _LabelClickCounter;
    private int _ClickCounter = 0;
    /**
     * Set on the fifth press, so later presses neither count nor call the reset again.
     */
    private boolean _LaunchedReset = false;

    private Button _ButtonCancel;


    public WindowResetData()
    {
        super(0.9f, 0.9f);

        // The description is placed by coefficient, then its Y is overwritten with a tenth of the
        // window height.
        CreateLabelWrapped(Fonts.FontSmall, Vocab.TextResetDataDescription[Vocab.Lang], 0.5f, 0.4f, GetW() * 0.9f).SetY(GetH() * 0.1f);

        //Reset data button
        _ButtonResetData = CreateButton(TextureInterface.TexButtonMenuLarge, 0.25f, 0.775f, 0.7f);
        _ButtonResetData.SetLabel(Fonts.FontSmall, Vocab.TextReset[Vocab.Lang]);

        _ButtonCancel = CreateButton(TextureInterface.TexButtonMenuLarge, 0.35f, 0.5f, 0.85f);
        _ButtonCancel.SetLabel(Fonts.Font, Vocab.TextCancel[Vocab.Lang]);
    }

    @Override
    protected void UpdateWindow()
    {
        //Reset data button
        if (_ButtonResetData.IsPressed() && !_LaunchedReset)
        {
            _ClickCounter++;

            // The label is created lazily on the first press, so no counter shows before any
            // press.
            if (_LabelClickCounter == null)
                _LabelClickCounter = _ButtonResetData.CreateLabel(Fonts.FontSmall, Vocab.TextClickNMoreTimes[Vocab.Lang], 0.5f, 1.25f);

            // Remaining presses: after press 1 this is 4 and the text's "%" becomes "4"; after
            // press 5 it is 0 and the reset branch runs.
            int clicks = CLICK_COUNT_TO_RESET - _ClickCounter;
            if (clicks > 0)
                _LabelClickCounter.SetText(Vocab.TextClickNMoreTimes[Vocab.Lang].replace("%", ""+clicks));
            else
            {
                _LaunchedReset = true;
                _LabelClickCounter.SetText(Vocab.TextWait[Vocab.Lang]);
                // The window itself is not closed here; only Cancel closes it.
                PlayerData.Get().ResetPlayerData();
            }
        }

        if (_ButtonCancel.IsPressed())
        {
            Disappear();
        }
    }
}
