/*
 * Cuts the relic images out of three shared sprite sheets held in Textures (TexRelicsA,
 * TexRelicsB, TexRelicsC) and stores each cut-out in a static TextureRegion field. Each region
 * takes a sheet plus x, y, width and height in pixels, with x and y counted from the sheet's
 * top-left corner. Initialize has to run after those three sheets are assigned in Textures, and
 * before any code reads these fields. Until then every field is null, and calling Initialize again
 * replaces each field with a new region.
 */
package com.dalvatix.forgotten_treasure_2.resources.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Holds state only as static fields, so every caller sees the same regions, and one call to
 * Initialize fills them for the whole program.
 */
public class TextureRelics 
{
	//Textures
	public static TextureRegion TexRelicAnchor;
	/**
	 * Anchor, Comb, Pearl and Bottle sit among the sheet A and B names here but are cut from
	 * TexRelicsC at the end of Initialize. The order of the declarations has no effect on which
	 * sheet a field comes from.
	 */
	public static TextureRegion TexRelicComb;	
	public static TextureRegion TexRelicVase;
	public static TextureRegion TexRelicShell;
	public static TextureRegion TexRelicScroll;
	public static TextureRegion TexRelicEgg;
	public static TextureRegion TexRelicScarab;
	public static TextureRegion TexRelicFeather;
	public static TextureRegion TexRelicFruits;
	public static TextureRegion TexRelicBottle;
	public static TextureRegion TexRelicPearl;
	public static TextureRegion TexRelicMirror;
	public static TextureRegion TexRelicTrident;
	public static TextureRegion TexRelicBow;
	public static TextureRegion TexRelicLamp;
	public static TextureRegion TexRelicGorgon;
	public static TextureRegion TexRelicEnchantedRing;
	public static TextureRegion TexRelicStoneFlower;
	public static TextureRegion TexRelicDragonClaw;
	public static TextureRegion TexRelicFloodedChest;
	public static TextureRegion TexRelicCoin;	
	public static TextureRegion TexRelicVoodooMask;
	public static TextureRegion TexRelicGems;
	public static TextureRegion TexRelicAxe;	
	public static TextureRegion TexRelicCross;
	public static TextureRegion TexRelicApple;
	public static TextureRegion TexRelicPotion;
	public static TextureRegion TexRelicChestMonster;
	public static TextureRegion TexRelicSkull;
	public static TextureRegion TexRelicHorseshoe;
	public static TextureRegion TexRelicKitty;
	public static TextureRegion TexRelicCandle;
	public static TextureRegion TexRelicBat;
	public static TextureRegion TexRelicHat;
	public static TextureRegion TexRelicFeatherWrite;
	public static TextureRegion TexRelicSphere;
	public static TextureRegion TexRelicDragonColumn;
	public static TextureRegion TexRelicRose;
	public static TextureRegion TexRelicSandglass;
	public static TextureRegion TexRelicMagicBook;
	public static TextureRegion TexRelicSealedScroll;
	public static TextureRegion TexRelicScullCandle;
	public static TextureRegion TexRelicRedPotion;
	public static TextureRegion TexRelicCursedKnife;
	public static TextureRegion TexRelicGoldenCat;
	public static TextureRegion TexRelicAncientCake;
	public static TextureRegion TexRelicDragonPipe;
	public static TextureRegion TexRelicRubyTree;
	
