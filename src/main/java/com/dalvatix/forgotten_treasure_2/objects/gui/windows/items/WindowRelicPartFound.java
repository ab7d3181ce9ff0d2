/*
 * Announces relic parts the player has just received. Each pair in the list holds a part type as
 * key and a count as value, and becomes a part image with an "xN" label beneath it in a horizontal
 * row, centred near the top, followed by a relics button and OK. Layout is done in one pass that
 * grows a container layer, then two passes that align everything once the layer's final height is
 * known. Each frame the relic-parts tutorial check runs and OK closes the window.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRelics;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.relics.RelicPart;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

import java.util.ArrayList;

public class WindowRelicPartFound extends Window
{
    private DisplayObject _RelicLayer;
    private Button _ButtonRelics;

    private static final float RELIC_SCALE_COEF = 0.17f;
    private static final float RELIC_SCALE_OFFSET = 0.01f;

    public WindowRelicPartFound(ArrayList<Pair> parts)
    {
        super(0.6f, 0.8f);

        InitTitleLabel();
        InitRelics(parts);

        InitButtonRelics();

        AddButtonOk(0.25f, 0.86f);
    }

    private void InitButtonRelics()
    {
        _ButtonRelics = new ButtonRelics(this, 0.425f);
        _ButtonRelics.SetCenterCoef(0.5f, 0.666f);
    }

    private void InitRelics(ArrayList<Pair> relicParts)
    {
        _RelicLayer = new DisplayObject();
        AddChild(_RelicLayer);

        ArrayList<RelicPart> relics = new ArrayList<RelicPart>();
        ArrayList<Label> labels = new ArrayList<Label>();

        for (int i = 0; i < relicParts.size(); i++)
        {
            //добавление частицы реликвии
            RelicPart part = new RelicPart(this, RELIC_SCALE_COEF, relicParts.get(i).GetKey(), relicParts.get(i).GetValue());
            relics.add(part);
            _RelicLayer.AddChild(part);

            // The layer takes the tallest part's height, so the later vertical centring and label
            // placement use the full row height.
            if (part.GetH() > _RelicLayer.GetH())
                _RelicLayer.SetH(part.GetH());

            //размещение по горизонтали
            part.SetX(_RelicLayer.GetW());
            // Each part is placed at the layer's current width, then the width grows by the part
            // plus a gap of 1% of the window width, so the layer always ends exactly where the
            // next part goes.
            _RelicLayer.SetW(_RelicLayer.GetW() + part.GetW() + GetW() * RELIC_SCALE_OFFSET);

            //добавление лейблы
            Label label = new Label(Fonts.FontSmall, "x" + relicParts.get(i).GetValue());
            // Centred horizontally under its part; the vertical position is set after the loop,
            // just below the row at 1.025 times the final layer height.
            label.SetCenterX(part.GetOffsetX() + part.GetW() / 2f);
            labels.add(label);
            _RelicLayer.AddChild(label);
        }

        //выравнивание по вертикали
        for (int i = 0; i < relics.size(); i++)
            relics.get(i).SetCenterCoefY(0.5f);

        //размещение лейбл
        for (int i = 0; i < labels.size(); i++)
            labels.get(i).SetY(_RelicLayer.GetH() * 1.025f);

        // The layer is centred last, once its width and height are final.
        _RelicLayer.SetCenterCoef(0.5f, 0.32f);
    }

    private void InitTitleLabel()
    {
        //добавление надписи
        AddText(Vocab.TextRelicPartFound[Vocab.Lang], 0.1f, Fonts.Font);
    }

    @Override
    protected void UpdateWindow() {
        Tutorials.CheckTutorialWindow(Tutorials.TUTORIAL_RELIC_PARTS);
        if (_ButtonOk.IsPressed())
            Disappear();
    }
}
