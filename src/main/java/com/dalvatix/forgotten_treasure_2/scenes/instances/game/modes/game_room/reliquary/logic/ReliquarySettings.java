/*
 * Static settings for the reliquary pairs game, shared by every caller through mutable static
 * fields. SetDifficult stores the chosen difficulty and resizes the grid, and GetReward() then
 * reads that stored difficulty. The other lookups take a difficulty value and return its reward,
 * its unlock threshold (checked against the player's unlocked relic count) or a localized title.
 * Values other than the three constants fall back to zero rewards, a zero threshold, an empty
 * title and the easy grid size.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.logic;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class ReliquarySettings {
    public static final int DIFFICULT_EASY = 0;
    public static final int DIFFICULT_NORMAL = 1;
    public static final int DIFFICULT_HARD = 2;

    public static float Size = 100;

    /**
     * Grid columns and rows; they change only through SetDifficult, so the 8x6 start values hold
     * until it is called.
     */
    public static int Width = 8;
    public static int Height = 6;

    public static int Difficult = DIFFICULT_EASY;

    /**
     * Reward grows by one per difficulty step: easy 1, normal 2, hard 3; unknown values earn 0.
     */
    public static int GetReward(int difficult) {
        switch (difficult) {
            case DIFFICULT_EASY:
                return 1;
            case DIFFICULT_NORMAL:
                return 2;
            case DIFFICULT_HARD:
                return 3;
            default:
                return 0;
        }
    }

    public static int GetReward() {
        return GetReward(Difficult);
    }

    public static void SetDifficult(int difficult) {
        Difficult = difficult;

        // Cell counts are 5x4=20, 6x6=36 and 8x6=48, each even, so the grid splits into whole
        // pairs.
        switch (Difficult) {
            case DIFFICULT_EASY:
                Width = 5;
                Height = 4;
                break;
            case DIFFICULT_NORMAL:
                Width = 6;
                Height = 6;
                break;
            case DIFFICULT_HARD:
                Width = 8;
                Height = 6;
                break;
            default:
                Width = 5;
                Height = 4;
                break;
        }
    }

    /**
     * Each threshold is half that difficulty's cell count: 20/2=10, 36/2=18, 48/2=24.
     */
    public static int GetCountOfRelicsToUnlockDifficult(int difficult) {
        switch (difficult) {
            case DIFFICULT_EASY:
                return 10;
            case DIFFICULT_NORMAL:
                return 18;
            case DIFFICULT_HARD:
                return 24;
        }

        return 0;
    }

    public static boolean IsDifficultUnlocked(int difficult) {
        // Easy is open from the start and skips the player data lookup.
        if (difficult == DIFFICULT_EASY) {
            return true;
        }

        return PlayerData.Get().GetUnlockedRelicCount() >= GetCountOfRelicsToUnlockDifficult(difficult);
    }

    public static String GetDifficultTitle(int difficult) {
        switch (difficult) {
            case DIFFICULT_EASY:
                return Vocab.TextEasy[Vocab.Lang];
            case DIFFICULT_NORMAL:
                return Vocab.TextNormal[Vocab.Lang];
            case DIFFICULT_HARD:
                return Vocab.TextHard[Vocab.Lang];
        }

        // An unknown difficulty gets an empty title.
        return "";
    }
}
