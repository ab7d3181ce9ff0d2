/*
 * Holds the store page addresses that the Play button opens, one constant per game. The scene
 * pairs each address with the texture and description of the same game when it builds its icons.
 */
package com.dalvatix.forgotten_treasure_2.more_games;

public class GameLinks
{
	public static final String LinkForgottenTreasure2 = "https://play.google.com/store/apps/details?id=com.dalvatix.forgotten_treasure_2";
	public static final String LinkForgottenTreasure = "https://play.google.com/store/apps/details?id=com.dalvatix.forgotten_treasure";
	public static final String LinkFeedTheCat = "https://play.google.com/store/apps/details?id=com.dalvatix.feedthecatfree";
	public static final String LinkFunBubbleJump = "https://play.google.com/store/apps/details?id=com.dalvatix.bubble_duck";
	public static final String LinkAvoid = "https://play.google.com/store/apps/details?id=com.dalvatix.avoid";
}
