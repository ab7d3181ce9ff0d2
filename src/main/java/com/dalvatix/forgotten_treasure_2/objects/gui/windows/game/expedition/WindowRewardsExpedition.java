/*
 * Reward window after an expedition: it shows a title, a description and a chest holding one
 * reward picked uniformly at random from eight fixed item and amount pairs. The OK button drives
 * two steps: the first press opens the chest and a press after that closes the window.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition;

import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

import java.util.ArrayList;

public class WindowRewardsExpedition extends Window
{
    private Chest _Chest;

    public WindowRewardsExpedition()
    {
        super(0.7f, 0.8f);

        CreateLabel(Fonts.Font, Vocab.TextReward[Vocab.Lang], 0.5f, 0.1f);
        CreateLabelWrapped(Fonts.FontSmall, Vocab.TextExpeditionRewardDescription[Vocab.Lang],0.5f,0.25f,GetW()*0.9f);
        _Chest = new Chest(this, 0.3f, 0.4f);
        _Chest.SetCenterCoef(0.5f, 0.6f);

        // Each pair is an item key and an amount, as passed to InitializeReward; items 5 and 6
        // each have 3 of 8 chances (amounts 1 to 3), and items 8 and 2 have 1 of 8 each.
        ArrayList<Pair> rewardsList = new ArrayList<Pair>();
        rewardsList.add(new Pair(5, 1));
        rewardsList.add(new Pair(5, 2));
        rewardsList.add(new Pair(5, 3));

        rewardsList.add(new Pair(6, 1));
        rewardsList.add(new Pair(6, 2));
        rewardsList.add(new Pair(6, 3));

        rewardsList.add(new Pair(8, 1));
        rewardsList.add(new Pair(2, 1));

        // floor(random * 8) yields an index from 0 to 7.
        Pair randomItem = rewardsList.get((int)Math.floor(Math.random() * (double)rewardsList.size()));

        _Chest.InitializeReward(ItemType.GetItemImage(randomItem.GetKey()), randomItem.GetKey(), randomItem.GetValue());
        AddButtonOk(0.3f, 0.85f);
    }

    @Override
    protected void UpdateWindow()
    {
        // _ButtonOk is only created by AddButtonOk at the end of the constructor, so it is
        // null-checked here.
        if(_ButtonOk != null && _ButtonOk.IsPressed())
        {
            // A press while the chest is closed opens it; a press once it is open closes the
            // window.
            if(_Chest.IsOpened()) Disappear();
            else _Chest.Open();
        }
    }
}
