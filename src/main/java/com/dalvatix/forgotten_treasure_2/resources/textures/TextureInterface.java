/*
 * Builds the interface regions (buttons, panels, logos, relic parts, chest, coins, stars, bonuses,
 * snowflakes, pearls and Christmas items) by cutting fixed pixel rectangles from the interface
 * sprite sheets in Textures and storing each in a static field. Initialize walks sheets A, B, C,
 * D, F and H in turn, reassigning one local texture variable, so each region belongs to the sheet
 * most recently assigned above it. Pearl and Christmas regions come from separate sheets and stay
 * null until InitializePearlTextures and InitializeTextureChristmas are called. Each method reads
 * its sheets from Textures, so those must be assigned before it runs.
 */
package com.dalvatix.forgotten_treasure_2.resources.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class TextureInterface
{
    //Buttons
    public static TextureRegion TexArrowLeft;
    public static TextureRegion TexArrowDown;
    public static TextureRegion TexArrowRight;
    public static TextureRegion TexButtonGarlands;
    public static TextureRegion TexButtonLevel;
    public static TextureRegion TexButtonMusic;
    public static TextureRegion TexButtonSound;
    public static TextureRegion TexButtonMenuLarge;
    public static TextureRegion TexButtonMenuMedium;
    public static TextureRegion TexButtonMenuSmall;
    public static TextureRegion TexButtonQuad;
    public static TextureRegion TexButton;
    public static TextureRegion TexButtonArrow;
    public static TextureRegion TexButtonShop;
    public static TextureRegion TexButtonAdventures;
    public static TextureRegion TexButtonSeasons;
    public static TextureRegion TexButtonInfo;

    //Panels
    public static TextureRegion TexPanelSmall;
    public static TextureRegion TexPanelGameQuad;
    public static TextureRegion TexPanelItem;

    //Relic by parts
    public static TextureRegion TexRelicPartGold;
    public static TextureRegion TexRelicPartJewel;
    public static TextureRegion TexRelicPartDust;
    public static TextureRegion TexRelicPartRune;

    //Relic panels
    public static TextureRegion TexPanelRelicFront;
    public static TextureRegion TexPanelRelicBack;

    //Snow
    public static ArrayList<TextureRegion> TexSnowList;

    //Bamby
    public static TextureRegion TexBambyTail;
    public static TextureRegion TexBambyEar;
    public static TextureRegion TexBambyEyes;
    public static TextureRegion TexBambyHead;
    public static TextureRegion TexBambyBody;

    public static TextureRegion TexIconLock;
    /**
     * A different field from TextureGridObjects.TexGridCeil. It has the same 72-pixel size but is
     * cut from TexInterfaceB, not TexGems.
     */
    public static TextureRegion TexGridCeil;
    public static TextureRegion TexFade;
    public static TextureRegion TexGridBackground;

    //Red Flag
    public static TextureRegion TexRedFlag;

    //Jewels
    public static TextureRegion TexJewelAbyss;

    //Windows
    public static TextureRegion TexWindow;
    public static TextureRegion TexWindowVertical;

    //Icons
    public static TextureRegion TexIconOk;

    //Stars at level
    public static TextureRegion TexPanelStarFill;
    public static TextureRegion TexPanelStarFillBorder;
    public static TextureRegion TexStarEmpty;
    public static TextureRegion TexStarFill;

    //Bonuses
    public static TextureRegion TexBonusTime;
    public static TextureRegion TexBonusCrash;
    public static TextureRegion TexBonusSwap;
    public static TextureRegion TexBonusGemColor;
    public static TextureRegion TexBonusGemLightning;

    public static TextureRegion TexBonusBundle;
    public static TextureRegion TexBonusBox;
    public static TextureRegion TexBonusBoxCap;

    //Chain
    public static TextureRegion TexChainLevel;

    //Chest and key
    public static TextureRegion TexChestCap;
    public static TextureRegion TexChest;
    public static TextureRegion TexChestLockUp;
    public static TextureRegion TexChestLockDown;
    /**
     * Set only by InitializePearlTextures, not by Initialize.
     */
    public static TextureRegion TexPearlChestLock;

    public static TextureRegion TexCrystalPass;

    //Logos and lights
    public static TextureRegion TexLogoAG;
    public static TextureRegion TexLogo;
    public static TextureRegion TexLogoRus;
    public static TextureRegion TexLogoEx;
    public static TextureRegion TexLogoExRus;
    public static TextureRegion TexLightMiniA;
    public static TextureRegion TexLightMiniB;
    public static TextureRegion TexLightMiniC;
    public static TextureRegion TexLight;
    public static TextureRegion TexGemLight;

    public static TextureRegion TexIconShop;
    public static TextureRegion TexIconTreasury;
    public static TextureRegion TexIconAchievements;
    public static TextureRegion TexHorizontalLightning;
    public static TextureRegion TexVerticalLightning;
    public static TextureRegion TexTokenGameRoom;
    public static TextureRegion TexNecklace;

    //Seashells
    public static TextureRegion TexShellRelax;
    public static TextureRegion TexIconShopBonuses;

    public static TextureRegion TexShine;
    public static TextureRegion TexCoin;

    //In-App Purchases
    public static TextureRegion TexInAppGold1;
    public static TextureRegion TexInAppGold2;
    public static TextureRegion TexInAppGold3;
    public static TextureRegion TexInAppGold5;
    public static TextureRegion TexInAppGold10;
    public static TextureRegion TexInAppGold15;

    //Shop Item
    public static TextureRegion TexShopItemFrame;

    //Pearls
    public static TextureRegion TexPearlsA;
    public static TextureRegion TexPearlsB;
    public static TextureRegion TexPearlsF;
    public static TextureRegion TexPearlsC;
    public static TextureRegion TexPearlsD;
    public static TextureRegion TexPearlsE;

    //Christmas Items
    public static TextureRegion TexItemChristmasBall;
    public static TextureRegion TexItemChristmasGarland;
    public static TextureRegion TexItemChristmasLollipop;
    public static TextureRegion TexItemChristmasGiftA;
    public static TextureRegion TexItemChristmasGiftB;
    public static TextureRegion TexItemChristmasGiftC;
    public static TextureRegion TexItemChristmasGiftD;
    public static TextureRegion TexItemChristmasGiftE;

    //Christmas Decor
    public static TextureRegion TexChristmasSnowman;
    public static TextureRegion TexChristmasStar;
    public static TextureRegion TexChristmasGifts;
    public static TextureRegion TexChristmasBalls;
    public static TextureRegion TexChristmasGarlands;
    public static TextureRegion TexChristmasLollipops;

    /**
     * Lines can be reordered only within the block for one sheet. Moving a line past a texture
     * reassignment would cut its rectangle from the wrong sheet. Each call also creates new region
     * objects, so running this again replaces every field.
     */
    public static void Initialize()
    {
        //Primary Interface Elements
        Texture texture = Textures.TexInterfaceA;
        // Each call passes x and y of the rectangle's top-left corner, then width and height. For
        // example, the large menu button covers x 650 to 999 and y 0 to 132 of TexInterfaceA.
        TexButtonMenuLarge = new TextureRegion(texture, 650, 0, 350, 133);
        TexButtonMenuMedium = new TextureRegion(texture, 600, 135, 244, 130);
        TexButtonMenuSmall = new TextureRegion(texture, 410, 0, 228, 130);
        TexButtonLevel = new TextureRegion(texture, 550, 830, 275, 190);
        TexButtonArrow = new TextureRegion(texture, 410, 150, 180, 102);

        // Left and right arrows
        TexArrowLeft  = new TextureRegion(texture, 870, 160, 113, 56);
        // Has the same 113 by 56 size as the left arrow, 70 pixels lower on the sheet, so both
        // arrows draw at one size.
        TexArrowRight = new TextureRegion(texture, 870, 230, 113, 56);

        // The down arrow is its own taller 59 by 111 region, not a rotated copy of the side
        // arrows.
        TexArrowDown = new TextureRegion(texture, 750, 480, 59, 111);

        // Takes the top-left 400 by 316 block of TexInterfaceA. It ends at x = 399, just before
        // the small menu button starting at x = 410.
        TexGridBackground = new TextureRegion(texture, 0, 0, 400, 316);
        TexIconOk = new TextureRegion(texture, 0, 370, 38, 44);

        TexFade = new TextureRegion(texture, 920, 935, 45, 45);
        TexPanelGameQuad = new TextureRegion(texture, 210, 704, 335, 317);

        TexButtonGarlands = new TextureRegion(texture, 700, 630, 297, 124);

        // Logos
        TexLogoRus = new TextureRegion(texture, 410, 300, 600, 71);
        TexLogo = new TextureRegion(texture, 410, 375, 600, 71);

        TexJewelAbyss = new TextureRegion(texture, 0, 770, 200, 200);

        //Relic
        TexPanelRelicFront = new TextureRegion(texture, 0, 470, 200, 199);
        TexPanelRelicBack = new TextureRegion(texture, 200, 470, 200, 199);

        //Gameroom Token
        TexTokenGameRoom = new TextureRegion(texture, 420, 470, 198, 181);

        //Secondary Interface And Resource Elements
        texture = Textures.TexInterfaceB;
        // The local texture now points at TexInterfaceB, and every region up to the next
        // reassignment is cut from it.
        TexGridCeil = new TextureRegion(texture, 0, 0, 72, 72);
        TexLogoAG = new TextureRegion(texture, 700, 0, 300, 300);      // Studio logo
        TexLogoEx = new TextureRegion(texture, 0, 880, 400, 73);       // Game logo
        TexLogoExRus = new TextureRegion(texture, 10, 960, 250, 48);   // Game logo Rus

        // Gem light
        TexGemLight = new TextureRegion(texture, 540, 230, 180, 180);

        // Chain between Levels
        TexChainLevel = new TextureRegion(texture, 300, 512, 142, 49);

        // Small lights
        TexLightMiniA = new TextureRegion(texture, 100, 0, 30, 30);
        TexLightMiniB = new TextureRegion(texture, 130, 0, 30, 30);
        // The three small lights share one strip at y = 0, each 30 pixels square. C starts 35
        // pixels after B rather than 30.
        TexLightMiniC = new TextureRegion(texture, 165, 0, 30, 30);

        //Bamby
        TexBambyTail = new TextureRegion(texture, 300, 0, 53, 72);
        TexBambyEar = new TextureRegion(texture, 370, 0, 79, 65);
        TexBambyEyes = new TextureRegion(texture, 460, 0, 143, 55);
        // The Bamby parts are cut as separate regions from scattered spots on the sheet, so each
        // part can be drawn or moved on its own.
        TexBambyHead = new TextureRegion(texture, 310, 620, 132, 140);
        TexBambyBody = new TextureRegion(texture, 280, 90, 250, 274);

        //Bonuses
        TexBonusTime = new TextureRegion(texture, 0, 780, 471, 101);

        //Necklace
        TexNecklace = new TextureRegion(texture, 0, 100, 102, 140);

        // Shell
        TexShellRelax = new TextureRegion(texture, 0, 260, 206, 211);

        // TexPanelSmall is cut from TexInterfaceB, not from sheet A where the other panels come
        // from.
        TexPanelSmall = new TextureRegion(texture, 490, 570, 400, 304);

        // Snow
        TexSnowList = new ArrayList<>();
        // Twelve 32-pixel snowflakes, six per row, starting at y = 650. Index 7 gives x = 7 % 6 *
        // 32 = 32 and y = 7 / 6 * 32 + 650 = 682. A new list is built on every call, so anything
        // still holding the old list does not see the new regions.
        for(int i = 0; i < 12; i++)
            TexSnowList.add(new TextureRegion(texture, i % 6 * 32, i / 6 * 32 + 650, 32, 32));

        //Chest and other interface elements
        texture = Textures.TexInterfaceC;
        // From here on the regions come from TexInterfaceC. The chest cap and body share x = 36
        // and width 308, so they line up when stacked.
        TexChestCap = new TextureRegion(texture, 36, 16, 308, 128);
        TexChest = new TextureRegion(texture, 36, 155, 308, 145);
        // The two lock halves share x = 346 and width 127 but differ in height, 93 and 98.
        TexChestLockUp = new TextureRegion(texture, 346, 59, 127, 93);
        TexChestLockDown = new TextureRegion(texture, 346, 171, 127, 98);

        // Shine
        TexShine = new TextureRegion(texture, 690, 250, 100, 100);

        // Setting
        TexButtonMusic = new TextureRegion(texture, 14, 355, 196, 196);
        // The music and sound buttons are both 196 pixels square but sit at slightly different
        // offsets, 355 and 353.
        TexButtonSound = new TextureRegion(texture, 204, 353, 196, 196);

        // Particle
        TexLight = new TextureRegion(texture, 0, 580, 190, 190);

        TexButtonShop = new TextureRegion(texture, 266, 580, 268, 129);
        TexButtonQuad = new TextureRegion(texture, 280, 730, 165, 143);
        TexIconShop = new TextureRegion(texture, 0, 830, 108, 111);
        TexIconTreasury = new TextureRegion(texture, 120, 830, 108, 111);
        // The three icons share the size 108 by 111 and the row at y = 830, differing only in x.
        TexIconAchievements = new TextureRegion(texture, 470, 830, 108, 111);

        TexIconShopBonuses = new TextureRegion(texture, 280, 900, 124, 98);
        TexShopItemFrame = new TextureRegion(texture, 630, 600, 256, 256);

        TexIconLock = new TextureRegion(texture, 810, 0, 203, 240);
        TexHorizontalLightning = new TextureRegion(texture, 600, 940, 400, 57);
        // The two lightning strips are the same 400 by 57 shape, one lying flat and one standing
        // upright.
        TexVerticalLightning = new TextureRegion(texture, 920, 420, 57, 400);

        //Coins, gold and bonus boxes
        texture = Textures.TexInterfaceD;
        // Coins, purchase gold stacks and bonus boxes come from TexInterfaceD. The gold regions
        // all differ in size, so each draws at its own dimensions.
        TexCoin = new TextureRegion(texture, 0, 245, 161, 161);
        TexInAppGold1 = new TextureRegion(texture, 0, 420, 187, 162);
        TexInAppGold2 = new TextureRegion(texture, 200, 420, 165, 182);
        TexInAppGold3 = new TextureRegion(texture, 420, 250, 219, 208);
        TexInAppGold5 = new TextureRegion(texture, 680, 250, 222, 250);
        TexInAppGold10 = new TextureRegion(texture, 380, 500, 276, 267);
        TexInAppGold15 = new TextureRegion(texture, 50, 650, 250, 244);
        TexBonusBundle = new TextureRegion(texture, 700, 550, 200, 175);
        TexBonusBox = new TextureRegion(texture, 340, 800, 370, 194);
        TexBonusBoxCap = new TextureRegion(texture, 740, 790, 250, 66);

        texture = Textures.TexInterfaceF;
        // Relic parts, the info button, flag, window and crystal pass come from TexInterfaceF.
        // Each relic part has its own width and height.
        TexRelicPartJewel = new TextureRegion(texture, 0, 170, 200, 189);
        TexRelicPartGold = new TextureRegion(texture, 210, 170, 200, 118);
        TexRelicPartDust = new TextureRegion(texture, 430, 170, 129, 200);
        TexRelicPartRune = new TextureRegion(texture, 610, 0, 175, 200);
        TexButtonInfo = new TextureRegion(texture, 800, 0, 100, 100);
        TexRedFlag = new TextureRegion(texture, 590, 210, 151, 40);
        TexWindow = new TextureRegion(texture, 0, 370, 800, 632);
        TexCrystalPass = new TextureRegion(texture, 800, 370, 220, 172);

        texture = Textures.TexInterfaceH;
        // Star panels, bonus icons, the tall window and the mode buttons come from TexInterfaceH.
        // The filled star bar is slightly smaller than its border, 361 by 53 against 371 by 61.
        TexPanelStarFillBorder = new TextureRegion(texture, 0, 320, 371, 61);
        TexPanelStarFill = new TextureRegion(texture, 0, 390, 361, 53);
        TexStarFill = new TextureRegion(texture, 0, 570, 200, 191);
        TexStarEmpty = new TextureRegion(texture, 210, 570, 200, 190);
        TexButton = new TextureRegion(texture, 0, 0, 260, 104);
        TexPanelItem = new TextureRegion(texture, 280, 0, 202, 202);
        TexBonusCrash = new TextureRegion(texture, 0, 780, 198, 233);
        TexBonusSwap = new TextureRegion(texture, 200, 780, 223, 221);
        TexBonusGemLightning = new TextureRegion(texture, 430, 780, 232, 234);
        // The lightning and color bonus icons share the size 232 by 234 and sit side by side on
        // one row.
        TexBonusGemColor = new TextureRegion(texture, 670, 780, 232, 234);
        TexWindowVertical = new TextureRegion(texture, 680, 0, 338, 770);
        // Both mode buttons share the size 260 by 273.
        TexButtonAdventures = new TextureRegion(texture, 400, 220, 260, 273);
        TexButtonSeasons = new TextureRegion(texture, 420, 500, 260, 273);
    }

    /**
     * Pearl regions come from their own sheet, TexInterfacePearls. Until this method runs,
     * TexPearlChestLock and the TexPearls fields stay null. The pearl regions share width 250 and
     * grow in height from A to F, 125 up to 264.
     */
    public static void InitializePearlTextures(){
        Texture texture = Textures.TexInterfacePearls;
        TexPearlChestLock = new TextureRegion(texture, 510, 0, 140, 140);
        TexPearlsA = new TextureRegion(texture, 690, 0, 250, 125);
        TexPearlsB = new TextureRegion(texture, 0, 340, 250, 147);
        TexPearlsC = new TextureRegion(texture, 250, 340, 250, 159);
        TexPearlsD = new TextureRegion(texture, 500, 340, 250, 171);
        TexPearlsE = new TextureRegion(texture, 750, 340, 250, 199);
        // F starts a new row at x = 0, y = 490, below the B to E strip at y = 340.
        TexPearlsF = new TextureRegion(texture, 0, 490, 250, 264);
    }
    /**
     * Christmas regions come only from TexInterfaceChristmas and stay null until this method runs.
     * Its only link to Initialize is that both read from Textures.
     */
    public static void InitializeTextureChristmas(){
        Texture texture = Textures.TexInterfaceChristmas;
        // Items
        TexItemChristmasBall = new TextureRegion(texture, 250, 200, 144, 162);
        // The gift regions B to E sit between x = 730 and x = 1022 of the sheet, to the right of
        // the ball, garland and lollipop.
        TexItemChristmasGarland = new TextureRegion(texture, 250, 370, 130, 117);
        TexItemChristmasLollipop = new TextureRegion(texture, 620, 375, 93, 164);
        TexItemChristmasGiftA = new TextureRegion(texture, 720, 0, 210, 127);
        TexItemChristmasGiftB = new TextureRegion(texture, 765, 160, 141, 200);
        TexItemChristmasGiftC = new TextureRegion(texture, 915, 182, 107, 153);
        TexItemChristmasGiftD = new TextureRegion(texture, 730, 380, 152, 140);
        TexItemChristmasGiftE = new TextureRegion(texture, 890, 390, 130, 125);

        //Decor
        TexChristmasSnowman = new TextureRegion(texture, 400, 200, 208, 373);
        // The decor regions are mostly larger than the items above. The snowman is the tallest at
        // 373 pixels, and the garlands are the widest piece at 332 by 366.
        TexChristmasStar = new TextureRegion(texture, 600, 200, 135, 143);
        TexChristmasGifts = new TextureRegion(texture, 0, 530, 387, 190);
        TexChristmasBalls = new TextureRegion(texture, 0, 740, 240, 221);
        TexChristmasGarlands = new TextureRegion(texture, 400, 600, 332, 366);
        TexChristmasLollipops = new TextureRegion(texture, 750, 550, 258, 294);
    }
}
