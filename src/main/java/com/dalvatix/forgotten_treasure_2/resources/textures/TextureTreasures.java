/*
 * Cuts treasure images out of four shared sprite sheets held in Textures and stores them in static
 * fields. TexTreasuresA and TexTreasuresB each give one region per complete treasure.
 * TexTreasuresPartsA and TexTreasuresPartsB give an array of piece regions for each treasure, and
 * the array length is that treasure's piece count. Initialize must run after those four sheets are
 * assigned in Textures and before any field is read. Every field stays null until then, and the
 * arrays are created fresh on each call.
 */
package com.dalvatix.forgotten_treasure_2.resources.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Keeps everything in static fields, so one Initialize call serves every caller. A treasure's
 * whole image and its pieces are separate regions that may come from different sheets.
 */
public class TextureTreasures 
{
	/**
	 * Each array is created inside Initialize with an exact length: 6 for skull, goblet, dragon
	 * and shield, 5 for column, and 7 for cat, snake, butterfly and medallion. Every index is
	 * filled, so loops over length meet no null slots.
	 */
	public static TextureRegion[] TexTreasureSkullParts;
	public static TextureRegion[] TexTreasureGobletParts;
	public static TextureRegion[] TexTreasureCatParts;
	public static TextureRegion[] TexTreasureColumnParts;
	public static TextureRegion[] TexTreasureShieldParts;
	public static TextureRegion[] TexTreasureDragonParts;	
	public static TextureRegion[] TexTreasureMedallionParts;
	public static TextureRegion[] TexTreasureSnakeParts;
	public static TextureRegion[] TexTreasureButterflyParts;
	/**
	 * These hold the complete image of each treasure, next to the piece arrays above.
	 */
	public static TextureRegion TexTreasureSkull;
	public static TextureRegion TexTreasureGoblet;
	public static TextureRegion TexTreasureCat;
	public static TextureRegion TexTreasureColumn;
	public static TextureRegion TexTreasureShield;
	public static TextureRegion TexTreasureDragon;
	public static TextureRegion TexTreasureSnake;
	public static TextureRegion TexTreasureButterfly;
	public static TextureRegion TexTreasureMedallion;
	
