/*
 * Shows one text and an OK button that fades the window out; the constructors differ only in
 * sizing and placement. Width-only constructors scale by width alone, and the others fit a 0.5 by
 * 0.65 box or one given by the caller. Text defaults to a Y of 0.45, and the OK button is 0.25
 * wide at a Y of 0.85 unless the last constructor sets its width.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

//Just window with text and close button.
public class WindowText extends Window
{
    public WindowText(float width, String text)
    {
        super(width);
        AddText(text, 0.45f);
        AddButtonOk(0.25f, 0.85f);
    }
    public WindowText(float width, String text, float TextPosY)
    {
        super(width);
        AddText(text, TextPosY);
        AddButtonOk(0.25f, 0.85f);
    }

    public WindowText(String text)
    {
        super(0.5f, 0.65f);
        AddText(text, 0.45f);
        AddButtonOk(0.25f, 0.85f);
    }
    public WindowText(String text, float TextPosY)
    {
        super(0.5f, 0.65f);
        AddText(text, TextPosY);
        AddButtonOk(0.25f, 0.85f);
    }
    public WindowText(String text, BitmapFont Font)
    {
        super(0.5f, 0.65f);
        AddText(text, 0.45f, Font);
        AddButtonOk(0.25f, 0.85f);
    }
    public WindowText(String text, BitmapFont Font, float Width, float Height, float TextPosY, float ButtonWidth)
    {
        // The only constructor that takes a height and a button width from the caller; the OK
        // button's Y stays fixed at 0.85.
        super(Width, Height);
        AddText(text, TextPosY, Font);
        AddButtonOk(ButtonWidth, 0.85f);
    }

    @Override
    protected void UpdateWindow()
    {
        //Close self
        if(_ButtonOk.IsPressed())
            Disappear();
    }
}
