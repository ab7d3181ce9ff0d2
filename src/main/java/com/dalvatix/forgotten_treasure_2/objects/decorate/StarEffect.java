/*
 * Star particle that flies in a random direction with spin. After an optional lifetime it fades
 * out linearly, and it marks itself for deletion when its own alpha reaches 0.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class StarEffect extends DisplayObject
{
    /**
     * Defaults to 0, so without SetAliveTimer the fade starts on the first update.
     */
    private float _AliveTimer;

    private float _MoveX, _MoveY;

    public StarEffect()
    {
        //Текстура
        SetTexture(TextureInterface.TexStarFill);

        //Движение
        _MoveX = 0.01f * ((float)Math.random() + (-0.5f)) * Globals.Width;
        // Both axes scale with the screen width, so horizontal and vertical speed ranges are
        // equal: up to ±0.005 of the width per update.
        _MoveY = 0.01f * ((float)Math.random() + (-0.5f)) * Globals.Width;
    }

    @Override
    public void Update()
    {
        super.Update();

        //Жизнь и затухание
        if (_AliveTimer > 0)
            _AliveTimer -= Globals.DeltaTime;
        else
            //Линейное затухание
            SetAlpha(GetOwnAlpha() - 0.025f * Globals.DeltaTime);

        //Удаление
        if (GetOwnAlpha() == 0)
            SetToDelete();

        //Движение
        Move(_MoveX, _MoveY);
        // Spin follows the horizontal speed, so its direction matches the drift.
        Rotate(_MoveX);
    }

    //Публичные методы
    public void SetAliveTimer(float timer)
    {
        // Set before the first Update to delay fading by this many time units.
        _AliveTimer = timer;
    }
}
