/*
 * Info button tied to one tutorial id. A press shows that tutorial in either its expanded window
 * or its regular one, chosen by the flag given at construction.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonInfo extends Button
{
    private boolean _Expanded;
    private int _TutorialId;

    public ButtonInfo(float bgWidth, int tutorialId, boolean expanded)
    {
        _Expanded = false;

        SetTexture(TextureInterface.TexButtonInfo);
        ScaleToWidth(bgWidth);

        // Both fields are set only here, so the window kind chosen at construction applies to
        // every press.
        _Expanded = expanded;
        _TutorialId = tutorialId;
    }

    @Override
    public void Update()
    {
        super.Update();

        if (IsPressed())
        {
            if (_Expanded)
                Tutorials.ShowTutorialWindowExpanded(_TutorialId);
            else
                Tutorials.ShowTutorialWindow(_TutorialId);
        }
    }
}
