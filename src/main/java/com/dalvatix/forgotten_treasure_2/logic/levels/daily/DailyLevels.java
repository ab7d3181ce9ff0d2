/*
 * Keeps fifteen daily level slots, each a Pair with a matching rating, plus a flag for whether the
 * daily reward was taken. The constructor first fills both lists with zeros so every index below
 * NUM_OF_LEVELS exists, then draws random level ids into them. Accessors that take an index ignore
 * indexes out of range and return null or 0, or do nothing. Setting the reward flag also saves the
 * daily data through PlayerData.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels.daily;

import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;

import java.util.ArrayList;

public class DailyLevels
{
	private ArrayList<Pair> 	_Levels = new ArrayList<>();
	private ArrayList<Integer>	_Ratings = new ArrayList<>();
	
	private boolean 	_HasGotReward = false;
	
	public static final int 	NUM_OF_LEVELS = 15;
	
	//----------------------------------------------------------------------------------
	
	public DailyLevels()
	{
		InitArrays();
		RandomizeLevels();
	}
	
	//----------------------------------------------------------------------------------
	
	private void InitArrays()
	{
		for(int i = 0; i < NUM_OF_LEVELS; i++)
		{
			_Levels.add(new Pair(0, 0));
			_Ratings.add(0);
		}
	}
	public Pair GetLevel(int levelIndex)
	{
		if(levelIndex < 0 || levelIndex >= _Levels.size())
			return null;
		
		return _Levels.get(levelIndex);
	}
	public int GetRating(int levelIndex)
	{
		if(levelIndex < 0 || levelIndex >= _Levels.size())
			return 0;
		
		return _Ratings.get(levelIndex);
	}
	public boolean HasGotReward()
	{
		return _HasGotReward;
	}
	public void RandomizeLevels()
	{
		for(int i = 0; i < NUM_OF_LEVELS; i++) {
			try
			{
				// Math.random returns a value below 1, so the ids run from 0 to 699.
				int levelId = (int) (Math.floor(Math.random() * 700));
				_Levels.get(i).Set(0, levelId);
			}
			catch (Exception ex) {
				ex.printStackTrace();
				RandomizeLevels();
				break;
			}
		}
	}
	public void ResetRatings()
	{
		// This clears the reward flag without saving, unlike SetGotReward.
		_HasGotReward = false;
		
		//All levels to zero rating
		for(int i = 0; i < NUM_OF_LEVELS; i++)
			_Ratings.set(i, 0);
	}
	public void SetGotReward(boolean hasGotReward)
	{
		_HasGotReward = hasGotReward;
		PlayerData.Get().SaveLocalDailyLevelsData();
	}
	public void SetLevel(int levelIndex, int mode, int value)
	{
		if(levelIndex < 0 || levelIndex >= _Levels.size())
			return;
		_Levels.get(levelIndex).Set(mode, value);
	}
	public void SetRating(int levelIndex, int rating)
	{
		if(levelIndex < 0 || levelIndex >= _Levels.size())
			return;
		_Ratings.set(levelIndex, rating);
	}
}
