/*
 * Glow sprite 2.25 times the gem size that fades in from transparent, then pulses its alpha
 * between 0.75 and 1 on each Update.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class GemLight extends DisplayObject
{
    private float _AlphaSpeed;

    public GemLight()
    {
        _AlphaSpeed = 0.0075f;

        SetTexture(TextureInterface.TexGemLight);
        float size = LevelSettings.GemSize * 2.25f;
        SetSize(size, size);

        SetAlpha(0);
    }

    @Override
    public void Update()
    {
        super.Update();

        //Лимиты прозрачности
        if (GetAlpha() >= 1 && _AlphaSpeed > 0) _AlphaSpeed = -_AlphaSpeed;
        // The lower bound flips only a falling speed, so the fade-in from 0 passes through it. At
        // 0.0075 per update the first climb to 1 takes about 134 updates. The steps are not scaled
        // by DeltaTime.
        if (GetAlpha() <= 0.75f && _AlphaSpeed < 0) _AlphaSpeed = -_AlphaSpeed;

        //Изменение прозрачности
        SetAlpha(GetAlpha() + _AlphaSpeed);
    }
}
