/*
 * Tracks progress through a Christmas collection of 25 items, unlocked by stars earned on levels.
 * Progress is not stored; it is recomputed from the player's level ratings as total stars divided
 * by 12. The only stored value, the last item id, is compared with the current one to detect a new
 * unlock. Texture lookups and progress strings map item ids onto groups: balls 1–7, gifts 8–12,
 * lollipops 13–19, snowman 20, garlands 21–24 and star 25.
 */
package com.dalvatix.forgotten_treasure_2.objects.christmas;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ChristmasData
{
    /**
     * The clamp in GetCurrentItemId and the texture switch use the literal 25, matching this
     * count.
     */
    public final static int NUM_OF_ITEMS = 25;
    public final static int STARS_PER_ITEM = 12;

    //Синглтон
    private static ChristmasData _Instance = null;
    /**
     * Lazy singleton; after Dispose the next Get builds a new instance with last item id 0.
     */
    public static ChristmasData Get()
    {
        if (_Instance == null)
            _Instance = new ChristmasData();
        return _Instance;
    }
    public static void Dispose()
    {
        _Instance = null;
    }

    /**
     * Id already shown to the player, the baseline for CheckNewItem.
     */
    private int _LastItemId = 0;

    //Приватные методы
    private int CalculateStarsNum()
    {
        // Sums the ratings of levels 0 to 119 in pack 1 as the star total.
        int res = 0;
        //Звёздочки
        for (int i = 0; i < 120; i++)
        {
            res += PlayerData.Get().GetLevelRating(1, i);
        }

        return res;
    }
    private int GetCurrentItemId()
    {
        // Example: 150 stars / 12 = 12 gives item 12. The result is kept within 0 to 25.
        int id = CalculateStarsNum() / STARS_PER_ITEM;

        if (id < 0)
            id = 0;
        if (id > 25)
            return 25;

        return id;
    }

    //Публичные методы
    public void Initialize()
    {
        InitLastItem();
    }

    public void InitLastItem()
    {
        _LastItemId = GetCurrentItemId();
    }
    public boolean CheckNewItem()
    {
        if (GetCurrentItemId() > _LastItemId)
            return true;

        return false;
    }
    /**
     * Returns the current id, not last + 1, so if several thresholds were passed at once the ids
     * in between are skipped.
     */
    public int GetNewItem()
    {
        _LastItemId = GetCurrentItemId();

        PlayerData.Get().SaveLocalData();

        return _LastItemId; //Возвратить номер нового предмета
    }
    /**
     * Christmas textures are initialized before lookup; id 0 and ids outside 1–25 return null.
     */
    public TextureRegion GetItemTexture(int n)
    {
        Textures.InitializeChristmasTextures();

        switch(n)
        { //Выбор текстуры в зависимости от номера предмета
            case 1: case 2: case 3: case 4: case 5: case 6: case 7: return TextureInterface.TexItemChristmasBall;
            case 8: return TextureInterface.TexItemChristmasGiftA;
            case 9: return TextureInterface.TexItemChristmasGiftB;
            case 10: return TextureInterface.TexItemChristmasGiftC;
            case 11: return TextureInterface.TexItemChristmasGiftD;
            case 12: return TextureInterface.TexItemChristmasGiftE;
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: return TextureInterface.TexItemChristmasLollipop;
            case 20: return TextureInterface.TexChristmasSnowman;
            case 21: case 22: case 23: case 24: return TextureInterface.TexItemChristmasGarland;
            case 25: return TextureInterface.TexChristmasStar;
        }
        return null;
    }
    public void SetLastItemId(int item)
    {
        _LastItemId = item;
    }
    /**
     * Gives progress within the item's group. Example: item 10 gives "3/5" and item 15 gives
     * "3/7"; items 20, 25 and ids outside 1–25 give "1/1".
     */
    public String GetCollectedPartsString(int item)
    {
        int collected = 1, total = 1;

        if (item >= 1 && item <= 7)
        {
            collected = item;
            total = 7;
        }
        if (item >= 8 && item <= 12)
        {
            collected = item - 7;
            total = 5;
        }
        if (item >= 13 && item <= 19)
        {
            collected = item - 12;
            total = 7;
        }
        if (item >= 21 && item <= 24)
        {
            collected = item - 20;
            total = 4;
        }

        return collected + "/" + total;
    }

    //Проверка флагов
    public boolean IsBallsCollected()
    {
        return  GetCurrentItemId() >= 7;
    }
    public boolean IsGiftsCollected()
    {
        return  GetCurrentItemId() >= 12;
    }
    public boolean IsLollipopsCollected()
    {
        return  GetCurrentItemId() >= 19;
    }
    public boolean IsSnowmanCollected()
    {
        return  GetCurrentItemId() >= 20;
    }
    public boolean IsGarlandsCollected()
    {
        return  GetCurrentItemId() >= 24;
    }
    public boolean IsStarCollected()
    {
        return  GetCurrentItemId() >= 25;
    }
}
