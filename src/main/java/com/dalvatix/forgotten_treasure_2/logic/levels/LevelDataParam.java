/*
 * Keys of the level data string; AdaptiveDifficult compares "0" and "3" as literals, so those
 * values must stay in step.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels;

public class LevelDataParam {
    public static final String SCORE = "0";
    public static final String TYPE_TIME = "1";
    public static final String TYPE_TIME_RESTORE_PER_SCORE = "2";
    public static final String BARRIERS = "3";
    public static final String TURNS = "4";
    public static final String GEN_CHANCE = "5";
    public static final String GEM_TYPES_COUNT = "n";
}
