package com.dalvatix.forgotten_treasure_2.logic;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Tooltip;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Tools
{
    private static final String PREFERENCES_NAME = "player_data";

    /**
     * Kept so that every caller works on the same instance: a clear or put reaches storage only
     * through a flush of that instance.
     */
    private static Preferences _Preferences;

    /**
     * The one store every save uses.
     */
    public static Preferences GetPreferences()
    {
        if (_Preferences == null)
            _Preferences = Gdx.app.getPreferences(PREFERENCES_NAME);
        return _Preferences;
    }

    public static float GetDistance(float x1, float y1, float x2, float y2)
    {
        return (float)Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    /**
     * Screen coordinates with y pointing down, as Input and DisplayObject use them.
     */
    public static boolean IsRectTouched(float x, float y, float w, float h)
    {
        float touchX = Input.GetTouchX();
        float touchY = Input.GetTouchY();
        return touchX >= x && touchX <= x + w && touchY >= y && touchY <= y + h;
    }

    /**
     * A tooltip does not overlap itself, so the caller can test it against a list holding it.
     */
    public static boolean ObjectsOverlap(Tooltip tip, DisplayObject object)
    {
        return tip != object
                && tip.GetX() < object.GetX() + object.GetW() && object.GetX() < tip.GetX() + tip.GetW()
                && tip.GetY() < object.GetY() + object.GetH() && object.GetY() < tip.GetY() + tip.GetH();
    }

    /**
     * Drops the kept preferences, which belong to the application being disposed.
     */
    public static void Dispose()
    {
        _Preferences = null;
    }
}
