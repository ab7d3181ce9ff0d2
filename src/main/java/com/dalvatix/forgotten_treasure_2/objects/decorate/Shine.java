/*
 * Sparkle that repeatedly grows, spins and shrinks at a random point of its parent, then waits
 * before the next twinkle. One signed speed drives the cycle: 0 means choose new parameters,
 * positive means growing, negative means shrinking. A timer gives the pause between twinkles, and
 * the animation runs only while the sparkle has a parent.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class Shine extends DisplayObject
{
    private float _Speed = 0;
    /**
     * Current width as a fraction of the parent, kept between 0 and MAX_SIZE.
     */
    private float _ScaleCoef = 0;
    private float _Timer = 0;
    /**
     * Centre position as a fraction of the parent, chosen again for each twinkle.
     */
    private float _CX = 0, _CY = 0;

    private final static float MAX_SIZE = 0.125f;

    public Shine()
    {
        SetTexture(TextureInterface.TexShine);
        SetHotSpot(0.5f, 0.5f);
    }

    private void UpdateShine()
    {
        //Задержка перед мигана
        if (_Timer > 0)
        {
            _Timer -= Globals.DeltaTime;
            return;
        }

        //Случайно сгенерировать новые параметры блеска
        if (_Speed == 0)
        {
            // Speed falls between 0.0017 and 0.0067 per update, and the centre between 0.2 and
            // 0.8, so the sparkle stays inside the parent.
            _Speed = 0.005f * (float)Math.random() + 0.0017f;
            _CX = 0.6f * (float)Math.random() + 0.2f;
            _CY = 0.6f * (float)Math.random() + 0.2f;
        }

        //Изменить размер
        _ScaleCoef += _Speed;
        // Clamping stops overshoot, so the exact range checks below can catch the turning points.
        if (_ScaleCoef < 0) _ScaleCoef = 0;
        if (_ScaleCoef > MAX_SIZE) _ScaleCoef = MAX_SIZE;
        ScaleToWidth(_ScaleCoef);

        //Повернуть блеск
        Rotate(100 * Math.abs(_Speed));
        //Сместить блеск
        SetCenterCoef(_CX, _CY);

        //Перемена направления
        if (_ScaleCoef >= MAX_SIZE && _Speed > 0) _Speed = -_Speed;
        // At zero size while shrinking, speed goes back to 0, so the next twinkle uses new random
        // parameters.
        if (_ScaleCoef <= 0 && _Speed < 0)
        {
            //Остановиться и задержаться перед началом следующего миганья
            _Speed = 0;
            // Pause of 20 to 40 time units.
            _Timer = (float)(Math.random() * 20 + 20);
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        // Sizes are fractions of the parent, so the animation is skipped while detached.
        if (GetParent() != null)
            UpdateShine();
    }
}
