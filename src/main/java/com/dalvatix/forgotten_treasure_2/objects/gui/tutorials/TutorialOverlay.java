/*
 * Full-screen dimming layer that walks through a list of TutorialFrame steps in order.
 * _CurrentFrameId indexes the list and equals its size once the tutorial has ended. Within this
 * class, OnFrameEntered runs right after Next to build the new frame's text window and arrow, so
 * the first frame gets them only when OnFrameEntered is called from outside. Each Update advances
 * either on a touch tied to the frame's object or, for frames without one, once the text window is
 * deleted.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.tutorials;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Input;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowTutorialText;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class TutorialOverlay extends DisplayObject
{
    private ArrayList<TutorialFrame> _TutorialFrames = new ArrayList<TutorialFrame>();

    private int _CurrentFrameId = 0;

    private WindowTutorialText _TextWindow;
    private TutorialArrow _Arrow;

    public TutorialOverlay()
    {
        SetTexture(TextureInterface.TexFade);
        // Starts at 0.5 alpha, and Update raises it to 0.6.
        SetAlpha(0.5f);
        SetSizeOfScreen();
    }

    private TutorialFrame GetCurrentTutorialFrame()
    {
        // There is no range check here: callers test IsEnded first, since ArrayList.get throws
        // once the index reaches the size.
        return _TutorialFrames.get(_CurrentFrameId);
    }

    public void AddTutorialFrame(final TutorialFrame tf)
    {
        _TutorialFrames.add(tf);
    }

    @Override
    public void Draw(SpriteBatch batch)
    {
        // The dimming is drawn first. The text, the active and highlighted objects and the arrow
        // are then drawn over it, so they show above the fade.
        super.Draw(batch);

        if(!IsEnded())
        {
            if(_TextWindow != null) _TextWindow.Draw(batch);

            TutorialFrame tf = GetCurrentTutorialFrame();

            if(tf != null)
            {
                if(tf.GetActiveObject() != null)  tf.GetActiveObject().Draw(batch);

                for(DisplayObject obj : tf.GetHighlightedObjects()) obj.Draw(batch);
            }

            if(_Arrow != null) _Arrow.Draw(batch);
        }
    }

    public DisplayObject GetCurrentTutorialObject()
    {
        if(!IsEnded()) return GetCurrentTutorialFrame().GetActiveObject();
        else return null;
    }

    public boolean IsEnded()
    {
        return _CurrentFrameId >= _TutorialFrames.size();
    }

    public void Next()
    {
        // Clears the text window and arrow so nothing from the previous frame lingers, and
        // OnFrameEntered builds the new ones.
        _CurrentFrameId++;
        _TextWindow = null;
        _Arrow = null;
    }

    public void OnFrameEntered()
    {
        if(!IsEnded())
        {
            if(GetCurrentTutorialFrame().HasTutorialText())
            {
                _TextWindow = GetCurrentTutorialFrame().GetTutorialWindow();

                // Without an active object nothing can be touched to advance, so the window gets a
                // close button and Update advances once it is deleted.
                if(GetCurrentTutorialObject() == null) _TextWindow.AddButtonClose();
            }

            // An arrow needs a target, so it is skipped for frames without an active object.
            if(GetCurrentTutorialFrame().HasArrow() && GetCurrentTutorialObject() != null)  _Arrow = new TutorialArrow(GetCurrentTutorialObject(), GetCurrentTutorialFrame().GetArrowType());
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        // With DeltaTime 1, alpha goes 0.5, 0.53, 0.56, 0.59, then 0.62, which is clamped to 0.6.
        if(GetOwnAlpha() < 0.6f)                // appearance animation
        {
            SetAlpha(GetOwnAlpha() + Globals.DeltaTime * 0.03f);
            if(GetOwnAlpha() > 0.6f) SetAlpha(0.6f);
        }

        if(_TextWindow != null) _TextWindow.Update();
        if(_Arrow != null) _Arrow.Update();

        // Starts true, so touch input is disabled at the end of this update unless a frame with an
        // object advanced during it.
        boolean disableTouch = true;

        if(GetCurrentTutorialObject() != null)
        {
            boolean nextFrame = false;

            // Reading the frame by index is valid here, because a non-null current object means
            // the tutorial has not ended.
            if(_TutorialFrames.get(_CurrentFrameId).IsRequireTouch())
            {
                if(GetCurrentTutorialObject().IsTouched()) nextFrame = true;
            }
            else  if(Input.IsJustTouched()) nextFrame = true;

            if(nextFrame)
            {
                Next();
                OnFrameEntered();
            }

            disableTouch = !nextFrame;
        }

        // Frames without an object wait for their text window to be marked for deletion, for
        // example by its close button.
        if(GetCurrentTutorialObject() == null && _TextWindow != null)
        {
            if(_TextWindow.IsToDelete())
            {
                Next();
                OnFrameEntered();
            }
        }

        if(disableTouch) Input.DisableTouch();
    }
}
