/*
 * Shows a window with three chests, each given a random reward from a weighted pool. The OK button
 * and the optional rewarded-video button stay disabled until every chest is opened. On each
 * update, UpdateExitButton polls the chests; once all are open the buttons are enabled, and
 * pressing OK closes the window. When the shared static IsWatchedDouble flag is set, the next
 * update adds each chest's reward type and count to PlayerData, queues one reward window per chest
 * and removes the video button.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRewardVideo;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowStarFillChests extends Window
{
    /**
     * Static, so every instance shares it; UpdateWindow clears it as soon as it sees it, so the
     * chest rewards are granted once per set flag.
     */
    public static boolean IsWatchedDouble = false;

    /**
     * Null when no rewarded video is available, and set to null again after the bonus is granted,
     * so both toggling paths in UpdateExitButton check for null first.
     */
    private Button _ButtonDouble;
    private float CHEST_Y_COEF = 0.55f;
    private static final float CHEST_WIDTH_COEF = 0.25f;

    private ArrayList<Chest> _Chests = new ArrayList<>();

    public WindowStarFillChests()
    {
        super(0.85f, 0.85f);

        AddText(Vocab.TextGotStarFillChest[Vocab.Lang], 0.17f);
        AddButtonOk(0.25f, 0.85f);
        _ButtonOk.SetDisabled(true, true);

        InitChests();
        InitButtonDouble();
    }

    /**
     * A single unopened chest makes the result false; an empty list would give true.
     */
    private boolean CheckOpenedChests()
    {
        boolean chests_opened = true;

        for(int i = 0; i< _Chests.size(); i++)
            if(!_Chests.get(i).IsOpened())
                chests_opened = false;

        return chests_opened;
    }

    private void InitButtonDouble()
    {
        if(AdHelper.CheckRewardedVideo())
        {
            _ButtonDouble = new ButtonRewardVideo(this, 0.25f, 4);
            _ButtonDouble.SetCenterCoef(0.8f, 0.85f);
            _ButtonDouble.SetDisabled(true, true);
        }
    }

    /**
     * Builds three chests centered at x = 0.2, 0.5 and 0.8 of the window width (0.2 + 0.3*i), and
     * each one draws its own reward independently.
     */
    private void InitChests()
    {
        for(int i = 0; i < 3; i++)
        {
            // weighted pool: each entry is one draw of a reward kind
            ArrayList<Integer> rewards_ids = new ArrayList<>();
            // 16 entries: ids 0, 1, 3 and 4 appear three times each (3/16 chance), id 2 twice
            // (2/16), and ids 5 and 6 once each (1/16).
            rewards_ids.add(0);
            rewards_ids.add(0);
            rewards_ids.add(0);
            rewards_ids.add(1);
            rewards_ids.add(1);
            rewards_ids.add(1);
            rewards_ids.add(2);
            rewards_ids.add(2);
            rewards_ids.add(3);
            rewards_ids.add(3);
            rewards_ids.add(3);
            rewards_ids.add(4);
            rewards_ids.add(4);
            rewards_ids.add(4);
            rewards_ids.add(5);
            rewards_ids.add(6);

            //create chest
            Chest chest = new Chest(this, CHEST_WIDTH_COEF, CHEST_WIDTH_COEF);
            AddChild(chest);
            chest.SetCenterCoef(0.2f + 0.3f*i, CHEST_Y_COEF);
            _Chests.add(chest);

            // Math.random() is in [0,1), so the index runs from 0 to 15; for example 0.7 * 16 =
            // 11.2 floors to 11, which picks id 4, the crash bonus.
            int reward_id = rewards_ids.get((int)Math.floor(Math.random() * rewards_ids.size()));

            switch (reward_id)
            {
                case 1: chest.InitializeReward(TextureInterface.TexInAppGold10,
                        4, 60); break;
                case 2: chest.InitializeReward(TextureInterface.TexInAppGold15,
                        4, 80); break;
                case 3: chest.InitializeReward(TextureInterface.TexBonusSwap,
                        1, 1); break;
                case 4: chest.InitializeReward(TextureInterface.TexBonusCrash,
                        0, 1); break;
                case 5: chest.InitializeReward(TextureInterface.TexBonusGemLightning,
                        2, 1); break;
                case 6: chest.InitializeReward(TextureInterface.TexBonusGemColor,
                        3, 1); break;
                // Id 0 reaches this default branch, as would any id outside 1 to 6.
                default: chest.InitializeReward(TextureInterface.TexInAppGold5,
                        4, 40); break;
            }
        }
    }

    /**
     * Runs on every update, so the buttons re-enable as soon as the last chest opens, and OK
     * cannot close the window before then.
     */
    private void UpdateExitButton()
    {
        if(CheckOpenedChests())
        {
            if(_ButtonDouble != null) _ButtonDouble.SetDisabled(false);
            _ButtonOk.SetDisabled(false);

            if(_ButtonOk.IsPressed())
                Disappear();
        }
        else
        {
            if(_ButtonDouble != null) _ButtonDouble.SetDisabled(true, true);
            _ButtonOk.SetDisabled(true, true);
        }
    }

    @Override
    protected void UpdateWindow()
    {
        UpdateExitButton();

        if(IsWatchedDouble)
        {
            // Cleared before granting so the grant runs only once; afterwards _ButtonDouble is
            // null, and the null checks in UpdateExitButton rely on that.
            IsWatchedDouble = false;

            for(int i = 0; i < _Chests.size(); i++)
            {
                PlayerData.Get().ChangeItemNum(_Chests.get(i).GetRewardType(), _Chests.get(i).GetRewardCount());
                WindowGui.Get().AddWindow(new WindowReward(_Chests.get(i).GetRewardTexture(),
                        _Chests.get(i).GetRewardCount()));
            }

            RemoveChild(_ButtonDouble);
            _ButtonDouble = null;
        }
    }

}
