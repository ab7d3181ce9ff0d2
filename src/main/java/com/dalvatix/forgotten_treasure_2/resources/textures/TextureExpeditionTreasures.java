/*
 * Cuts one treasure sheet from Textures into sixteen equal square regions held in TexTreasures.
 * Initialize must run after that sheet is assigned.
 */
package com.dalvatix.forgotten_treasure_2.resources.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureExpeditionTreasures
{
    //Treasure objects
    public static TextureRegion[] TexTreasures;

    public static void Initialize()
    {
        final int AMOUNT = 16;
        final int SIZE = 512;
        final Texture TextureExpeditionTreasures = Textures.TexExpeditionTreasures;

        TexTreasures = new TextureRegion[AMOUNT];

        // Cells run row by row through a 4 by 4 grid of 512-pixel squares. Index 6 gives x = 6 % 4
        // * 512 = 1024 and y = 6 / 4 * 512 = 512.
        for(int i = 0; i < AMOUNT; i++)
            TexTreasures[i] = new TextureRegion(TextureExpeditionTreasures, i % 4 * SIZE, i / 4 * SIZE, SIZE, SIZE);
    }
}
