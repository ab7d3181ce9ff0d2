/*
 * Holds the game's fixed prices, coin rewards, turn counts and reward multipliers as shared
 * constants, and derives one value, the reward for a relic, from that relic's part cost list.
 * Every field is a compile-time constant, so changing one changes every place that reads it.
 */
package com.dalvatix.forgotten_treasure_2.logic.game_logic;

import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.logic.relics.RelicId;

import java.util.ArrayList;

public class Economics 
{
	public static final int GAME_ROOM_CHEST_COST = 5;
	public static final int RELAX_CHEST_COST = 3;
	public static final int ABYSS_CHEST_COST = 3;
	
	public static final int HOURS_TO_CHEST_REWARD = 3;
	public static final int CHEST_REWARD_COINS = 100;
	public static final int REWARD_PEARL = 500;
	public static final int REWARD_IN_CHEST_A = 50;
	public static final int REWARD_IN_CHEST_B = 60;
	public static final int REWARD_IN_CHEST_C = 70;
	public static final int REWARD_DAILY_A = 100;
	public static final int REWARD_DAILY_B = 150;
	public static final int REWARD_DAILY_LEVELS = 200;
	
	/**
	 * These two form a range, so MIN_CHEST_PUZZLE_REWARD must stay at or below
	 * MAX_CHEST_PUZZLE_REWARD.
	 */
	public static final int MIN_CHEST_PUZZLE_REWARD = 40;
	public static final int MAX_CHEST_PUZZLE_REWARD = 100;
	
	public static final int COINS_PER_LEVEL = 4;
	public static final int COINS_PER_STAR = 2;
	public static final int COINS_PER_REWARDED_VIDEO = 100;
	
	/**
	 * REWARD_RELIC_START and REWARD_RELIC_PER_PART feed GetRelicReward below.
	 */
	public static final int REWARD_RELIC_START = 100;
	public static final int REWARD_RELIC_PER_PART = 2;
	public static final int REWARD_PER_TREASURE = 100;

	public static final int CONTINUE_COST = 200;
	public static final int TURNS_PER_CONTINUE = 8;
	public static final int TURNS_PER_CONTINUE_VIDEO = 4;
	public static final int TURNS_PER_CONTINUE_PASS = 6;
	
	/**
	 * Larger packs give more coins per dollar: 500, 550, 600, 650, 700 and 750 per dollar, from
	 * the 1-dollar pack up to the 15-dollar pack.
	 */
	public static final int COINS_PER_1_DOLLAR = 500;
	public static final int COINS_PER_2_DOLLARS = 1100;
	public static final int COINS_PER_3_DOLLARS = 1800;
	public static final int COINS_PER_5_DOLLARS = 3250;
	public static final int COINS_PER_10_DOLLARS = 7000;
	public static final int COINS_PER_15_DOLLARS = 11250;
	
	public static final int REWARD_IN_STAR_FILL_CHEST_A = 40;
	public static final int REWARD_IN_STAR_FILL_CHEST_B = 60;
	public static final int REWARD_IN_STAR_FILL_CHEST_C = 80;
	
	public static final int BONUS_CRASH_COST = 100;
	public static final int BONUS_SWAP_COST = 120;
	public static final int BONUS_LIGHTNING_COST = 200;
	public static final int BONUS_COLOR_COST = 200;
	
	public static final int BONUS_BUNDLE_5_COST = 2800;
	public static final int BONUS_BUNDLE_10_COST = 5000;
	
	public static final int ABYSS_CRYSTALS_REWARD_HARD = 2;
	public static final int CRYSTAL_PASS_RELICS_MOD = 2;
	/**
	 * Unlike the other values this one is a float, so it can scale by a fractional factor; a value
	 * of 100 scaled by it becomes 150.
	 */
	public static final float CRYSTAL_PASS_REWARD_MOD = 1.5f;
	
	public static final int STAR_FILL_STARS_COUNT = 10;
	
	public static final int GEM_SET_OWLS_COST = 1000;
	public static final int GEM_SET_CATS_COST = 2000;
	public static final int GEM_SET_DRAGONS_COST = 3000;
	
	public static final int REWARD_TOKENS_RELIQUARY_EASY = 1;
	public static final int REWARD_TOKENS_RELIQUARY_NORMAL = 2;
	public static final int REWARD_TOKENS_RELIQUARY_HARD = 3;
	
	/**
	 * Starts at REWARD_RELIC_START and adds REWARD_RELIC_PER_PART times the value of each Pair
	 * returned by RelicId.GetRelicCost. Example: parts valued 3 and 5 give 100 + 6 + 10 = 116; an
	 * empty cost list gives just 100.
	 */
	public static int GetRelicReward(int id)
	{
		int result = REWARD_RELIC_START;
		ArrayList<Pair> cost = RelicId.GetRelicCost(id);
		for (int i = 0; i < cost.size(); i++)
			result += cost.get(i).GetValue() * REWARD_RELIC_PER_PART;
		return result;
	}
}
