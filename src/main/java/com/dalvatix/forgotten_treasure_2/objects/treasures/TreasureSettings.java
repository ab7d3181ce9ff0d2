/*
 * Sixty stars complete a treasure, and progress stops at nine treasures.
 */
package com.dalvatix.forgotten_treasure_2.objects.treasures;

public class TreasureSettings
{
    public static final int NUM_OF_TREASURES = 9;
    public static final int STARS_PER_TREASURE = 60;
}
