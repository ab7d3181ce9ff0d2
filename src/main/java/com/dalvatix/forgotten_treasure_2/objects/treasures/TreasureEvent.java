/*
 * Integer codes kept in TreasureData's last event; any code except EVENT_NONE shows the window.
 */
package com.dalvatix.forgotten_treasure_2.objects.treasures;

public class TreasureEvent
{
    public static final int EVENT_NONE = 0;
    public static final int EVENT_PART_COLLECTED = 1;
    public static final int EVENT_TREASURE_COLLECTED = 2;
}
