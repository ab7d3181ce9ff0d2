/*
 * Loads two particle-effect templates from internal files and wraps each in a ParticleEffectPool.
 * The Get methods then hand out pooled copies instead of loading new effects. LoadParticles must
 * run before either getter, because the pools are null until then. Dispose drops both pools and
 * disposes both templates, leaving the getters unusable until LoadParticles runs again. Effects
 * obtained from a pool are returned to it through their own free() in libGDX.
 */
package com.dalvatix.forgotten_treasure_2.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;

public class Particles
{
    //***************************************************************************
    //*****************************     FIELDS     ******************************
    //***************************************************************************
    private static ParticleEffect       ParticleEffectGem;
    /**
     * Each template stays alive as the source the pool copies from when it has no free effect to
     * reuse.
     */
    private static ParticleEffectPool   PoolGems;
    private static ParticleEffect       ParticleEffectSplash;
    private static ParticleEffectPool   PoolSplash;

    //***************************************************************************
    //****************************     CONSTRUCTOR     **************************
    //***************************************************************************
    public Particles()
    {

    }

    //***************************************************************************
    //*****************************     METHODS     *****************************
    //***************************************************************************

    //-------------------------------------------------------------------------
    //-------------------------------- DISPOSE --------------------------------
    //-------------------------------------------------------------------------
    public static void Dispose()
    {
        // The pools are dropped before their templates are disposed. Null checks let Dispose run
        // before LoadParticles or twice without error.
        PoolSplash = null;
        PoolGems = null;

        if (ParticleEffectGem != null)
        {
            ParticleEffectGem.dispose();
        }
        ParticleEffectGem = null;

        if (ParticleEffectSplash != null)
        {
            ParticleEffectSplash.dispose();
        }
        ParticleEffectSplash = null;
    }

    //-------------------------------------------------------------------------
    //------------------------------- GET GEM PARTICLE EFFECT -----------------
    //-------------------------------------------------------------------------
    public static ParticleEffectPool.PooledEffect GetGemParticleEffect()
    {
        // obtain reuses a freed effect if one is available, otherwise it creates a new copy of the
        // gem template.
        return PoolGems.obtain();
    }

    //-------------------------------------------------------------------------
    //------------------------------ GET SPLASH PARTICLE EFFECT ---------------
    //-------------------------------------------------------------------------
    public static ParticleEffectPool.PooledEffect GetSplashParticleEffect()
    {
        return PoolSplash.obtain();
    }

    //-------------------------------------------------------------------------
    //------------------------------- LOAD PARTICLES --------------------------
    //-------------------------------------------------------------------------
    public static void LoadParticles()
    {
        ParticleEffectGem = new ParticleEffect();
        // The second argument is the folder in which the effect's image files are looked up.
        ParticleEffectGem.load(Gdx.files.internal("particles/Gem.pt"), Gdx.files.internal("particles/"));

        ParticleEffectSplash = new ParticleEffect();
        ParticleEffectSplash.load(Gdx.files.internal("particles/Splash.pt"), Gdx.files.internal("particles/"));

        // The middle number is the pool's initial capacity and the last is the most freed effects
        // it keeps. Obtaining more than 100 gems (or 10 splashes) at once still works; the extra
        // ones are simply not kept after being freed.
        PoolGems = new ParticleEffectPool(ParticleEffectGem, 10, 100);
        PoolSplash = new ParticleEffectPool(ParticleEffectSplash, 4, 10);
    }
}
