/*
 * Screen-sized container that spawns Snow flakes on a frame counter and removes flakes that have
 * marked themselves for deletion. It keeps its own list alongside the child list so it can find
 * those flakes.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;

import java.util.ArrayList;

public class SnowFall extends DisplayObject
{
    /**
     * Gap between spawns is (int)(random * 4) + 6, which gives 6 to 9 updates.
     */
    private final static int MIN_FREQ = 6;
    private final static int FREQ_RAND = 4;

    private ArrayList<Snow> _Snow;
    private int _Frequency;

    //Конструктор
    public SnowFall()
    {
        _Snow = new ArrayList<Snow>();
        // The first flake appears after MIN_FREQ updates.
        _Frequency = MIN_FREQ;

        SetSize(Globals.Width, Globals.Height);
        SetCenterCoef(0.5f, 0.5f);
    }

    //Таймер
    private void GenerateSnow()
    {
        Snow snow = new Snow();
        _Snow.add(snow); AddChild(snow);
    }
    private void UpdateGenerator()
    {
        _Frequency--;
        if (_Frequency <= 0)
        {
            GenerateSnow();
            _Frequency = (int)(Math.random() * FREQ_RAND) + MIN_FREQ;
        }
    }
    private void UpdateSnow()
    {
        //Уничтожение снежинок
        for (int i = 0; i < _Snow.size(); i++)
        {
            // After a removal, i-- revisits the same index, which now holds the next flake, so
            // none are skipped.
            if (_Snow.get(i).IsToDelete())
            {
                RemoveChild(_Snow.get(i));
                _Snow.remove(i);
                i--;
            }
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        UpdateGenerator();
        // Generation runs before cleanup, so a new flake is checked in the same update.
        UpdateSnow();
    }

}
