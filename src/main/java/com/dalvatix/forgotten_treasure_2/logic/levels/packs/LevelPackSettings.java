/*
 * Maps a level pack id to what differs between packs: display name, menu artwork, background path,
 * level count, level data and the block, ice and pearl textures. Several methods read the global
 * LevelSettings.LevelPackId instead of taking a pack, so they answer for the pack currently set
 * there. Some getters first call a Textures or TextureCuts initialiser for the set they return.
 * Unknown ids fall back to a default such as an empty name, the classic artwork, the winter
 * background or zero levels, except in GetLevel, which throws.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels.packs;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.adventures.LevelPackBigAdventure;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.adventures.LevelPackClassic;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.adventures.LevelPackNewYear;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.adventures.LevelPackPearl;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.seasons.LevelPackAutumn;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.seasons.LevelPackSpring;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.seasons.LevelPackSummer;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.seasons.LevelPackWinter;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.effects.TextureCuts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureAdventures;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class LevelPackSettings 
{
	public static boolean	CheckSnowAvailable()
	{
		return (LevelSettings.LevelPackId == LevelPack.PACK_CLASSIC || LevelSettings.LevelPackId == LevelPack.PACK_NEW_YEAR || LevelSettings.LevelPackId == LevelPack.PACK_WINTER);
	}
	public static String 	GetAdventurePackName(int pack)
	{
		// Each name is picked from its text array by the current language index Vocab.Lang.
		switch (pack) {
			case LevelPack.PACK_CLASSIC:
				return Vocab.TextLevelPackClassic[Vocab.Lang];
			case LevelPack.PACK_NEW_YEAR:
				return Vocab.TextLevelPackNewYear[Vocab.Lang];
			case LevelPack.PACK_SPRING:
				return Vocab.TextLevelPackSpring[Vocab.Lang];
			case LevelPack.PACK_SUMMER:
				return Vocab.TextLevelPackSummer[Vocab.Lang];
			case LevelPack.PACK_AUTUMN:
				return Vocab.TextLevelPackAutumn[Vocab.Lang];
			case LevelPack.PACK_WINTER:
				return Vocab.TextLevelPackWinter[Vocab.Lang];
			case LevelPack.PACK_PEARL:
				return Vocab.TextLevelPackPearl[Vocab.Lang];
			case LevelPack.PACK_BIG_ADVENTURE:
				return Vocab.TextLevelPackBigAdventure[Vocab.Lang];
		}
		
		return "";
	}
	public static TextureRegion 	GetAdventurePackTexture(int pack)
	{
		// The initialiser runs before the switch, so whichever region is returned has been set up.
		Textures.InitializeTextureAdventures();
		
		switch (pack) {
			case LevelPack.PACK_CLASSIC:
			// Winter shares the classic artwork.
			case LevelPack.PACK_WINTER:
				return TextureAdventures.TexAdventureClassic;
			case LevelPack.PACK_NEW_YEAR:
				return TextureAdventures.TexAdventureNewYear;
			case LevelPack.PACK_SPRING:
				return TextureAdventures.TexAdventureSpring;
			case LevelPack.PACK_SUMMER:
				return TextureAdventures.TexAdventureSummer;
			case LevelPack.PACK_AUTUMN:
				return TextureAdventures.TexAdventureAutumn;
			case LevelPack.PACK_PEARL:
				return TextureAdventures.TexAdventurePearl;
		}
		
		// Big adventure and unknown ids also get the classic artwork.
		return TextureAdventures.TexAdventureClassic;
	}
	public static TextureRegion		GetBlockTexture(int blockType)
	{
		//Different textures for different level packs
		if(LevelSettings.LevelPackId == LevelPack.PACK_SPRING || LevelSettings.LevelPackId == LevelPack.PACK_SUMMER)
		{
			// Spring and summer both use the spring block set, which is loaded on demand here;
			// blockType 0, 1 and 2 map to weak, medium and hard.
			Textures.InitializeSeasonBarriersTextures();
			if(blockType == 0)
				return TextureGridObjects.TexBlockWeakSpring;
			else if(blockType == 1)
				return TextureGridObjects.TexBlockMediumSpring;
			else if(blockType == 2)
				return TextureGridObjects.TexBlockHardSpring;
		}
		else
		{
			if(blockType == 0)
				return TextureGridObjects.TexBlockWeak;
			else if(blockType == 1)
				return TextureGridObjects.TexBlockMedium;
			else if(blockType == 2)
				return TextureGridObjects.TexBlockHard;
		}
		
		// Reached for any blockType outside 0 to 2, in either branch.
		return null;
	}
	public static ArrayList<Texture>	GetBlockTextureCuts()
	{
		//One cuts for all level packs except...
		if(LevelSettings.LevelPackId == LevelPack.PACK_SPRING || LevelSettings.LevelPackId == LevelPack.PACK_SUMMER)
		{
			// Spring and summer have no block cut textures, so callers receive null for these
			// packs.
			return null;
		}
		
		TextureCuts.CheckBlockCuts();
		return TextureCuts.BlockCuts;
	}
	public static String GetCurrentLevelPackBackground()
	{
		return GetLevelPackBackground(LevelSettings.LevelPackId);
	}
	/**
	 * Always the winter background, whatever the current pack is.
	 */
	public static String GetCurrentSeasonLevelPackBackground()
	{
		return GetLevelPackBackground(LevelPack.PACK_WINTER);
	}
	public static int		GetIceLayer(int iceType)
	{
		// The same layer for every ice type.
		return 2;
	}
	public static TextureRegion	GetIceTexture(int iceType)
	{
		// Only summer has its own ice set, loaded on demand; every other pack, spring included,
		// uses the default ice.
		if(LevelSettings.LevelPackId == LevelPack.PACK_SUMMER)
		{
			Textures.InitializeSeasonBarriersTextures();
			if(iceType == 0)
				return TextureGridObjects.TexIceWeakSummer;
			else if(iceType == 1)
				return TextureGridObjects.TexIceHardSummer;
		}
		else
		{
			if(iceType == 0)
				return TextureGridObjects.TexIceWeak;
			else if(iceType == 1)
				return TextureGridObjects.TexIceHard;
		}
		
		// Reached for an iceType other than 0 or 1.
		return null;
	}
	public static ArrayList<Texture>	GetIceTextureCuts()
	{
		// This mirrors GetIceTexture: summer gets no cuts and returns null, and every other pack
		// gets the shared ice cuts.
		if(LevelSettings.LevelPackId != LevelPack.PACK_SUMMER)
		{
			TextureCuts.CheckIceCuts();
			return TextureCuts.IceCuts;
		}
		
		return null;
	}
	public static String GetLevel(int pack, int level)
	{
		// Each pack returns its level as a String from its own class, indexed by level.
		switch (pack)
		{
			case LevelPack.PACK_CLASSIC:
				return LevelPackClassic.GetLevel(level);
			case LevelPack.PACK_NEW_YEAR:
				return LevelPackNewYear.GetLevel(level);
			case LevelPack.PACK_SPRING:
				return LevelPackSpring.GetLevel(level);
			case LevelPack.PACK_SUMMER:
				return LevelPackSummer.GetLevel(level);
			case LevelPack.PACK_AUTUMN:
				return LevelPackAutumn.GetLevel(level);
			case LevelPack.PACK_WINTER:
				return LevelPackWinter.GetLevel(level);
			case LevelPack.PACK_PEARL:
				return LevelPackPearl.GetLevel(level);
			case LevelPack.PACK_BIG_ADVENTURE:
				return LevelPackBigAdventure.GetLevel(level);
		}
		
		// An unknown pack throws an Error here instead of falling back to a default like the other
		// lookups.
		throw new Error("GetLevel error Pack");
	}
	public static String	GetLevelPackBackground(int pack)
	{
		switch (pack) {
			case LevelPack.PACK_SPRING:
				return "backgrounds/BackgroundSpring.jpg";
			case LevelPack.PACK_SUMMER:
				return "backgrounds/BackgroundSummer.jpg";
			case LevelPack.PACK_AUTUMN:
				return "backgrounds/BackgroundAutumn.jpg";
		}
		
		// Classic, new year, winter, pearl, big adventure and unknown ids all share the winter
		// background.
		return "backgrounds/BackgroundWinter.jpg";
	}
	public static int		GetLevelsNum(int pack)
	{
		switch (pack) {
			case LevelPack.PACK_CLASSIC:
				return 225;
			case LevelPack.PACK_NEW_YEAR:
				return 120;
			case LevelPack.PACK_SPRING:
				return 1485;
			case LevelPack.PACK_SUMMER:
				return 1785;
			case LevelPack.PACK_AUTUMN:
				return 930;
			case LevelPack.PACK_WINTER:
				return 1590;
			case LevelPack.PACK_PEARL:
				return 300;
			case LevelPack.PACK_BIG_ADVENTURE:
				return 1095;
		}
		
		// Unknown packs report zero levels.
		return 0;
	}
	public static TextureRegion GetPearlTexture(int level)
	{
		// Pearls look the same in every pack: level 0 is weak, 1 is hard, and anything else gives
		// null.
		if(level == 0)
			return TextureGridObjects.TexPearlWeak;
		else if(level == 1)
			return TextureGridObjects.TexPearlHard;
		
		return null;
	}
	public static boolean	IsPackCompleted(int pack)
	{
		// The last level id is taken as the count minus one. For example, classic's 225 levels end
		// at id 224, so the pack counts as completed once the last completed id reaches 224.
		return (PlayerData.Get().GetLastCompletedLevelId(pack) >= GetLevelsNum(pack)-1);
	}
	public static Texture	LoadPackTextureImmediately(int pack)
	{
		String path = null;
		
		// This loads the image synchronously by path instead of returning a prepared region.
		// Winter again shares the classic image, and big adventure or an unknown id leaves path
		// null, so the method returns null.
		switch (pack) {
			case LevelPack.PACK_CLASSIC:
			case LevelPack.PACK_WINTER:
				path = "adventures/Classic.png";
				break;
			case LevelPack.PACK_NEW_YEAR:
				path = "adventures/NewYear.png";
				break;
			case LevelPack.PACK_SPRING:
				path = "adventures/Spring.png";
				break;
			case LevelPack.PACK_SUMMER:
				path = "adventures/Summer.png";
				break;
			case LevelPack.PACK_AUTUMN:
				path = "adventures/Autumn.png";
				break;
			case LevelPack.PACK_PEARL:
				path = "adventures/Pearl.png";
				break;
		}
		
		if(path != null)
			return Textures.LoadAndGetTextureImmediately(path);
		
		return null;
	}
}
