/*
 * Maps the expedition bonus type constants 1 to 7 to what is shown for each bonus: a full
 * description, a short description and an icon. Each lookup is a static switch over the same seven
 * constants, so a new type needs a case in all three methods. Text comes from Vocab arrays indexed
 * by Vocab.Lang, and icons come from the expedition treasure texture array.
 */
package com.dalvatix.forgotten_treasure_2.logic.game_modes.expeditions;

import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureExpeditionTreasures;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

// Интерфейс для получения данных по бонусам путешествий (описание, пиктограмма)
public class ExpeditionBonusType
{
	// Бонус дополнительных ходов в уровне
	public static final int TYPE_ADDITIONAL_TURNS							= 1;
	
	// Бонус сбора бриллиантов на старте уровня
	public static final int TYPE_COLLECT_GEMS_ON_LEVEL_START				= 2;
	
	// Бонус сбора бриллиантов каждые несколько ходов
	public static final int TYPE_COLLECT_GEMS_EACH_TURNS					= 3;
	
	// Бонус появления цветного бонуса на старте
	public static final int TYPE_COLOR_BONUS_AT_START						= 4;
	
	// Бонус появления бонуса-взрыва на старте
	public static final int TYPE_SPLASH_BONUS_AT_START						= 5;
	
	// Бонус появления бонуса-молнии на старте
	public static final int TYPE_LIGHTNING_BONUS_AT_START					= 6;
	
	// Бонус сбора дополнительного бриллианта при совпадении
	public static final int TYPE_COLLECT_ADDITIONAL_GEM_ON_MATCH				= 7;
	
	// Выдает описание бонуса по его типу
	public static String GetBonusDescription(int bonusType)
	{
		// Each case picks an array by bonus type and then indexes it by Vocab.Lang, so every such
		// array needs an entry for each language index. For example, type 3 returns the
		// current-language entry of TextExpeditionBonusCollectGemsOnTurnsDescription.
		switch(bonusType)
		{
		case TYPE_ADDITIONAL_TURNS:
			return Vocab.TextExpeditionBonusTurnsDescription[Vocab.Lang];
		case TYPE_COLLECT_GEMS_ON_LEVEL_START:
			return Vocab.TextExpeditionBonusCollectGemsOnStartDescription[Vocab.Lang];	
		case TYPE_COLLECT_GEMS_EACH_TURNS:
			return Vocab.TextExpeditionBonusCollectGemsOnTurnsDescription[Vocab.Lang];
		case TYPE_COLOR_BONUS_AT_START:
			return Vocab.TextExpeditionBonusColorBonusOnStartDescription[Vocab.Lang];
		case TYPE_SPLASH_BONUS_AT_START:
			return Vocab.TextExpeditionBonusSplashBonusOnStartDescription[Vocab.Lang];
		case TYPE_LIGHTNING_BONUS_AT_START:
			return Vocab.TextExpeditionBonusLightningBonusOnStartDescription[Vocab.Lang];
		// Type 7 reads the singular CollectGemsOnTurn array, which is separate from the
		// CollectGemsOnTurns array used by type 3.
		case TYPE_COLLECT_ADDITIONAL_GEM_ON_MATCH:
			return Vocab.TextExpeditionBonusCollectGemsOnTurnDescription[Vocab.Lang];
		}
		
		// Unknown types such as 0 or 8 return an empty string rather than null.
		return "";
	}
	
	// Выдает краткое описание бонуса по его типу
	public static String GetBonusShortDescription(int bonusType)
	{
		// Matches GetBonusDescription case for case but reads the ShortDescription arrays, so the
		// two switches must change together.
		switch(bonusType)
		{
		case TYPE_ADDITIONAL_TURNS:
			return Vocab.TextExpeditionBonusTurnsShortDescription[Vocab.Lang];
		case TYPE_COLLECT_GEMS_ON_LEVEL_START:
			return Vocab.TextExpeditionBonusCollectGemsOnStartShortDescription[Vocab.Lang];	
		case TYPE_COLLECT_GEMS_EACH_TURNS:
			return Vocab.TextExpeditionBonusCollectGemsOnTurnsShortDescription[Vocab.Lang];
		case TYPE_COLOR_BONUS_AT_START:
			return Vocab.TextExpeditionBonusColorBonusOnStartShortDescription[Vocab.Lang];
		case TYPE_SPLASH_BONUS_AT_START:
			return Vocab.TextExpeditionBonusSplashBonusOnStartShortDescription[Vocab.Lang];
		case TYPE_LIGHTNING_BONUS_AT_START:
			return Vocab.TextExpeditionBonusLightningBonusOnStartShortDescription[Vocab.Lang];
		case TYPE_COLLECT_ADDITIONAL_GEM_ON_MATCH:
			return Vocab.TextExpeditionBonusCollectGemsOnTurnShortDescription[Vocab.Lang];
		}
		
		return "";
	}
	
	// Выдает текстуру по типу бонуса
	public static TextureRegion GetBonusTexture(int bonusType)
	{
		// Initialization runs before the switch, so it happens before any return reads
		// TexTreasures.
		Textures.InitializeExpeditionTextures();
		switch(bonusType)
		{
		// Icons use fixed TexTreasures indices rather than the type number. Type 1 reads index 4,
		// type 4 reads index 8 and type 7 reads index 14, so the array needs at least 15 entries.
		case TYPE_ADDITIONAL_TURNS:
			return TextureExpeditionTreasures.TexTreasures[4];
		case TYPE_COLLECT_GEMS_ON_LEVEL_START:
			return TextureExpeditionTreasures.TexTreasures[5];
		case TYPE_COLLECT_GEMS_EACH_TURNS:
			return TextureExpeditionTreasures.TexTreasures[6];
		case TYPE_COLOR_BONUS_AT_START:
			return TextureExpeditionTreasures.TexTreasures[8];
		case TYPE_SPLASH_BONUS_AT_START:
			return TextureExpeditionTreasures.TexTreasures[9];
		case TYPE_LIGHTNING_BONUS_AT_START:
			return TextureExpeditionTreasures.TexTreasures[11];
		case TYPE_COLLECT_ADDITIONAL_GEM_ON_MATCH:
			return TextureExpeditionTreasures.TexTreasures[14];
		}
		// Unmatched types get TextureInterface.TexFade instead of null.
		return TextureInterface.TexFade;
	}
}
