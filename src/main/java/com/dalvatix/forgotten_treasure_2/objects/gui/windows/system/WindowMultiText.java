/*
 * Pages through a list of strings inside one large window. Each added string becomes a page, the
 * arrow buttons step between pages within bounds, a label shows the page number, and OK fades the
 * window out. Labels are created before buttons, and both before any text is added, because
 * AddText may call SetPage at once, which writes into the text label.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

//Window with several separate texts.
public class WindowMultiText extends Window
{
    private Button _ButtonLeft;
    private Button _ButtonRight;

    /**
     * A single wrapped label is reused for every page; SetPage swaps its text instead of creating
     * a new label.
     */
    private LabelWrapped _CurrentText;

    private ArrayList<String> _Texts;
    /**
     * Zero-based index into _Texts; the page label shows it plus one.
     */
    private int _CurrentPage;

    private Label _LabelPage;

    //Constructors
    public WindowMultiText()
    {
        super(0.9f, 0.9f);

        _Texts = new ArrayList<String>();
        _CurrentPage = 0;

        InitLabels();
        InitButtons();
    }
    public WindowMultiText(String text)
    {
        super(0.9f, 0.9f);

        _Texts = new ArrayList<String>();
        _CurrentPage = 0;

        InitLabels();
        InitButtons();

        AddText(text);
    }
    public WindowMultiText(String text1, String text2)
    {
        super(0.9f, 0.9f);

        _Texts = new ArrayList<String>();
        _CurrentPage = 0;

        InitLabels();
        InitButtons();

        AddText(text1);
        AddText(text2);
    }

    //Initialisation
    private void InitButtons()
    {
        //Close button
        AddButtonOk(0.2f, 0.85f);
        _ButtonOk.SetCenterCoefX(0.825f);
        //Right button
        AddChild(_ButtonRight = new Button(TextureInterface.TexButtonArrow));
        _ButtonRight.ScaleToWidth(0.14f);
        _ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.5f);
        _ButtonRight.SetCenterCoef(0.64f, 0.85f);
        //Left button
        AddChild(_ButtonLeft = new Button(TextureInterface.TexButtonArrow));
        _ButtonLeft.ScaleToWidth(0.14f);
        _ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.5f);
        _ButtonLeft.SetCenterCoef(0.36f, 0.85f);
    }
    private void InitLabels()
    {
        AddChild(_CurrentText = new LabelWrapped(Fonts.Font, "", GetW() * 0.85f));

        // Created empty; UpdateWindow sets its text and recentres it every update.
        AddChild(_LabelPage = new Label(Fonts.Font, ""));
    }

    //Page change
    private void SetPage(int Page)
    {
        _CurrentPage = Page;
        _CurrentText.SetText(_Texts.get(Page));
        // Centring follows SetText so that it is computed with the new text in place.
        _CurrentText.SetCenterCoef(0.5f, 0.425f);
    }


    //Add new text as some page
    public void AddText(String Text)
    {
        // Overloads, rather than overrides, the base AddText(String, float). Only the first added
        // string changes the display; later ones wait until the player steps to them.
        _Texts.add(Text);
        if(_Texts.size() == 1) SetPage(0);
    }

    @Override
    protected void UpdateWindow()
    {
        //Close self
        if(_ButtonOk.IsPressed())
            Disappear();

        //Left
        if(_ButtonLeft.IsPressed())
        {
            // Keeps the index at 0 or above, so pressing left on the first page does nothing.
            if(_CurrentPage > 0)
            {
                SetPage(_CurrentPage - 1);
            }
        }
        //Right
        if(_ButtonRight.IsPressed())
        {
            // Stops at the last index, size - 1; with three texts the index never passes 2.
            if(_CurrentPage < _Texts.size() - 1)
            {
                SetPage(_CurrentPage + 1);
            }
        }

        //Page num
        _LabelPage.SetText((_CurrentPage + 1) + " / " + _Texts.size());
        // The text is rebuilt every update, so at index 1 of three texts it reads "2 / 3". It is
        // recentred after each change at the arrow row height of 0.85.
        _LabelPage.SetCenterCoef(0.5f, 0.85f);
    }
}
