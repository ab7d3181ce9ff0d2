/*
 * Estimates how many turns a level allows from its ':'-separated data string. CalculateTurns reads
 * key/value pairs and adds turns for the score target (key "0") and the barrier grid (key "3",
 * priced cell by cell in CalculateTurnsPerBarriers). It then flattens any total above TURNS_CAP
 * with a power curve whose exponent falls as levelPassages grows, applies a minimum, and adds
 * extra turns for early classic story levels. The result depends on LevelSettings grid size and
 * current level, so those must be set first.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.barriers.BarrierId;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;

public class AdaptiveDifficult {
    public static final int TURNS_CAP = 10;
    public static final float TURNS_COEF_AFTER_CAP = 0.78f;
    /**
     * Each passage lowers the curve exponent by 0.01, and nothing stops it from reaching zero or
     * going below.
     */
    public static final float TURNS_PER_DIFFICULT_COEF = 0.01f;
    public static final int START_DIFFICULT = 10;
    public static final  int MIN_DIFFICULT = 8;
    public static final int MAX_TURNS_FOR_SCORE = 24;
    public static final int DEFAULT_SCORE_FOR_TURN = 3000;
    public static final int LEVEL_CURVE_COUNT = 5;


    /**
     * data is read row by row and needs at least GridWidth*GridHeight characters; a shorter string
     * throws from charAt, and CalculateTurns catches that and falls back to 25. Unlisted codes add
     * nothing.
     */
    private int CalculateTurnsPerBarriers(String data)
    {
        float numTurns = 0;

        //читаем количество барьеров
        for (int y = 0; y< LevelSettings.GridHeight; y++)
        {
            for (int x = 0; x< LevelSettings.GridWidth; x++) {
                float turnsForBarrier = 0;
                char typeId = data.charAt(y * LevelSettings.GridWidth + x);
                switch (typeId) {
                    case BarrierId.BLOCK_WEAK:
                    case BarrierId.CHAIN:
                        turnsForBarrier = 0.9f;
                        break;
                    case BarrierId.RELICT_FALL:
                        // Relic cost grows with distance from the bottom row: with GridHeight 9,
                        // row 0 costs 9/2+1 = 5.5 and row 8 costs 1.5.
                        turnsForBarrier = (LevelSettings.GridHeight - y) / 2.0f + 1;
                        if (turnsForBarrier < 1)
                            turnsForBarrier = 1;
                        break;
                    case BarrierId.PEARL_WEAK:
                        turnsForBarrier = 1;
                        break;
                    case BarrierId.ICE_WEAK:
                        turnsForBarrier = 0.8f;
                        break;
                    case BarrierId.ICE_MEDIUM:
                        turnsForBarrier = 1.8f;
                        break;
                    case BarrierId.CHAIN_ICE_WEAK:
                    case BarrierId.BLOCK_MEDIUM:
                        turnsForBarrier = 1.9f;
                        break;
                    case BarrierId.BUTTON:
                        turnsForBarrier = 2;
                        break;
                    case BarrierId.CHAIN_MEDIUM_ICE:
                        turnsForBarrier = 2.8f;
                        break;
                    case BarrierId.BLOCK_HARD:
                        turnsForBarrier = 2.7f;
                        break;
                    case BarrierId.PEARL_HARD:
                        turnsForBarrier = 2;
                        break;
                }
                if (turnsForBarrier > 0)
                    numTurns +=  turnsForBarrier;
            }
        }
        // Rounds up once after summing, so a total of 3.7 turns becomes 4.
        return (int)Math.ceil(numTurns);
    }

    public int CalculateTurns(String levelData, int levelPassages)
    {
        //пример - 0:400:5:30:1:R15R:4:30:colbard*
        int numTurns = 10;

        try {
            String[] dataArr = levelData.split(":");

            // Elements are read in pairs, so an odd trailing element is ignored; in the sample,
            // "colbard*" is dropped and keys 5, 1 and 4 add nothing.
            for (int i = 0; i < dataArr.length / 2; i++) {
                String dataType = dataArr[i * 2];
                if (dataType.equals("0")) {
                    String value = dataArr[i * 2 + 1];
                    int intValue = Integer.parseInt(value);
                    // Integer division: 45000 gives 15 and 400 gives 0; any score of 72000 or more
                    // hits the cap of 24.
                    int turnsPerScore = intValue / DEFAULT_SCORE_FOR_TURN;
                    if (turnsPerScore > MAX_TURNS_FOR_SCORE)
                        turnsPerScore = MAX_TURNS_FOR_SCORE;
                    numTurns += turnsPerScore;
                } else if (dataType.equals("3")) {
                    String value = dataArr[i * 2 + 1];
                    int barrierTurns = CalculateTurnsPerBarriers(value);
                    numTurns += barrierTurns;
                }
            }
            if (numTurns > TURNS_CAP)
            {
                float rest = numTurns - TURNS_CAP;
                float coef = TURNS_COEF_AFTER_CAP - levelPassages * TURNS_PER_DIFFICULT_COEF;
                // Worked example: a total of 30 with 0 passages leaves a rest of 20, and 20^0.78 ≈
                // 10.35, truncated to 10, gives 20; with 10 passages the exponent is 0.68 and the
                // result is 7 + 10 = 17.
                numTurns = (int)Math.pow(rest, coef) + TURNS_CAP;
            }

            // The floor is applied after the curve, so a level with no score or barrier entries
            // gets 10.
            if (numTurns < MIN_DIFFICULT)
                numTurns = MIN_DIFFICULT;

            //extra turns for the first levels of the first pack
            if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY && LevelSettings.LevelPackId == LevelPack.PACK_CLASSIC && LevelSettings.LevelId < 60)
            {
                // Integer division gives LevelId 0 → +16 and LevelId 59 → 16 − 9 = +7.
                numTurns += (16 - LevelSettings.LevelId/6);
            }
        }
        catch (Exception ex)
        {
            // Any parse, index or null failure in the data gives a fixed 25 turns.
            ex.printStackTrace();
            numTurns = 25;
        }

        return numTurns;
    }

}
