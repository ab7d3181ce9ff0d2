/*
 * Integer ids for the level packs, numbered 0 to 7 with no gaps, so NUM_OF_PACKS equals the count.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels.packs;

public class LevelPack
{
	public static final int PACK_CLASSIC 		= 0;
	public static final int PACK_NEW_YEAR 		= 1;
	public static final int PACK_SPRING 		= 2;
	public static final int PACK_SUMMER 		= 3;
	public static final int PACK_AUTUMN 		= 4;
	public static final int PACK_WINTER 		= 5;
	public static final int PACK_PEARL 			= 6;
	public static final int PACK_BIG_ADVENTURE 	= 7;
	
	public static final int NUM_OF_PACKS 		= 8;
}
