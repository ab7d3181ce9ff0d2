/*
 * Full-screen background image, loaded at once from the given file, scaled to cover the screen and
 * centred. When the level pack settings allow snow, a SnowFall child is attached, and it can later
 * be removed.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;

public class Background extends DisplayObject
{
    //Объекты
    private SnowFall _SnowFall;

    //Конструктор
    public Background(String fileName)
    {
        SetTexture(Textures.LoadAndGetBackgroundTextureImmediately(fileName));
        InitSizeAndPosition();

        InitSnow();
    }

    //Приватные методы
    private void InitSizeAndPosition()
    {
        // Matching the width first and switching to height only if the image is still too short
        // makes the image cover the screen, with any extra cropped.
        ScaleToWidth(1);
        if (GetH() < Globals.Height)
            ScaleToHeight(1);

        SetCenterCoef(0.5f, 0.5f);
    }
    private void InitSnow()
    {
        // Snow is decided once at construction.
        if (LevelPackSettings.CheckSnowAvailable())
        {
            _SnowFall = new SnowFall();
            AddChild(_SnowFall);
        }
    }

    //Публичные методы
    public void DisableSnow()
    {
        // Null check and reset let DisableSnow be called repeatedly, or when snow was never
        // created.
        if (_SnowFall != null)
        {
            RemoveChild(_SnowFall);
            _SnowFall = null;
        }
    }
}
