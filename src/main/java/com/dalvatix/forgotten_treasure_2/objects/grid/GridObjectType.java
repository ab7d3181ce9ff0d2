/*
 * Integer codes for the kinds of grid object, with a lookup from a code to one representative
 * texture. Textures come from level-pack settings for ice and block, and from fixed texture fields
 * for the rest. Codes without a case, TYPE_GEM included, fall back to the interface info-button
 * texture.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid;

import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GridObjectType
{
    /**
     * Together these give the numeric range 2..8, which covers every code except TYPE_GEM. The
     * qualified names let the range refer to constants declared below it.
     */
    public static final int FIRST_BARRIER_TYPE = GridObjectType.TYPE_ICE;
    public static final int LAST_BARRIER_TYPE = GridObjectType.TYPE_FIREFLY;

    public static final int TYPE_GEM = 1;
    public static final int TYPE_ICE = 2;
    public static final int TYPE_CHAIN = 3;
    public static final int TYPE_FALL_GEM = 4;
    public static final int TYPE_BLOCK = 5;
    public static final int TYPE_BUTTON = 6;
    public static final int TYPE_PEARL = 7;
    public static final int TYPE_FIREFLY = 8;


    public static TextureRegion GetTypeTexture(int objectType)
    {
        switch (objectType)
        {
            case TYPE_ICE:
                return LevelPackSettings.GetIceTexture(1);
            case TYPE_CHAIN:
                return TextureGridObjects.TexChain;
            case TYPE_FALL_GEM:
                return TextureGridObjects.TexRelictFall;
            case TYPE_BLOCK:
                return LevelPackSettings.GetBlockTexture(0);
            case TYPE_BUTTON:
                return TextureGridObjects.TexBarrierButtonGreen;
            case TYPE_PEARL:
                return  TextureGridObjects.TexPearlHard;
            case TYPE_FIREFLY:
                return TextureGridObjects.TexFireflyA;
            default:
                return TextureInterface.TexButtonInfo;
        }
    }

}
