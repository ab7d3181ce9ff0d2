/*
 * Shows tutorial text at centre coefficients given by the caller, optionally with the AddCosmos
 * child. It has no OK button until AddButtonClose is called, and without one nothing in this class
 * closes it.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

//Okno с текстом для обучения
public class WindowTutorialText extends Window
{
    public WindowTutorialText(String text, float width, float height, float x, float y, boolean cosmos)
    {
        super(width, height);

        // Repeats the texture and fit set by the base constructor, then replaces its default
        // centre with x and y.
        SetTexture(TextureInterface.TexWindow);
        ScaleToFit(width, height);
        SetCenterCoef(x, y);

        LabelWrapped label = new LabelWrapped(Fonts.Font, text, GetW() * 0.9f);
        AddChild(label);
        label.SetCenterCoef(0.5f, 0.45f);

        if(cosmos) AddCosmos();
    }

    public void AddButtonClose()
    {
        AddButtonOk(0.26f, 0.86f);
    }

    /**
     * _ButtonOk is null until AddButtonClose runs, so it is checked before it is read.
     */
    @Override
    protected void UpdateWindow()
    {
        //Закрыть это окно
        if(_ButtonOk != null && _ButtonOk.IsPressed())
            Disappear();
    }
}
