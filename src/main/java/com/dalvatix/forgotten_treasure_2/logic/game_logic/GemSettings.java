/*
 * Picks gem textures for the selected visual set and gives the price of each purchasable set. A
 * texture lookup maps a gem id to one of six textures in that set's array, first loading the
 * non-default gem textures on demand.
 */
package com.dalvatix.forgotten_treasure_2.logic.game_logic;

import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GemSettings 
{
	public static final int GEM_SET_DEFAULT = 0;
	public static final int GEM_SET_OWLS = 1;
	public static final int GEM_SET_CATS = 2;
	public static final int GEM_SET_DRAGONS = 3;
	public static final int NUM_OF_GEM_SETS = 4;
	
	/**
	 * Set used by the one-argument GetGemTexture; any value outside the GEM_SET constants falls
	 * back to the classic textures.
	 */
	public static int SelectedGemSet;
	private static int _GemSetRandomId;
	
	/**
	 * Returns the Economics price for the three paid sets; the default set and any unknown value
	 * cost 0.
	 */
	public static int GetGemSetCost(int gemSet)
	{
		switch (gemSet)
		{
		case GEM_SET_OWLS:
			return Economics.GEM_SET_OWLS_COST;
		case GEM_SET_CATS:
			return Economics.GEM_SET_CATS_COST;
		case GEM_SET_DRAGONS:
			return Economics.GEM_SET_DRAGONS_COST;
		}
		return 0;
	}
	
	public static TextureRegion GetGemTexture(int id)
	{
		return GetGemTexture(SelectedGemSet, id);
	}
	/**
	 * The index is (id + _GemSetRandomId) % 6, so id 8 with an offset of 0 picks texture 2. The id
	 * must not be negative, because Java's remainder would then give a negative index.
	 */
	public static TextureRegion GetGemTexture(int set, int id)
	{
		// Only the non-default arrays are initialized here; the classic array is used without this
		// call.
		if (set != GEM_SET_DEFAULT)
			Textures.InitializeTextureGems();
		
		int r = (id + _GemSetRandomId) % 6;
		switch (set)
		{
			case GEM_SET_DEFAULT:
				return TextureGridObjects.TexGemClassic[r];
			case GEM_SET_OWLS:
				return TextureGridObjects.TexGemOwls[r];
			case GEM_SET_CATS:
				return TextureGridObjects.TexGemCats[r];
			case GEM_SET_DRAGONS:
				return TextureGridObjects.TexGemDragons[r];
		}
		return TextureGridObjects.TexGemClassic[r];
		
	}
	/**
	 * Sets the offset to 0, which leaves each id mapped to id % 6.
	 */
	public static void RandomizeGemSetTextures()
	{
		_GemSetRandomId = 0;
	}
}
