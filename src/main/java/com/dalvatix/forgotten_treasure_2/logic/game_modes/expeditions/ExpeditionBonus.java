/*
 * Declares an empty expedition bonus class with no fields or methods.
 */
package com.dalvatix.forgotten_treasure_2.logic.game_modes.expeditions;

public class ExpeditionBonus
{
	
}
