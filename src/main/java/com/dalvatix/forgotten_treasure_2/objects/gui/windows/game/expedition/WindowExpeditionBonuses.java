/*
 * Full-screen window offering three distinct random bonuses drawn from seven ids, each shown as an
 * image with a short description. Tapping an image opens WindowConfirmExpeditionBonus, which calls
 * OnSelectedBonus on confirmation. That sets _SelectedBonus, which blocks further taps, and closes
 * the window. UpdateWindow holds a grow animation and a timed close for the selected state.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_modes.expeditions.ExpeditionBonusType;
import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class WindowExpeditionBonuses extends Window
{
    /**
     * Seconds counted down by Globals.DeltaTime, only while _SelectedBonus is true; the window
     * closes at 0 or below.
     */
    private float _Timer = 60f;

    /**
     * Set by OnSelectedBonus; once true, image taps no longer open confirmation windows.
     */
    private boolean _SelectedBonus = false;

    private DisplayObject _SelectedBonusImage = null;

    public WindowExpeditionBonuses()
    {
        super(1f, 1f);

        SetCenterCoef(0.5f, 0.5f);

        CreateLabel(Fonts.Font, Vocab.TextExpeditionBonus[Vocab.Lang], 0.5f, 0.1f);
        CreateLabelWrapped(Fonts.FontSmall, Vocab.TextExpeditionBonusDescription[Vocab.Lang], 0.5f, 0.2f, GetW() * 0.9f);

        CreateLabelWrapped(Fonts.FontSmall, Vocab.TextExpeditionCumulativeBonuses[Vocab.Lang], 0.5f, 0.87f, GetW() * 0.9f);


        // Keys are bonus ids 1 to 7 passed to ExpeditionBonusType; the pair values, all 1, are not
        // read here.
        ArrayList<Pair> bonusesArray = new ArrayList<Pair>();

        bonusesArray.add(new Pair(1, 1));
        bonusesArray.add(new Pair(3, 1));
        bonusesArray.add(new Pair(2, 1));
        bonusesArray.add(new Pair(4, 1));
        bonusesArray.add(new Pair(6, 1));
        bonusesArray.add(new Pair(5, 1));
        bonusesArray.add(new Pair(7, 1));

        // Draws without replacement: each pick removes its entry, so the list sizes are 7, 6 and 5
        // and the three bonuses are distinct.
        for(int i = 0; i < 3; i++)
        {
            // Math.random() is below 1, so floor(random * size) stays within 0..size-1, for
            // example 0..6 on the first pass.
            int r = (int)Math.floor(Math.random() * (double)bonusesArray.size());
            final Pair BONUS_ITEM = bonusesArray.get(r);
            bonusesArray.remove(r);

            TextureRegion bonusImage = ExpeditionBonusType.GetBonusTexture(BONUS_ITEM.GetKey());
            // Rows sit at y 0.21, 0.50 and 0.79 for i = 0, 1 and 2.
            float yCoef = 0.21f + i * 0.29f;
            final DisplayObject IMAGE = CreateObject(bonusImage, 0.24f, yCoef, 0.47f);
            CreateLabelWrapped(Fonts.FontSmall, ExpeditionBonusType.GetBonusShortDescription(BONUS_ITEM.GetKey()), yCoef, 0.7f, 0.25f * GetW());

            // The lambda captures this iteration's IMAGE and BONUS_ITEM, so each image opens the
            // confirmation for its own bonus.
            IMAGE.SetUpdateListener(() -> {
                if(IMAGE.IsJustTouched() && !_SelectedBonus)
                {
                    // Inside the lambda, this is the enclosing WindowExpeditionBonuses, which the
                    // confirmation later notifies.
                    WindowGui.Get().AddWindow(new WindowConfirmExpeditionBonus(this, BONUS_ITEM.GetKey()));
                }
            });
        }
    }

    public void OnSelectedBonus()
    {
        _SelectedBonus = true;
        Disappear();
    }

    @Override
    protected void UpdateWindow()
    {
        if(_SelectedBonus)
        {
            // Grows the selected image by 0.01 per frame until its scale reaches 1.1.
            if(_SelectedBonusImage.GetScale() < 1.1f) _SelectedBonusImage.SetScale(_SelectedBonusImage.GetScale() + 0.01f);

            // The timer is decremented before the comparison, on every frame of the selected
            // state.
            if((_Timer -= Globals.DeltaTime) <= 0) Disappear();
        }
    }
}
