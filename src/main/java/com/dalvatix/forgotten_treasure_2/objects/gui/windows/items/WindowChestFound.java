/*
 * Window announcing a found chest: it shows a title, an OK button and a chest whose reward is
 * picked at random while the window is built. The OK button drives two steps: the first press
 * opens the chest if it is still closed, and a later press closes the window. Each frame it also
 * removes effect objects flagged for deletion.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowChestFound extends Window
{
    private Chest _Chest;
    private float CHEST_Y_COEF = 0.55f;
    private ArrayList<DisplayObject> _Effects = new ArrayList<>();

    public WindowChestFound()
    {
        super(0.7f, 0.8f);
        Initialize(Vocab.TextChestFound[Vocab.Lang]);
    }

    private void InitChests()
    {
        // Five rewards are always in the pool, and the two gems join it with chances of about 0.5
        // and 0.6. The pool therefore holds 5 to 7 entries, each equally likely, for example 1 in
        // 7 when both gems are in.
        ArrayList<Integer> ar = new ArrayList<>();
        ar.add(0); // 50 gold
        ar.add(1); // 60 gold
        ar.add(2); // 70 gold
        ar.add(3); // swap
        ar.add(4); // crash
        if(Math.random() > 0.5) ar.add(5); // lightning gem
        if(Math.random() > 0.4f) ar.add(6); // color gem

        AddChild( _Chest = new Chest(this, 0.35f, 0.35f));
        _Chest.SetCenterCoef(0.5f, CHEST_Y_COEF);

        int r = (int)Math.floor(Math.random()*ar.size());
        switch (ar.get(r))
        {
            case 1: _Chest.InitializeReward(TextureInterface.TexInAppGold2, 4, 60); break;
            case 2: _Chest.InitializeReward(TextureInterface.TexInAppGold3, 4, 70); break;
            case 3: _Chest.InitializeReward(TextureInterface.TexBonusSwap, 1, 1); break;
            case 4: _Chest.InitializeReward(TextureInterface.TexBonusCrash, 0, 1); break;
            case 5: _Chest.InitializeReward(TextureInterface.TexBonusGemLightning, 2, 1); break;
            case 6: _Chest.InitializeReward(TextureInterface.TexBonusGemColor, 3, 1); break;
            // Entry 0 falls through to the default, giving the 50 gold reward.
            default: _Chest.InitializeReward(TextureInterface.TexInAppGold1, 4, 50); break;
        }
    }


    private void Initialize(String text)
    {
        AddText(text, 0.17f);
        AddButtonOk(0.25f, 0.85f);

        // Called from the constructor, so the reward is fixed before the window is shown.
        InitChests();
    }


    private void UpdateEffects()
    {
        for (int i = 0; i < _Effects.size(); i++)
        {
            if(_Effects.get(i).IsToDelete())
            {
                RemoveChild(_Effects.get(i));
                _Effects.remove(i);
                // Step back after removing so the element shifted into slot i is checked too.
                i--;
            }
        }
    }

    private void UpdateExitButton()
    {
        if(_ButtonOk.IsPressed())
        {
            if(!_Chest.IsOpened()) _Chest.Open();
            else Disappear();
        }
    }


    @Override
    protected void UpdateWindow()
    {
        UpdateEffects();
        UpdateExitButton();
    }
}
