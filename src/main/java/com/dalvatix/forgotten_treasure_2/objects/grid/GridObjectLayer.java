/*
 * Layer numbers for grid objects, grouped so gems, falling gems and pearls share layer 1, while
 * blocks, buttons and ice kinds share layer 2.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid;

public class GridObjectLayer
{
    public static final int ID_GEM = 1;
    public static final int ID_FALL_GEM = 1;
    public static final int ID_PEARL = 1;

    public  static final int ID_BLOCK   = 2;
    public static final int ID_BUTTON   = 2;
    public static final int ID_ICE      = 2;
    public static final int ID_ICE_SUMMER      = 2;

    public static final int ID_CHAIN = 3;

    public static final int ID_FIREFLY = 4;

}
