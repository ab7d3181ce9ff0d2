/*
 * Shows a text in a 0.9 by 0.9 window with an OK button that fades it out.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

//Большое информационное окошко с текстом
public class WindowTextExpanded extends Window
{
    public WindowTextExpanded(String text)
    {
        super(0.9f, 0.9f);
        AddText(text, 0.425f);
        AddButtonOk(0.2f, 0.85f);
    }

    public WindowTextExpanded(String text, BitmapFont Font)
    {
        super(0.9f, 0.9f);
        // With a custom font, the text sits at 0.45 instead of 0.425 and the OK button moves down
        // from 0.85 to 0.9.
        AddText(text, 0.45f, Font);
        AddButtonOk(0.2f, 0.9f);
    }

    @Override
    protected void UpdateWindow()
    {
        //Закрыть это окно
        if(_ButtonOk.IsPressed())
            Disappear();
    }
}
