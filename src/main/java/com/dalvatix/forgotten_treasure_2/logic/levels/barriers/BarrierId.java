/*
 * One-character codes for barrier cells in a level's grid string. AdaptiveDifficult switches on
 * them, so each code must stay distinct; FIREFLY_WEAK, FIREFLY_HARD and CAVE add no turns there.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels.barriers;

public class BarrierId {
    public static final char BLOCK_WEAK = '7';
    public static final char CHAIN_ICE_WEAK = '4';
    public static final char RELICT_FALL = 'v';
    public static final char PEARL_WEAK = 'p';
    public static final char PEARL_HARD = 'b';
    public static final char ICE_WEAK = '1';
    public static final char ICE_MEDIUM = '2';
    public static final char CHAIN = '3';
    public static final char FIREFLY_WEAK = 'n';
    public static final char FIREFLY_HARD = 'm';
    public static final char BUTTON = 'o';
    public static final char CAVE = '6';
    public static final char BLOCK_MEDIUM = '8';
    public static final char BLOCK_HARD = '9';
    public static final char CHAIN_MEDIUM_ICE = '5';
}