	public static void Initialize()
	{
		Texture txt = Textures.TexTreasuresA;
		// Region arguments are x, y, width, height. The skull covers x 73 to 369 and y 98 to 417,
		// leaving a margin around it on the sheet.
		TexTreasureSkull = new TextureRegion(txt, 73,98,297,320);
		TexTreasureGoblet = new TextureRegion(txt, 426, 124, 221, 351);
		TexTreasureCat = new TextureRegion(txt, 719, 119, 257, 373);
		// The column is the tallest whole treasure. It is 506 pixels high from y 474, so it
		// reaches y 979.
		TexTreasureColumn = new TextureRegion(txt, 46, 474, 302, 506);
		TexTreasureShield = new TextureRegion(txt, 376, 591, 412, 342);
		TexTreasureDragon = new TextureRegion(txt, 804, 577, 184, 353);	
		
		txt = Textures.TexTreasuresB;
		TexTreasureSnake = new TextureRegion(txt, 0, 0, 264, 392);
		TexTreasureButterfly = new TextureRegion(txt, 330, 30, 337, 322);
		TexTreasureMedallion = new TextureRegion(txt, 686, 12, 328, 343);
		
		// Five piece arrays come from this sheet, each created just before its slots are filled.
		// Index order is not left-to-right sheet order. For example, column piece 4 at (712,569)
		// lies between pieces 0 and 3 on the sheet, so a piece's index has to be kept together
		// with its coordinates.
		txt = Textures.TexTreasuresPartsA;
		TexTreasureSkullParts = new TextureRegion[6];
		TexTreasureSkullParts[0] = new TextureRegion(txt, 5, 6, 150, 143);
		TexTreasureSkullParts[1] = new TextureRegion(txt, 171, 15, 144, 90);
		TexTreasureSkullParts[2] = new TextureRegion(txt, 331, 16, 207, 97);
		TexTreasureSkullParts[3] = new TextureRegion(txt, 554, 13, 109, 177);
		TexTreasureSkullParts[4] = new TextureRegion(txt, 684, 1, 211, 196);
		TexTreasureSkullParts[5] = new TextureRegion(txt, 9, 167, 174, 151);		
		TexTreasureGobletParts = new TextureRegion[6];
		TexTreasureGobletParts[0] = new TextureRegion(txt, 222, 169, 136, 55);
		TexTreasureGobletParts[1] = new TextureRegion(txt, 381, 174, 97, 39);
		TexTreasureGobletParts[2] = new TextureRegion(txt, 499, 220, 61, 125);
		TexTreasureGobletParts[3] = new TextureRegion(txt, 593, 241, 169, 36);
		TexTreasureGobletParts[4] = new TextureRegion(txt, 812, 217, 171, 113);
		TexTreasureGobletParts[5] = new TextureRegion(txt, 249, 261, 187, 72);	
		// The cat has seven pieces, one more than the skull and goblet. The array length must
		// match the number of assignments that follow, or the last index will be out of bounds.
		TexTreasureCatParts = new TextureRegion[7];
		TexTreasureCatParts[0] = new TextureRegion(txt, 17, 365, 121, 228);
		TexTreasureCatParts[1] = new TextureRegion(txt, 176, 379, 75, 195);
		TexTreasureCatParts[2] = new TextureRegion(txt, 285, 381, 119, 54);
		TexTreasureCatParts[3] = new TextureRegion(txt, 289, 460, 111, 171);
		TexTreasureCatParts[4] = new TextureRegion(txt, 435, 383, 100, 98);
		TexTreasureCatParts[5] = new TextureRegion(txt, 425, 517, 125, 67);
		TexTreasureCatParts[6] = new TextureRegion(txt, 578, 383, 81, 28);		
		TexTreasureColumnParts = new TextureRegion[5];
		TexTreasureColumnParts[0] = new TextureRegion(txt, 594, 460, 219, 95);
		TexTreasureColumnParts[1] = new TextureRegion(txt, 737, 369, 259, 67);
		TexTreasureColumnParts[2] = new TextureRegion(txt, 826, 464, 165, 191);
		TexTreasureColumnParts[3] = new TextureRegion(txt, 750, 668, 249, 68);
		TexTreasureColumnParts[4] = new TextureRegion(txt, 712, 569, 77, 76);
		TexTreasureDragonParts = new TextureRegion[6];
		TexTreasureDragonParts[0] = new TextureRegion(txt, 21, 651, 96, 111);
		TexTreasureDragonParts[1] = new TextureRegion(txt, 136, 646, 121, 126);
		TexTreasureDragonParts[2] = new TextureRegion(txt, 277, 655, 133, 133);
		TexTreasureDragonParts[3] = new TextureRegion(txt, 440, 656, 91, 53);
		TexTreasureDragonParts[4] = new TextureRegion(txt, 544, 631, 111, 138);
		TexTreasureDragonParts[5] = new TextureRegion(txt, 38, 805, 86, 76);
		
		// The shield's whole image comes from TexTreasuresA, but its pieces are cut from this
		// second parts sheet. The snake, butterfly and medallion piece arrays follow on the same
		// sheet.
		txt = Textures.TexTreasuresPartsB;
		TexTreasureShieldParts = new TextureRegion[6];
		TexTreasureShieldParts[0] = new TextureRegion(txt, 13, 1, 136, 164);
		TexTreasureShieldParts[1] = new TextureRegion(txt, 161, 6, 124, 136);
		TexTreasureShieldParts[2] = new TextureRegion(txt, 301, 8, 151, 162);
		TexTreasureShieldParts[3] = new TextureRegion(txt, 474, 9, 134, 131);
		// Shield piece 4 is the largest piece on this sheet. It is 408 by 304 from (14,184), so it
		// covers x 14 to 421 and y 184 to 487, below pieces 0 to 3, which all end by y 169.
		TexTreasureShieldParts[4] = new TextureRegion(txt, 14, 184, 408, 304);
		TexTreasureShieldParts[5] = new TextureRegion(txt, 458, 185, 150, 69);
		TexTreasureSnakeParts = new TextureRegion[7];
		TexTreasureSnakeParts[0] = new TextureRegion(txt, 635, 0, 116, 136);
		TexTreasureSnakeParts[1] = new TextureRegion(txt, 765, 0, 98, 171);
		TexTreasureSnakeParts[2] = new TextureRegion(txt, 875, 0, 105, 125);
		TexTreasureSnakeParts[3] = new TextureRegion(txt, 640, 170, 123, 78);
		TexTreasureSnakeParts[4] = new TextureRegion(txt, 650, 260, 117, 147);
		TexTreasureSnakeParts[5] = new TextureRegion(txt, 780, 180, 80, 106);
		TexTreasureSnakeParts[6] = new TextureRegion(txt, 870, 180, 153, 85);
		TexTreasureButterflyParts = new TextureRegion[7];
		TexTreasureButterflyParts[0] = new TextureRegion(txt, 0, 520, 147, 93);
		TexTreasureButterflyParts[1] = new TextureRegion(txt, 160, 520, 118, 147);
		TexTreasureButterflyParts[2] = new TextureRegion(txt, 285, 520, 175, 103);
		// Butterfly piece 3 starts at y 330, well above the other butterfly pieces at y 450 to
		// 610. The pieces are placed wherever they fit on the sheet, not in one row per treasure.
		TexTreasureButterflyParts[3] = new TextureRegion(txt, 490, 330, 72, 125);
		TexTreasureButterflyParts[4] = new TextureRegion(txt, 480, 520, 89, 120);
		TexTreasureButterflyParts[5] = new TextureRegion(txt, 610, 450, 102, 135);
		TexTreasureButterflyParts[6] = new TextureRegion(txt, 620, 610, 145, 44);
		TexTreasureMedallionParts = new TextureRegion[7];
		TexTreasureMedallionParts[0] = new TextureRegion(txt, 820, 300, 172, 161);
		TexTreasureMedallionParts[1] = new TextureRegion(txt, 820, 470, 131, 148);
		TexTreasureMedallionParts[2] = new TextureRegion(txt, 0, 670, 161, 99);
		TexTreasureMedallionParts[3] = new TextureRegion(txt, 176, 680, 149, 131);
		TexTreasureMedallionParts[4] = new TextureRegion(txt, 340, 680, 106, 159);
		TexTreasureMedallionParts[5] = new TextureRegion(txt, 460, 680, 110, 131);
		TexTreasureMedallionParts[6] = new TextureRegion(txt, 580, 680, 122, 113);
	}	
}
