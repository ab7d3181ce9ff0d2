/*
 * Single-character codes for barrier kinds: ice and hard ice, a chain alone or over either ice, a
 * cave, three block strengths, and a relic-fall.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels;

public class BarrierId
{
    public static final char ID_ICE = '1';
    public static final char ID_ICE_HARD = '2';
    public static final char ID_CHAIN = '3';
    public static final char ID_CHAIN_WITH_ICE = '4';
    public static final char ID_CHAIN_WITH_HARD_ICE = '5';
    public static final char ID_CAVE = '6';
    public static final char ID_BLOCK_WEAK = '7';
    public static final char ID_BLOCK_MEDIUM = '8';
    public static final char ID_BLOCK_HARD = '9';
    /**
     * This is the only letter code; the rest are the digits '1' to '9'.
     */
    public static final char ID_RELICT_FALL = 'v';
}
