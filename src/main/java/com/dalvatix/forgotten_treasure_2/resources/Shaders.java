/*
 * Builds the game's ShaderPrograms and keeps them in public static fields for drawing code to use.
 * One is SpriteBatch's default shader. The rest are each compiled from a pair of internal files,
 * "shaders/<name>.vert" and "shaders/<name>.frag". LoadShaders must run before any field is used,
 * and since it creates GL programs it has to run where a GL context is current. Dispose releases
 * every non-null program and sets its field back to null, so a later LoadShaders builds fresh
 * ones.
 */
package com.dalvatix.forgotten_treasure_2.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Shaders
{
    //***************************************************************************
    //*****************************     FIELDS     ******************************
    //***************************************************************************
    public static ShaderProgram ShaderColorBonus;
    /**
     * Every field is null before LoadShaders and after Dispose.
     */
    public static ShaderProgram ShaderDefault;
    public static ShaderProgram ShaderGemLightning;
    public static ShaderProgram ShaderHorizontalAppearing;
    public static ShaderProgram ShaderHorizontalBonus;
    public static ShaderProgram ShaderHorizontalLight;
    public static ShaderProgram ShaderHorizontalLightning;
    public static ShaderProgram ShaderRotationEffect;
    public static ShaderProgram ShaderSplashBonus;
    public static ShaderProgram ShaderVerticalBonus;
    public static ShaderProgram ShaderVerticalLightning;

    //***************************************************************************
    //****************************     CONSTRUCTOR     **************************
    //***************************************************************************
    public Shaders()
    {

    }

    //***************************************************************************
    //*****************************     METHODS     *****************************
    //***************************************************************************

    //-------------------------------------------------------------------------
    //--------------------------------- DISPOSE -------------------------------
    //-------------------------------------------------------------------------
    public static void Dispose()
    {
        // Each block checks for null first, so Dispose can run before LoadShaders, or twice,
        // without error. Setting the field to null stops later code from using a released program.
        if (ShaderDefault != null)
        {
            ShaderDefault.dispose();
            ShaderDefault = null;
        }

        if (ShaderHorizontalBonus != null)
        {
            ShaderHorizontalBonus.dispose();
            ShaderHorizontalBonus = null;
        }

        if (ShaderHorizontalLight != null)
        {
            ShaderHorizontalLight.dispose();
            ShaderHorizontalLight = null;
        }

        if (ShaderVerticalBonus != null)
        {
            ShaderVerticalBonus.dispose();
            ShaderVerticalBonus = null;
        }

        if (ShaderSplashBonus != null)
        {
            ShaderSplashBonus.dispose();
            ShaderSplashBonus = null;
        }

        if (ShaderColorBonus != null)
        {
            ShaderColorBonus.dispose();
            ShaderColorBonus = null;
        }

        if (ShaderGemLightning != null)
        {
            ShaderGemLightning.dispose();
            ShaderGemLightning = null;
        }

        if (ShaderHorizontalAppearing != null)
        {
            ShaderHorizontalAppearing.dispose();
            ShaderHorizontalAppearing = null;
        }

        if (ShaderHorizontalLightning != null)
        {
            ShaderHorizontalLightning.dispose();
            ShaderHorizontalLightning = null;
        }

        if (ShaderVerticalLightning != null)
        {
            ShaderVerticalLightning.dispose();
            ShaderVerticalLightning = null;
        }

        if (ShaderRotationEffect != null)
        {
            ShaderRotationEffect.dispose();
            ShaderRotationEffect = null;
        }
    }

    //-------------------------------------------------------------------------
    //---------------------------------- LOAD SHADER --------------------------
    //-------------------------------------------------------------------------
    private static ShaderProgram LoadShader(String shaderName)
    {
        // For example, "SplashBonus" loads "shaders/SplashBonus.vert" and
        // "shaders/SplashBonus.frag". The libGDX constructor does not throw on a compile error;
        // the result is reported through isCompiled() and getLog().
        return new ShaderProgram(Gdx.files.internal("shaders/" + shaderName + ".vert"),
                Gdx.files.internal("shaders/" + shaderName + ".frag"));
    }

    //-------------------------------------------------------------------------
    //-------------------------------- LOAD SHADERS ---------------------------
    //-------------------------------------------------------------------------
    public static void LoadShaders()
    {
        // This is a global libGDX switch set before any program is built. With it off, setting a
        // uniform or attribute that a program lacks does not throw.
        ShaderProgram.pedantic = false;
        // createDefaultShader builds a new program rather than sharing SpriteBatch's own, so it is
        // owned here and released in Dispose.
        ShaderDefault = SpriteBatch.createDefaultShader();
        ShaderHorizontalBonus = LoadShader("HorizontalBonus");
        ShaderHorizontalLight = LoadShader("HorizontalLight");
        ShaderVerticalBonus = LoadShader("VerticalBonus");
        ShaderSplashBonus = LoadShader("SplashBonus");
        ShaderColorBonus = LoadShader("ColorBonus");
        ShaderGemLightning = LoadShader("GemLightning");
        ShaderHorizontalAppearing = LoadShader("HorizontalAppearing");
        ShaderHorizontalLightning = LoadShader("HorizontalLightning");
        ShaderVerticalLightning = LoadShader("VerticalLightning");
        ShaderRotationEffect = LoadShader("RotationEffect");
    }
}
