/*
 * Base for GUI windows that fade in from alpha 0, run the subclass's UpdateWindow while fully
 * visible, then fade out and mark themselves for deletion after Disappear is called. Constructors
 * set the shared window texture, the size and a default centre. Protected helpers add the OK
 * button and wrapped text labels as children sized from the current window width, so the window
 * must be scaled before they are called. _ButtonOk stays null until AddButtonOk runs.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.christmas.Bamby;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public abstract class Window extends DisplayObject
{
    /**
     * Alpha change per unit of Globals.DeltaTime; with a DeltaTime of 1.0, a fade from 0 to 1
     * takes 20 updates.
     */
    private static final float ALPHA_SPEED = 0.05f;

    private static final int STATE_APPEARING = 0;
    private static final int STATE_UPDATE = 1;
    private static final int STATE_DISAPPEARING = 2;

    /**
     * Lifecycle runs appearing, then update, then disappearing; only Disappear moves a window into
     * the last state.
     */
    private int _State = STATE_APPEARING;

    //Controls
    protected Button _ButtonOk;

    /* Initialisation */
    public Window(float width)
    {
        SetTexture(TextureInterface.TexWindow);
        ScaleToWidth(width);
        SetCenterCoef(0.5f, 0.475f);

        // Starts fully transparent so that UpdateAppearing fades it in from zero.
        SetAlpha(0.0f);
    }
    public Window(float width, float height)
    {
        SetTexture(TextureInterface.TexWindow);
        ScaleToFit(width, height);
        SetCenterCoef(0.5f, 0.475f);

        SetAlpha(0.0f);
    }

    /* System */

    //Appear
    private void UpdateAppearing()
    {
        // The state changes to update only when GetOwnAlpha returns exactly 1.0 after the step.
        if(GetOwnAlpha() < 1.0f)
        {
            SetAlpha(GetOwnAlpha() + Globals.DeltaTime * ALPHA_SPEED);
            if(GetOwnAlpha() == 1.0f) _State = STATE_UPDATE;
        }
    }
    //Disappear
    private void UpdateDisappearing()
    {
        if(GetOwnAlpha() > 0.0f)
        {
            SetAlpha(GetOwnAlpha() - Globals.DeltaTime * ALPHA_SPEED);
            // Deletion is requested only when GetOwnAlpha returns exactly 0.0, and nothing else in
            // this class requests it.
            if(GetOwnAlpha() == 0.0f) SetToDelete();
        }
    }

    /**
     * Update window logic other than self appearing/disappearing
     */
    protected abstract void UpdateWindow();



    /* Set-ups */

    /**
     * Add OK button to close window
     * @param x button width
     * @param y button position Y
     */
    protected void AddButtonOk(float x, float y)
    {
        // Assigns _ButtonOk inline so that subclasses can reposition or relabel it right after
        // this call.
        AddChild(_ButtonOk = new Button(TextureInterface.TexButtonMenuMedium));
        _ButtonOk.ScaleToWidth(x);
        _ButtonOk.SetText(Vocab.TextOk[Vocab.Lang], Fonts.Font, 0.5f, 0.48f);
        _ButtonOk.SetCenterCoef(0.5f, y);
    }
    /**
     * Add cosmos texture.
     * @return this window
     */
    public Window AddCosmos()
    {
        Bamby bamby = new Bamby(0.2f, 0.4f);
        bamby.SetCenterCoef(0.1f, 0.75f);
        AddChild(bamby);
        // After coefficient placement, the child is moved by the negative of this window's X and Y
        // offsets.
        bamby.Move(-GetOffsetX(), -GetOffsetY());
        return this;
    }
    /**
     * Add text label to window.
     * @param text label text
     * @param y text position on window
     */
    protected void AddText(String text, float y)
    {
        // Wrap width is 85% of GetW at call time, so the window's scale must already be set.
        LabelWrapped label = new LabelWrapped(Fonts.Font, text, GetW() * 0.85f);
        AddChild(label);
        label.SetCenterCoef(0.5f, y);
    }
    /**
     * Add text label to window.
     * @param text label text
     * @param y text position on window
     * @param font label font
     */
    protected void AddText(String text, float y, BitmapFont font)
    {
        // Same as the default-font overload, but with a font chosen by the caller.
        LabelWrapped label = new LabelWrapped(font, text, GetW() * 0.85f);
        AddChild(label);
        label.SetCenterCoef(0.5f, y);
    }


    /* System controls */

    protected void Disappear()
    {
        _State = STATE_DISAPPEARING;
    }
    /**
     * Returns false by default; none of the windows shown here override it.
     */
    public boolean OnBackPressed()
    {
        return false;
    }


    @Override
    public void Update()
    {
        // Base update runs first in every state; only then does the lifecycle step run.
        super.Update();

        //System logic
        switch(_State)
        {
            case STATE_APPEARING:
                UpdateAppearing();
                break;
            case STATE_UPDATE:
                // Subclass logic, including all button checks, runs only in the update state, so
                // presses during fade-in or fade-out are never checked.
                UpdateWindow();
                break;
            case STATE_DISAPPEARING:
                UpdateDisappearing();
                break;
        }
    }
}
