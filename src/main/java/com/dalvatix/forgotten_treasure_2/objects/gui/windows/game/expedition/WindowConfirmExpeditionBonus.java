/*
 * Confirmation popup for one expedition bonus, opened from the bonus selection window. It shows
 * the bonus description, relabels and moves the inherited OK button as "Select" and adds a Cancel
 * button. Select records the bonus in PlayerData, plays the treasure sound, tells the origin
 * window through OnSelectedBonus and closes. Cancel only closes this popup, leaving the origin
 * open for another choice.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition;

import com.dalvatix.forgotten_treasure_2.logic.game_modes.expeditions.ExpeditionBonusType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowConfirmExpeditionBonus extends WindowText
{
    private Button _ButtonCancel;
    private int _BonusType;
    /**
     * Selection window to notify once the bonus has been recorded.
     */
    private WindowExpeditionBonuses _OriginWindow;

    public WindowConfirmExpeditionBonus(WindowExpeditionBonuses originWindow, int bonusType)
    {
        super(ExpeditionBonusType.GetBonusDescription(bonusType), 0.41f);

        _BonusType = bonusType;
        _OriginWindow = originWindow;

        // OK and Cancel share width 0.3 and row 0.85 and sit side by side, OK at x 0.7 and Cancel
        // at x 0.3.
        _ButtonOk.ScaleToWidth(0.3f);
        _ButtonOk.SetCenterCoef(0.7f, 0.85f);
        _ButtonOk.SetLabel(Fonts.FontSmall, Vocab.TextSelect[Vocab.Lang]);

        _ButtonCancel = CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextCancel[Vocab.Lang], Fonts.FontSmall, 0.3f, 0.3f, 0.85f);
    }

    @Override
    protected void UpdateWindow()
    {
        if(_ButtonOk.IsPressed())
        {
            PlayerData.Get().AddExpeditionBonus(_BonusType);
            GameSound.PlaySound(GameSound.SoundTreasure);
            _OriginWindow.OnSelectedBonus();
            Disappear();
        }

        if(_ButtonCancel.IsPressed())
        {
            Disappear();
        }
    }
}
