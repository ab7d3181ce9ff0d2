/*
 * Maps each treasure id to its part count and to a new TreasureInfo with textures, a name in the
 * current Vocab.Lang and a layout for every part. Each SetPart call gives a part index, centre X
 * and Y coefficients and a width coefficient, which TreasureImage passes to SetCenterCoef and
 * ScaleToWidth.
 */
package com.dalvatix.forgotten_treasure_2.objects.treasures;

import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureTreasures;

public class TreasureInfoFactory
{
    /**
     * TreasureData uses these counts for part progress, while TreasureImage judges completeness by
     * TreasureInfo.GetNumOfParts, which is the part texture count, so for each id the two must be
     * equal.
     */
    public static int GetCountOfTreasureParts(int treasureId)
    {
        switch (treasureId)
        {
            case TreasureId.ID_SKULL:
                return 6;
            case TreasureId.ID_GOBLET:
                return 6;
            case TreasureId.ID_CAT:
                return 7;
            case TreasureId.ID_COLUMN:
                return 5;
            case TreasureId.ID_SHIELD:
                return 6;
            case TreasureId.ID_DRAGON:
                return 6;
            case TreasureId.ID_SNAKE:
                return 7;
            case TreasureId.ID_BUTTERFLY:
                return 7;
            case TreasureId.ID_MEDALLION:
                return 7;
            default:
                // Reached only for ids outside 0 to 8; TreasureData asks only for ids below
                // NUM_OF_TREASURES.
                return 1;
        }
    }