	//Initialization
	public static void Initialize()
	{
		//Relics
		Texture txt = Textures.TexRelicsA;
		// Sheet A is read row by row. The vase starts at the corner (0,0) and, being 195 by 225,
		// covers columns 0 to 194 and rows 0 to 224. The next region, the shell, begins at x 200.
		TexRelicVase = new TextureRegion(txt, 0, 0, 195, 225);
		TexRelicShell = new TextureRegion(txt, 200, 0, 201, 211);
		TexRelicScroll = new TextureRegion(txt, 405, 0, 225, 201);
		TexRelicEgg = new TextureRegion(txt, 640, 0, 180, 232);
		// The scarab starts a second row at y 230, just below the vase's last pixel row of 224.
		// The rows on this sheet start at slightly different heights because each image keeps its
		// own size.
		TexRelicScarab = new TextureRegion(txt, 0, 230, 232, 216);
		TexRelicFeather = new TextureRegion(txt, 830, 0, 176, 248);
		TexRelicFruits = new TextureRegion(txt, 240, 240, 220, 217);
		TexRelicMirror = new TextureRegion(txt, 480, 250, 171, 200);
		TexRelicTrident = new TextureRegion(txt, 670, 260, 159, 200);
		TexRelicBow = new TextureRegion(txt, 0, 460, 189, 200);
		TexRelicLamp = new TextureRegion(txt, 200, 470, 200, 164);
		TexRelicGorgon = new TextureRegion(txt, 830, 260, 189, 200);
		TexRelicEnchantedRing = new TextureRegion(txt, 420, 470, 181, 210);
		TexRelicStoneFlower = new TextureRegion(txt, 610, 470, 181, 200);
		TexRelicDragonClaw = new TextureRegion(txt, 810, 480, 187, 195);		
		TexRelicFloodedChest = new TextureRegion(txt, 0, 670, 200, 180);
		TexRelicCoin = new TextureRegion(txt, 200, 660, 200, 193);
		TexRelicVoodooMask = new TextureRegion(txt, 410, 700, 197, 200);
		TexRelicGems = new TextureRegion(txt, 620, 680, 161, 200);
		TexRelicAxe = new TextureRegion(txt, 800, 700, 178, 200);
		
		// The same local variable is pointed at the second sheet, so every region after this line
		// comes from TexRelicsB. Any region moved between sheets needs its assignment moved under
		// the matching txt line, or its coordinates will read the wrong image.
		txt = Textures.TexRelicsB;
		TexRelicCross = new TextureRegion(txt, 0, 0, 198, 200);
		TexRelicApple = new TextureRegion(txt, 200, 0, 193, 200);
		TexRelicPotion = new TextureRegion(txt, 400, 0, 186, 200);
		TexRelicSkull = new TextureRegion(txt, 600, 0, 181, 200);		
		TexRelicChestMonster = new TextureRegion(txt, 790, 0, 200, 198);
		TexRelicHorseshoe = new TextureRegion(txt, 0, 200, 195, 200);	
		TexRelicKitty = new TextureRegion(txt, 200, 200, 152, 200);
		TexRelicCandle = new TextureRegion(txt, 360, 200, 116, 200);
		TexRelicBat = new TextureRegion(txt, 490, 210, 200, 139);	
		TexRelicHat = new TextureRegion(txt, 700, 210, 200, 147);
		TexRelicFeatherWrite = new TextureRegion(txt, 0, 410, 189, 200);	
		TexRelicSphere = new TextureRegion(txt, 200, 410, 183, 200);
		TexRelicDragonColumn = new TextureRegion(txt, 400, 400, 105, 200);
		TexRelicRose = new TextureRegion(txt, 515, 400, 169, 200);
		TexRelicSandglass = new TextureRegion(txt, 700, 400, 195, 200);
		TexRelicMagicBook = new TextureRegion(txt, 0, 610, 200, 176);
		TexRelicSealedScroll = new TextureRegion(txt, 200, 620, 200, 168);
		TexRelicScullCandle = new TextureRegion(txt, 400, 610, 144, 200);
		TexRelicRedPotion = new TextureRegion(txt, 600, 610, 128, 200);
		TexRelicCursedKnife = new TextureRegion(txt, 800, 610, 187, 200);
		TexRelicGoldenCat = new TextureRegion(txt, 0, 810, 200, 181);	
		TexRelicAncientCake = new TextureRegion(txt, 200, 840, 200, 140);	
		TexRelicDragonPipe = new TextureRegion(txt, 400, 820, 200, 182);
		TexRelicRubyTree = new TextureRegion(txt, 600, 820, 194, 200);
		
		// Only four relics are cut from sheet C, in a single row at y 0. The bottle is the only
		// one here that is wider than it is tall: it spans x 580 to 829 and is 200 pixels high.
		txt = Textures.TexRelicsC;
		TexRelicAnchor = new TextureRegion(txt, 0, 0, 148, 250);
		TexRelicComb = new TextureRegion(txt, 150, 0, 213, 250);
		TexRelicPearl = new TextureRegion(txt, 370, 0, 203, 250);
		TexRelicBottle = new TextureRegion(txt, 580, 0, 250, 200);

	}
	
}
