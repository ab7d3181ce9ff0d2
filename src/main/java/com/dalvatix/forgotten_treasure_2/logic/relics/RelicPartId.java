package com.dalvatix.forgotten_treasure_2.logic.relics;

import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Relic part ids, 0 to 3: the indexes of PlayerData's relic part counts ("relictpart" + id) and
 * the keys of RelicId.GetRelicCost, in the order of Vocab's part names.
 */
public class RelicPartId
{
    public static final int ID_RUNE = 0;
    public static final int ID_JEWEL = 1;
    public static final int ID_GOLD = 2;
    public static final int ID_DUST = 3;

    /**
     * An unknown id gives null.
     */
    public static TextureRegion GetRelicPartTexture(int relicPartId)
    {
        switch (relicPartId)
        {
            case ID_RUNE: return TextureInterface.TexRelicPartRune;
            case ID_JEWEL: return TextureInterface.TexRelicPartJewel;
            case ID_GOLD: return TextureInterface.TexRelicPartGold;
            case ID_DUST: return TextureInterface.TexRelicPartDust;
        }
        return null;
    }
}
