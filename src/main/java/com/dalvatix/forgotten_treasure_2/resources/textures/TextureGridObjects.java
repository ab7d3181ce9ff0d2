/*
 * Cuts board pieces, blocks, ice, pearls, buttons and gem sets out of shared sprite sheets in
 * Textures and stores them in static TextureRegion fields for drawing code. Initialize reads only
 * TexGems, while InitializeGemSets reads TexGemsB and TexGemsC, so each method can run once its
 * own sheets are assigned. The three gem-set arrays stay null until InitializeGemSets is called.
 * Each call builds new region objects and replaces the references held before.
 */
package com.dalvatix.forgotten_treasure_2.resources.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureGridObjects
{
    /**
     * Each gem array holds six regions at indices 0 to 5, filled row by row by the initialize
     * methods.
     */
    public static TextureRegion TexGemCats[];
    public static TextureRegion TexGemDragons[];
    public static TextureRegion TexGemOwls[];
    public static TextureRegion TexGemClassic[];
    public static TextureRegion TexGridCeil;
    public static TextureRegion TexIceWeak;
    public static TextureRegion TexIceHard;
    public static TextureRegion TexIceHardSummer;
    public static TextureRegion TexIceWeakSummer;
    public static TextureRegion TexBlockWeak;
    public static TextureRegion TexBlockMedium;
    public static TextureRegion TexBlockHard;
    public static TextureRegion TexBlockWeakSpring;
    public static TextureRegion TexBlockMediumSpring;
    public static TextureRegion TexBlockHardSpring;
    public static TextureRegion TexChain;
    public static TextureRegion TexRelictFall;
    public static TextureRegion TexGemBonusColor;

    public static TextureRegion TexFireflyA;
    public static TextureRegion TexFireflyB;

    public static TextureRegion TexPearlWeak;
    public static TextureRegion TexPearlHard;

    public static TextureRegion TexBarrierButtonBackground;
    public static TextureRegion TexBarrierButtonBorder;
    public static TextureRegion TexBarrierButtonGreen;
    public static TextureRegion TexBarrierButtonRed;
    public static TextureRegion TexLightning;
    public static TextureRegion TexSplash;
    public static TextureRegion TexRedOwl;

    /**
     * Each call passes the pixel x and y of the rectangle's top-left corner, then its width and
     * height, as the libGDX TextureRegion constructor expects. The rectangles do not depend on one
     * another, so changing one does not move the others.
     */
    public static void Initialize()
    {
        TexIceWeak = new TextureRegion(Textures.TexGems, 0, 0, 134, 134);
        TexIceHard = new TextureRegion(Textures.TexGems, 135, 0, 134, 134);
        TexChain = new TextureRegion(Textures.TexGems, 275, 0, 140, 140);
        TexBlockWeak = new TextureRegion(Textures.TexGems, 710, 0, 136, 136);
        TexBlockMedium = new TextureRegion(Textures.TexGems, 850, 0, 136, 136);
        TexBlockHard = new TextureRegion(Textures.TexGems, 570, 0, 132, 132);
        TexRelictFall = new TextureRegion(Textures.TexGems, 420, 0, 142, 142);

        TexPearlHard = new TextureRegion(Textures.TexGems, 700, 140, 149, 149);
        TexPearlWeak = new TextureRegion(Textures.TexGems, 850, 140, 149, 149);

        //SpringBlocks
        TexBlockHardSpring = new TextureRegion(Textures.TexGems, 0, 150, 135, 135);
        TexBlockMediumSpring = new TextureRegion(Textures.TexGems, 140, 150, 138, 138);
        TexBlockWeakSpring = new TextureRegion(Textures.TexGems, 280, 150, 138, 138);

        //Summer Ice
        TexIceHardSummer = new TextureRegion(Textures.TexGems, 420, 150, 135, 135);
        TexIceWeakSummer = new TextureRegion(Textures.TexGems, 560, 150, 135, 135);

        //Bonuses
        TexGemBonusColor = new TextureRegion(Textures.TexGems, 200, 500, 200, 200);

        //Buttons
        TexBarrierButtonBackground = new TextureRegion(Textures.TexGems, 0, 720, 148, 148);
        TexBarrierButtonBorder = new TextureRegion(Textures.TexGems, 150, 720, 148, 148);
        TexBarrierButtonGreen = new TextureRegion(Textures.TexGems, 300, 720, 148, 148);
        TexBarrierButtonRed = new TextureRegion(Textures.TexGems, 450, 720, 148, 148);
        TexFireflyA = new TextureRegion(Textures.TexGems, 780, 720, 171, 153);
        TexFireflyB = new TextureRegion(Textures.TexGems, 600, 720, 171, 153);
        TexLightning = new TextureRegion(Textures.TexGems, 900, 510, 95, 184);
        TexSplash = new TextureRegion(Textures.TexGems, 710, 530, 156, 145);

        TexGridCeil = new TextureRegion(Textures.TexGems, 0, 900, 72, 72);

        final int AMOUNT = 6;

        TexGemClassic = new TextureRegion[AMOUNT];
        // Rows hold five 200-pixel cells and start at y = 300. Indices 0 to 4 fill the first row,
        // and index 5 wraps to x = 0, y = 5 / 5 * 200 + 300 = 500.
        for(int i = 0; i < AMOUNT; i++)
            TexGemClassic[i] = new TextureRegion(Textures.TexGems, i % 5 * 200, i / 5 * 200 + 300, 200, 200);

        // Points to the same region object as TexGemClassic[2], which is cut at x = 400, y = 300.
        // It is set only after the loop above, and a change to either one shows through the other.
        TexRedOwl = TexGemClassic[2];
    }

    public static void InitializeGemSets()
    {
        //Owls
        TexGemOwls = new TextureRegion[6];
        // Owls sit in three 160-pixel columns starting at x = 520, y = 500. Index 4 gives x = 4 %
        // 3 * 160 + 520 = 680 and y = 4 / 3 * 160 + 500 = 660.
        for(int i = 0; i < 6; i++)
            TexGemOwls[i] = new TextureRegion(Textures.TexGemsC, i % 3 * 160 + 520, i / 3 * 160 + 500, 160, 160);
        //Cats
        TexGemCats = new TextureRegion[6];
        // Same three-column layout as the owls, but starting at x = 0, y = 700, so index 5 lands
        // at x = 320, y = 860.
        for(int i = 0; i < 6; i++)
            TexGemCats[i] = new TextureRegion(Textures.TexGemsC, i % 3 * 160, i / 3 * 160 + 700, 160, 160);
        //Dragons
        TexGemDragons = new TextureRegion[6];
        // Dragons come from a different sheet, laid out in five 200-pixel columns from the origin,
        // so index 5 wraps to x = 0, y = 200.
        for(int i = 0; i < 6; i++)
            TexGemDragons[i] = new TextureRegion(Textures.TexGemsB, i % 5 * 200, i / 5 * 200, 200, 200);
    }

    public static void InitializeSeasonBarriers()
    {

    }

}