    public static TreasureInfo GetTreasureInfo(int treasureId)
    {
        // Builds a new object on every call, so the name follows the language set at that moment.
        switch (treasureId)
        {
            case TreasureId.ID_SKULL:
            {
                // The Vocab name arrays are indexed by the current language.
                TreasureInfo treasure = new TreasureInfo(TextureTreasures.TexTreasureSkull, TextureTreasures.TexTreasureSkullParts, Vocab.TextTreasureSkullName[Vocab.Lang]);

                // Skull part 0 gets centre coefficients 0.705 and 0.565 and width coefficient
                // 0.505; indices 0 to 5 fill all six slots counted above.
                treasure.SetPart(0, 0.705f, 0.565f, 0.505f);
                treasure.SetPart(1, 0.47f, 0.175f, 0.48f);
                treasure.SetPart(2, 0.44f, 0.79f, 0.7f);
                treasure.SetPart(3, 0.24f, 0.4f, 0.365f);
                treasure.SetPart(4, 0.575f, 0.38f, 0.7f);
                treasure.SetPart(5, 0.36f, 0.54f, 0.6f);

                return treasure;
            }
            case TreasureId.ID_GOBLET:
            {
                TreasureInfo treasure = new TreasureInfo(TextureTreasures.TexTreasureGoblet, TextureTreasures.TexTreasureGobletParts, Vocab.TextTreasureGobletName[Vocab.Lang]);

                // The goblet parts all have x coefficients near 0.5 and differ mainly in y, from
                // 0.107 to 0.88; the six slots match its count of 6.
                treasure.SetPart(0, 0.505f, 0.88f, 0.625f);
                treasure.SetPart(1, 0.51f, 0.465f, 0.43f);
                treasure.SetPart(2, 0.5f, 0.66f, 0.28f);
                treasure.SetPart(3, 0.5f, 0.107f, 0.767f);
                treasure.SetPart(4, 0.5f, 0.287f, 0.785f);
                treasure.SetPart(5, 0.5f, 0.275f, 0.855f);

                return treasure;
            }
            case TreasureId.ID_CAT:
            {
                TreasureInfo treasure = new TreasureInfo(TextureTreasures.TexTreasureCat, TextureTreasures.TexTreasureCatParts, Vocab.TextTreasureCatName[Vocab.Lang]);

                // The cat fills seven slots, indices 0 to 6, matching its count of 7.
                treasure.SetPart(0, 0.313f, 0.665f, 0.48f);
                treasure.SetPart(1, 0.79f, 0.65f, 0.29f);
                treasure.SetPart(2, 0.3f, 0.24f, 0.465f);
                treasure.SetPart(3, 0.56f, 0.735f, 0.435f);
                treasure.SetPart(4, 0.3f, 0.4f, 0.41f);
                treasure.SetPart(5, 0.295f, 0.127f, 0.483f);
                treasure.SetPart(6, 0.29f, 0.19f, 0.32f);

                return treasure;
            }
            case TreasureId.ID_COLUMN:
            {
                TreasureInfo treasure = new TreasureInfo(TextureTreasures.TexTreasureColumn, TextureTreasures.TexTreasureColumnParts, Vocab.TextTreasureColumnName[Vocab.Lang]);

                // The column's five parts all have x coefficients of 0.5 or 0.505, and part 4 is
                // the smallest, with width coefficient 0.25.
                treasure.SetPart(0, 0.505f, 0.87f, 0.725f);
                treasure.SetPart(1, 0.5f, 0.37f, 0.87f);
                treasure.SetPart(2, 0.5f, 0.61f, 0.56f);
                treasure.SetPart(3, 0.5f, 0.275f, 0.84f);
                treasure.SetPart(4, 0.5f, 0.1f, 0.25f);

                return treasure;
            }
            case TreasureId.ID_SHIELD:
            {
                TreasureInfo treasure = new TreasureInfo(TextureTreasures.TexTreasureShield, TextureTreasures.TexTreasureShieldParts, Vocab.TextTreasureShieldName[Vocab.Lang]);

                // Shield part 4 takes width coefficient 1, the largest of any part here; there are
                // six parts in all.
                treasure.SetPart(0, 0.62f, 0.67f, 0.335f);
                treasure.SetPart(1, 0.356f, 0.372f, 0.305f);
                treasure.SetPart(2, 0.38f, 0.68f, 0.37f);
                treasure.SetPart(3, 0.616f, 0.364f, 0.33f);
                treasure.SetPart(4, 0.5f, 0.535f, 1f);
                treasure.SetPart(5, 0.5f, 0.11f, 0.335f);

                return treasure;
            }
            case TreasureId.ID_DRAGON:
            {
                TreasureInfo treasure = new TreasureInfo(TextureTreasures.TexTreasureDragon, TextureTreasures.TexTreasureDragonParts, Vocab.TextTreasureDragonName[Vocab.Lang]);

                // The dragon fills six slots, 0 to 5, as its count says.
                treasure.SetPart(0, 0.643f, 0.55f, 0.523f);
                treasure.SetPart(1, 0.534f, 0.81f, 0.64f);
                treasure.SetPart(2, 0.565f, 0.52f, 0.73f);
                treasure.SetPart(3, 0.31f, 0.445f, 0.5f);
                treasure.SetPart(4, 0.6f, 0.21f, 0.62f);
                treasure.SetPart(5, 0.335f, 0.327f, 0.47f);

                return treasure;
            }
            case TreasureId.ID_SNAKE:
            {
                TreasureInfo treasure = new TreasureInfo(TextureTreasures.TexTreasureSnake, TextureTreasures.TexTreasureSnakeParts, Vocab.TextTreasureSnakeName[Vocab.Lang]);

                // The snake, butterfly and medallion each set seven slots, 0 to 6, matching their
                // counts of 7.
                treasure.SetPart(0, 0.75f, 0.825f, 0.46f);
                treasure.SetPart(1, 0.35f, 0.45f, 0.38f);
                treasure.SetPart(2, 0.63f, 0.205f, 0.395f);
                treasure.SetPart(3, 0.385f, 0.87f, 0.5f);
                treasure.SetPart(4, 0.575f, 0.625f, 0.445f);
                treasure.SetPart(5, 0.265f, 0.735f, 0.3f);
                treasure.SetPart(6, 0.27f, 0.15f, 0.58f);

                return treasure;
            }
            case TreasureId.ID_BUTTERFLY:
            {
                TreasureInfo treasure = new TreasureInfo(TextureTreasures.TexTreasureButterfly, TextureTreasures.TexTreasureButterflyParts, Vocab.TextTreasureButterflyName[Vocab.Lang]);

                treasure.SetPart(0, 0.54f, 0.85f, 0.44f);
                treasure.SetPart(1, 0.805f, 0.75f, 0.35f);
                treasure.SetPart(2, 0.27f, 0.555f, 0.515f);
                treasure.SetPart(3, 0.565f, 0.28f, 0.215f);
                treasure.SetPart(4, 0.52f, 0.64f, 0.27f);
                treasure.SetPart(5, 0.335f, 0.22f, 0.305f);
                treasure.SetPart(6, 0.77f, 0.47f, 0.425f);

                return treasure;
            }
            case TreasureId.ID_MEDALLION:
            {
                TreasureInfo treasure = new TreasureInfo(TextureTreasures.TexTreasureMedallion, TextureTreasures.TexTreasureMedallionParts, Vocab.TextTreasureMedallionName[Vocab.Lang]);

                // A SetPart index at or past the part texture count would throw
                // ArrayIndexOutOfBoundsException, because the layout array is sized from the
                // textures.
                treasure.SetPart(0, 0.645f, 0.74f, 0.52f);
                treasure.SetPart(1, 0.34f, 0.63f, 0.405f);
                treasure.SetPart(2, 0.525f, 0.17f, 0.495f);
                treasure.SetPart(3, 0.44f, 0.435f, 0.45f);
                treasure.SetPart(4, 0.81f, 0.404f, 0.328f);
                treasure.SetPart(5, 0.2f, 0.4f, 0.335f);
                treasure.SetPart(6, 0.608f, 0.51f, 0.375f);

                return treasure;
            }
        }
        // Returns null for any id without a case; TreasureImage dereferences the result, so pass
        // only ids 0 to 8.
        return null;
    }
}
