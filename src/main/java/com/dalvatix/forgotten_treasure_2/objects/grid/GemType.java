/*
 * Range of the plain gem codes, both ends inclusive, so 0 to 5 gives six types.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid;

public class GemType
{
	public static final int FIRST_SIMPLE_GEM_TYPE = 0; //включительно
	public static final int LAST_SIMPLE_GEM_TYPE = 5; //включительно
}
