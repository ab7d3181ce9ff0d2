/*
 * Holds the game's BitmapFont objects in public static fields, filled by lookups on the
 * ResourceManager singleton. The preload font has its own initializer, separate from the one that
 * loads the other three by file name, so each can be called at a different time.
 * GetFontSizeModifier turns the current screen size from Globals into a scale factor. Dispose
 * calls Label.Dispose and then clears all four references.
 */
package com.dalvatix.forgotten_treasure_2.resources;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.resources.manager.ResourceManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Fonts
{
    //***************************************************************************
    //*****************************     FIELDS     ******************************
    //***************************************************************************
    public static final String FONT_NAME            = "Font.ttf";
    public static final String FONT_PRELOAD_NAME    = "FontPreload.ttf";
    public static final String FONT_SCORE_NAME      = "FontScore.ttf";
    public static final String FONT_SMALL_NAME      = "FontSmall.ttf";

    /**
     * Null until the matching Initialize method runs, and null again after Dispose.
     */
    public static BitmapFont Font;
    public static BitmapFont FontPreload;
    public static BitmapFont FontScore;
    public static BitmapFont FontSmall;

    //***************************************************************************
    //*****************************     METHODS     *****************************
    //***************************************************************************
    //--------------------------------- DISPOSE -------------------------------
    public static void Dispose()
    {
        Label.Dispose();
        //================
        FontPreload = null;
        Font        = null;
        FontSmall   = null;
        FontScore   = null;
    }

    //------------------------------ GET FONT SIZE MODIFIER -------------------
    public static float GetFontSizeModifier()
    {
        // The base scale is proportional to a 1280-pixel reference width, so 1280 gives 1.0 and
        // 1920 gives 1.5.
        float result = ((float)Globals.Width)/((float)1280);

        //уменьшение для экранов шире 16:9
        float ratio = (float)Globals.Width/(float)Globals.Height;
        final float NORMAL_RATIO = (float)16/(float)9;
        // On a screen wider than 16:9 the width-based scale is cut back. For 2400x1080: base
        // 1.875, ratio 2.222, factor 1.778/2.222 = 0.8, result 1.5. That is the same as a 16:9
        // screen of equal height (1920x1080) would get.
        if (ratio > NORMAL_RATIO)
        {
            result *= (NORMAL_RATIO/ratio);
        }

        return  result;
    }

    //-------------------------------------------------------------------------
    //-------------------------- INITIALIZE FONTS -----------------------------
    //-------------------------------------------------------------------------

    //----------------------------- INITIALIZE FONT PRELOAD -------------------
    public static void InitializeFontPreload()
    {
        // The preload font comes from a dedicated getter and takes no file name, unlike the three
        // lookups in InitializeFonts.
        FontPreload = ResourceManager.Get().GetPreloadFont();
    }

    //------------------------------ INITIALIZE FONTS -------------------------
    public static void InitializeFonts()
    {
        // Each font is looked up by its FONT_*_NAME constant. This overwrites any previous
        // reference held in the field.
        Font       = ResourceManager.Get().GetFont(FONT_NAME);
        FontScore  = ResourceManager.Get().GetFont(FONT_SCORE_NAME);
        FontSmall  = ResourceManager.Get().GetFont(FONT_SMALL_NAME);
    }

    //***************************************************************************
    //*****************************     CONSTRUCTOR     *************************
    //***************************************************************************
    public Fonts()
    {

    }
}
