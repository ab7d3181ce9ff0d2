/*
 * Holds the one-line descriptions shown under the carousel. Each description is a two-element
 * array whose slot 0 is English and slot 1 is Russian. The scene sets the mutable static Lang from
 * the device locale before it builds its icons, and it uses Lang to pick one string per array.
 */
package com.dalvatix.forgotten_treasure_2.more_games;

public class GameDescriptions
{
	/**
	 * These constants double as array indexes, so adding a language needs a new constant and a
	 * matching entry appended to every description array.
	 */
	public static final int ENGLISH = 0;
	public static final int RUSSIAN = 1;

	/**
	 * Must be set before the icons are built, because each icon keeps the string it was given;
	 * changing Lang later does not update existing icons.
	 */
	public static int Lang = ENGLISH;
	
	public static String[] TextDescriptionFeedTheCat =
	{
		"Make a cat company and help him in eating delicious cookies!", 
		"Составь коту компанию и помоги ему съесть вкусные печеньки!"
		
	};
	
	public static String[] TextDescriptionForgottenTreasure =
	{
		"Forgotten Treasure - an exciting game in the genre of Match 3!", 
		"Забытое Сокровище - красочная и увлекательная игра жанра Match 3!"
	};
	
	public static String[] TextDescriptionForgottenTreasure2 =
	{
		"Forgotten Treasure 2 - Find great treasures in the depths of the lost ruins!",
		"Забытое сокровище 2 - найдите несметные сокровища в глубинах затерянных руин!"
	};
	
	public static String[] TextDescriptionFunBubbleJump =
	{
		"Do not let the duck and her friends fall into the depths of the sea!", 
		"Не позвольте уточке и её друзьям упасть в морскую пучину!"
	};
	
	public static String[] TextDescriptionAvoid =
	{
		"Avoid collision with falling cubes by rotating the screen!",
		"Избегай столкновения с падающими кубиками с помощью поворота экрана!"
	};
	
}
