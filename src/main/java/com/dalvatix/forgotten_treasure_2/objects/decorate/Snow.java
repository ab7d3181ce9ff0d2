/*
 * A single snowflake with a random texture and size that starts just above the top at a random X.
 * It falls with a random drift and slowly rotates, and marks itself for deletion once it passes
 * below the screen height.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class Snow extends DisplayObject
{
    private float _MoveX, _MoveY;

    public Snow()
    {
        //Случайно выбранная текстура снежинки
        SetTexture(TextureInterface.TexSnowList.get((int)Math.floor(Math.random() * TextureInterface.TexSnowList.size())));

        //Держать разеры в определённых пределах
        ScaleToWidth(0.004f * (float)Math.random() + 0.006f);
        //Начальная точка движения
        SetCenterCoef((float)Math.random(), -0.05f);
        //Cкорость движения
        _MoveX = 0.0005f * ((float)Math.random() + (-0.5f)) * Globals.Width;
        // Drift is up to ±0.00025 of the screen width per update; fall speed is 0.001 to 0.003 of
        // the screen height. Neither is scaled by DeltaTime.
        _MoveY = (0.002f * (float)Math.random() + 0.001f) * Globals.Height;
    }

    @Override
    public void Update()
    {
        super.Update();

        //Движение
        Move(_MoveX, _MoveY);
        //Проверка позиции
        if (GetY() > Globals.Height) SetToDelete();
        //Поворот
        Rotate(_MoveX * 0.1f);
    }
}
