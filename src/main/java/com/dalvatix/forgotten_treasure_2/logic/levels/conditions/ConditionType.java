/*
 * Integer codes for what a Condition counts down.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels.conditions;

public class ConditionType
{
	public static final int TYPE_SCORE = 0;
	public static final int TYPE_BARRIERS = 1;
	public static final int TYPE_TURNS = 2;
}
