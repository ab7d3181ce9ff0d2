/*
 * A generic "item found" popup that callers fill in after construction. SetTitle, SetDescription
 * and SetItemTexture each add a wrapped label or an image, and their short overloads supply a
 * default vertical position or size. UpdateWindow rotates the light that only SetItemTexture
 * creates, then closes on OK, so SetItemTexture must be called before the first update.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WindowItemFound extends Window
{
    private DisplayObject _RotateLight;

    public WindowItemFound()
    {
        super(0.5f, 0.75f);

        AddButtonOk(0.3f, 0.85f);
    }

    public void SetDescription(BitmapFont font, String text)
    {
        SetDescription(font, text, 0.7f);
    }

    public void SetDescription(BitmapFont font, String text, float offy)
    {
        LabelWrapped label = new LabelWrapped(font, text, GetW() * 0.85f);
        AddChild(label);
        label.SetCenterCoef(0.5f, offy);
    }
    //создание изображения предмета
    public void SetItemTexture(TextureRegion texture)
    {
        SetItemTexture(texture, 0.4f);
    }
    public void SetItemTexture(TextureRegion texture, float scale)
    {
        //создание подсветки за изображением
        _RotateLight = new DisplayObject( TextureInterface.TexLight);
        AddChild(_RotateLight);
        // The light is 0.1 wider than the image, so at the default scale of 0.4 it spans 0.5 and
        // shows as a ring around the item; both share the centre (0.5, 0.4).
        _RotateLight.ScaleToWidth(0.1f + scale);
        _RotateLight.SetCenterCoef(0.5f, 0.4f);

        //добавление изображения
        DisplayObject image = new DisplayObject(texture);
        AddChild(image);
        image.ScaleToSquare(scale);
        image.SetCenterCoef(0.5f, 0.4f);
    }

    public void SetTitle(BitmapFont font, String text)
    {
        SetTitle(font, text, 0.15f);
    }

    public void SetTitle(BitmapFont font, String text, float offy)
    {
        LabelWrapped label = new LabelWrapped(font, text, GetW() * 0.85f);
        AddChild(label);
        label.SetCenterCoef(0.5f, offy);
    }

    @Override
    protected void UpdateWindow()
    {
        // Turns at twice the frame delta time, so the speed does not depend on frame rate.
        _RotateLight.Rotate(Globals.DeltaTime * 2f);

        if (_ButtonOk.IsPressed())
            Disappear();
    }
}
