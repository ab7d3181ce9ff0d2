/*
 * Description of one tutorial step, read by TutorialOverlay. It holds an optional object the
 * player must interact with, extra objects drawn above the dimming, an arrow type, and optional
 * text with its scale and position coefficients. Setters change the frame in place, and only
 * AddHighlightedObject returns the frame for chaining.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.tutorials;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowTutorialText;

import java.util.ArrayList;

public class TutorialFrame
{
    private String _TutorialText;
    private float _TextScaleW = 0.8f;
    private float _TextScaleH = 0.5f;
    private float _TextCx = 0.5f;
    private float _TextCy = 0.5f;

    private DisplayObject _ActiveObject;

    private ArrayList<DisplayObject> _HighlightedObjects = new ArrayList<DisplayObject>();

    private int _ArrowType = TutorialArrow.ARROW_NONE;

    /**
     * Passed to the text window as its last constructor argument.
     */
    private boolean _CosmoEnabled = false;


    /**
     * Defaults to true, so the overlay advances only when the active object is touched. Setting it
     * false lets any touch advance.
     */
    private boolean _RequireTouchObject = true;

    /**
     * A frame with no active object: the overlay then gives its text a close button and advances
     * when that window is deleted.
     */
    public TutorialFrame()
    {

    }

    public TutorialFrame(DisplayObject object)
    {
        _ActiveObject = object;
    }

    public void AddCosmo()
    {
        _CosmoEnabled = true;
    }

    public TutorialFrame AddHighlightedObject(DisplayObject object)
    {
        // Null is ignored, so possibly missing objects can be passed in a chain.
        if(object == null) return this;
        _HighlightedObjects.add(object);

        return this;
    }

    public DisplayObject GetActiveObject()
    {
        return _ActiveObject;
    }

    public int GetArrowType()
    {
        return _ArrowType;
    }

    public ArrayList<DisplayObject> GetHighlightedObjects()
    {
        // Returns the live list, not a copy.
        return _HighlightedObjects;
    }

    public String GetTutorialText()
    {
        return _TutorialText;
    }

    public WindowTutorialText GetTutorialWindow()
    {
        // Builds a new window on every call.
        return new WindowTutorialText(_TutorialText, _TextScaleW, _TextScaleH, _TextCx, _TextCy, _CosmoEnabled);
    }

    public boolean HasArrow()
    {
        return _ArrowType != TutorialArrow.ARROW_NONE;
    }

    public boolean HasTutorialText()
    {
        // Text counts as present only after SetTutorialText with a non-null string. HasArrow
        // likewise just compares against ARROW_NONE.
        return _TutorialText != null;
    }

    public boolean IsRequireTouch()
    {
        return _RequireTouchObject;
    }

    public void SetArrowType(final int arrowType)
    {
        _ArrowType = arrowType;
    }

    public void SetRequireTouch(final boolean requireTouch)
    {
        _RequireTouchObject = requireTouch;
    }

    public void SetTutorialText(final String text, float scaleW, float scaleH, float cx, float cy)
    {
        _TutorialText = text;
        _TextScaleW = scaleW;
        _TextScaleH = scaleH;
        _TextCx = cx;
        _TextCy = cy;
    }
}
