/*
 * Shows a message window with an OK button that closes it, using the default text font or the one
 * passed to the second constructor.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class WindowText extends Window
{
    public WindowText(String text)
    {
        super(0.5f, 0.65f);

        AddText(text, 0.45f);
        AddButtonOk(0.35f, 0.85f);
    }

    public WindowText(String text, BitmapFont font)
    {
        super(0.5f, 0.65f);

        AddText(text, 0.45f, font);
        AddButtonOk(0.35f, 0.85f);
    }

    @Override
    protected void UpdateWindow()
    {
        if(_ButtonOk.IsPressed()) Disappear();
    }
}
