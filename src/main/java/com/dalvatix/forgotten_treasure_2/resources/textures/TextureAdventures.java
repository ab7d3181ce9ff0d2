/*
 * Wraps each adventure texture from Textures in a TextureRegion and stores it in a static field,
 * so drawing code works with regions instead of raw textures. The fields stay null until
 * Initialize runs. Initialize reads Textures, so those textures must be assigned first.
 */
package com.dalvatix.forgotten_treasure_2.resources.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureAdventures
{
    //Adventure Classic
    public static TextureRegion TexAdventureClassic;
    //Adventure New Year
    public static TextureRegion TexAdventureNewYear;
    //Adventure Spring
    public static TextureRegion TexAdventureSpring;
    //Adventure Summer
    public static TextureRegion TexAdventureSummer;
    //Adventure Autumn
    public static TextureRegion TexAdventureAutumn;
    //Adventure Pearl
    public static TextureRegion TexAdventurePearl;

    public static void Initialize()
    {
        // The one-argument constructor covers the whole texture, so each region matches the size
        // of its source image. Calling Initialize again replaces every field with a new region
        // object.
        TexAdventureClassic = new TextureRegion(Textures.TexAdventureClassic);
        TexAdventureNewYear = new TextureRegion(Textures.TexAdventureNewYear);
        TexAdventureSpring  = new TextureRegion(Textures.TexAdventureSpring);
        TexAdventureSummer  = new TextureRegion(Textures.TexAdventureSummer);
        TexAdventureAutumn  = new TextureRegion(Textures.TexAdventureAutumn);
        TexAdventurePearl   = new TextureRegion(Textures.TexAdventurePearl);
    }
}
