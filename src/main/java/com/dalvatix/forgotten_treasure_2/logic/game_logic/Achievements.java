/*
 * Reports player progress to Google game services achievements through one lazily created shared
 * instance. The constructor loads each achievement family as an ordered list of string resource
 * ids, lowest tier first. The Increment methods push the same amount to every tier of one family,
 * and OnLevelCompleted sets every adventure tier to the completed-level count on a background
 * thread. After each update, RevealAchievements reveals that family once per instance, tracked in
 * _RevealedAchievs. The Increment methods and OnLevelCompleted do nothing while GoogleApi is not
 * connected, and they print exceptions instead of throwing them.
 */
package com.dalvatix.forgotten_treasure_2.logic.game_logic;

import com.dalvatix.forgotten_treasure_2.R;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;

import java.util.ArrayList;

public class Achievements
{
	/**
	 * Shared instance created by Get and cleared by Dispose; a later Get builds a new one whose
	 * _RevealedAchievs starts empty, so families get revealed again.
	 */
	private static Achievements _Instance;
	/**
	 * Each family list holds its tiers in ascending order; RevealAchievements and
	 * IncrementDailyAchievements rely on that index order.
	 */
	private ArrayList<Integer> _AdventureAchievements = new ArrayList<Integer>();
	private ArrayList<Integer> _CollectAchievements = new ArrayList<Integer>();
	private ArrayList<Integer> _BonusesAchievements = new ArrayList<Integer>();
	private ArrayList<Integer> _DailyAchievements = new ArrayList<Integer>();
	private ArrayList<Integer> _AbyssAchievements = new ArrayList<Integer>();
	private ArrayList<Integer> _RelaxAchievements = new ArrayList<Integer>();
	private ArrayList<Integer> _GameRoomAchievements = new ArrayList<Integer>();
	/**
	 * Ids of tiers this instance has already recorded as revealed; a family's first tier is never
	 * added, only tiers from index 1 on.
	 */
	private ArrayList<Integer> _RevealedAchievs = new ArrayList<Integer>();
	
	/**
	 * Fills every family list once; in the code shown, the lists are never changed afterwards.
	 */
	public Achievements()
	{
		InitAdventureAchievements();
		InitCollectAchievements();
		InitBonusesAchievements();
		InitDailyAchievements();
		InitAbyssAchievements();
		InitRelaxAchievements();
		InitGameRoomAchievements();
	}
	/**
	 * Unlocks the fourth adventurer tier directly once 60 or more levels are completed, separately
	 * from the SetAchievmentValue calls in OnLevelCompleted.
	 */
	private void CheckBugs()
	{
		if (PlayerData.Get().GetCountOfLevelsCompleted() >= 60)
			GoogleApi.Get().UnlockAchievement(R.string.achievement_adventurer_iv);
	}
	public static void Dispose()
	{
		_Instance = null;
	}
	/**
	 * Returns the shared instance, building it and all its lists on the first call or after
	 * Dispose.
	 */
	public static Achievements Get()
	{
		if (_Instance == null)
			_Instance = new Achievements();
		return _Instance;
	}
	private void InitAbyssAchievements()
	{
		_AbyssAchievements.add(R.string.achievement_abyss_crystals_i);
		_AbyssAchievements.add(R.string.achievement_abyss_crystals_ii);
		_AbyssAchievements.add(R.string.achievement_abyss_crystals_iii);
		_AbyssAchievements.add(R.string.achievement_abyss_crystals_iv);
		_AbyssAchievements.add(R.string.achievement_abyss_crystals_v);
		_AbyssAchievements.add(R.string.achievement_abyss_crystals_vi);
		_AbyssAchievements.add(R.string.achievement_abyss_crystals_vii);
		_AbyssAchievements.add(R.string.achievement_abyss_crystals_viii);
	}
	private void InitAdventureAchievements()
	{
		_AdventureAchievements.add(R.string.achievement_adventurer_i);
		_AdventureAchievements.add(R.string.achievement_adventurer_ii);
		_AdventureAchievements.add(R.string.achievement_adventurer_iii);
		_AdventureAchievements.add(R.string.achievement_adventurer_iv);
		_AdventureAchievements.add(R.string.achievement_adventurer_v);
		_AdventureAchievements.add(R.string.achievement_adventurer_vi);
		_AdventureAchievements.add(R.string.achievement_adventurer_vii);
		_AdventureAchievements.add(R.string.achievement_adventurer_viii);
		_AdventureAchievements.add(R.string.achievement_adventurer_ix);
		_AdventureAchievements.add(R.string.achievement_adventurer_x);
		
		_AdventureAchievements.add(R.string.achievement_adventurer_xi);
		_AdventureAchievements.add(R.string.achievement_adventurer_xii);
		_AdventureAchievements.add(R.string.achievement_adventurer_xiii);
		_AdventureAchievements.add(R.string.achievement_adventurer_xiv);
		_AdventureAchievements.add(R.string.achievement_adventurer_xv);
		_AdventureAchievements.add(R.string.achievement_adventurer_xvi);
		_AdventureAchievements.add(R.string.achievement_adventurer_xvii);
		_AdventureAchievements.add(R.string.achievement_adventurer_xviii);
		_AdventureAchievements.add(R.string.achievement_adventurer_xix);
		_AdventureAchievements.add(R.string.achievement_adventurer_xx);
		
		_AdventureAchievements.add(R.string.achievement_adventurer_xxi);
		_AdventureAchievements.add(R.string.achievement_adventurer_xxii);
		_AdventureAchievements.add(R.string.achievement_adventurer_xxiii);
		_AdventureAchievements.add(R.string.achievement_adventurer_xxiv);
		_AdventureAchievements.add(R.string.achievement_adventurer_xxv);
		_AdventureAchievements.add(R.string.achievement_adventurer_xxvi);
		_AdventureAchievements.add(R.string.achievement_adventurer_xxvii);
		_AdventureAchievements.add(R.string.achievement_adventurer_xxviii);
		_AdventureAchievements.add(R.string.achievement_adventurer_xxix);
		_AdventureAchievements.add(R.string.achievement_adventurer_xxx);
	}
	private void InitBonusesAchievements()
	{
		_BonusesAchievements.add(R.string.achievement_bonuses_i);
		_BonusesAchievements.add(R.string.achievement_bonuses_ii);
		_BonusesAchievements.add(R.string.achievement_bonuses_iii);
		_BonusesAchievements.add(R.string.achievement_bonuses_iv);
		_BonusesAchievements.add(R.string.achievement_bonuses_v);
		_BonusesAchievements.add(R.string.achievement_bonuses_vi);
	}
	private void InitCollectAchievements()
	{
		_CollectAchievements.add(R.string.achievement_collectioner_i);
		_CollectAchievements.add(R.string.achievement_collectioner_ii);
		_CollectAchievements.add(R.string.achievement_collectioner_iii);
	}
	private void InitDailyAchievements()
	{
		_DailyAchievements.add(R.string.achievement_daily_levels_i);
		_DailyAchievements.add(R.string.achievement_daily_levels_ii);
		_DailyAchievements.add(R.string.achievement_daily_levels_iii);
		_DailyAchievements.add(R.string.achievement_daily_levels_iv);
		_DailyAchievements.add(R.string.achievement_daily_levels_v);
		_DailyAchievements.add(R.string.achievement_daily_levels_vi);
	}
	private void InitGameRoomAchievements()
	{
		_GameRoomAchievements.add(R.string.achievement_game_room_i);
		_GameRoomAchievements.add(R.string.achievement_game_room_ii);
		_GameRoomAchievements.add(R.string.achievement_game_room_iii);
		_GameRoomAchievements.add(R.string.achievement_game_room_iv);
	}
	private void InitRelaxAchievements()
	{
		_RelaxAchievements.add(R.string.achievement_relax_i);
		_RelaxAchievements.add(R.string.achievement_relax_ii);
		_RelaxAchievements.add(R.string.achievement_relax_iii);
		_RelaxAchievements.add(R.string.achievement_relax_iv);
		_RelaxAchievements.add(R.string.achievement_relax_v);
		_RelaxAchievements.add(R.string.achievement_relax_vi);
		_RelaxAchievements.add(R.string.achievement_relax_vii);
	}
	/**
	 * Reveals a family with a single RevealAchievment call for the whole list the first time a
	 * tier past the first is unrecorded, then records those tiers. It stops at the first recorded
	 * tier, since tiers are recorded in order. Example with three tiers: the first call finds tier
	 * ii unrecorded, reveals the list, and records ii and iii; a second call finds ii recorded and
	 * breaks with no API call. Synchronized because OnLevelCompleted calls it from its own thread.
	 */
	private synchronized void RevealAchievements(ArrayList<Integer> achievs)
	{
		boolean revealed = false;
		// The bound size()-1 together with get(i + 1) skips index 0, so a family with only one
		// tier never reaches the reveal call.
		for (int i=0;i<achievs.size()-1;i++)
		{
			if (!_RevealedAchievs.contains(achievs.get(i + 1)))
			{
				if (!revealed)
				{
					revealed = true;
					GoogleApi.Get().RevealAchievment(achievs);
				}
				_RevealedAchievs.add(achievs.get(i + 1));
			}
			else
				break;
			
		}
	}
	
	/**
	 * Unlocks the completion achievement for each finished level pack among indices 0 to 7. Packs
	 * 0 to 6 map to an id; pack 7 keeps -1 and is skipped. On every call it repeats the unlock for
	 * every completed pack. It does not check IsConnected itself; OnLevelCompleted calls it only
	 * inside its connected branch.
	 */
	public void CheckAdventuresCompleted()
	{
		try
		{
			for (int i = 0;i < 8; i++)
			{
				if (LevelPackSettings.IsPackCompleted(i))
				{
					int achiev = -1;
					switch (i)
					{
					case 0:
						achiev = R.string.achievement_forgotten_treasure;
						break;
					case 1:
						achiev = R.string.achievement_christmas_adventure;
						break;
					case 2:
						achiev = R.string.achievement_spring_season;
						break;
					case 3:
						achiev = R.string.achievement_summer_season;
						break;
					case 4:
						achiev = R.string.achievement_autumn_season;
						break;
					case 5:
						achiev = R.string.achievement_winter_season;
						break;
					case 6:
						achiev = R.string.achievement_pearl_adventure;
						break;
					}
					
					if (achiev != -1)
						GoogleApi.Get().UnlockAchievement(achiev);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Adds count to every abyss tier at once, so all tiers advance by the same step; the Bonuses,
	 * Collect, GameRoom and Relax methods follow the same pattern for their own families.
	 */
	public void IncrementAbyssAchievements(int count)
	{
		try
		{
			if (GoogleApi.Get().IsConnected())
			{
				for (int i = 0; i < _AbyssAchievements.size(); i++)
					GoogleApi.Get().IncrementAchievment(_AbyssAchievements.get(i), count);
				
				RevealAchievements(_AbyssAchievements);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void IncrementBonusesAchievements(int count)
	{
		try
		{
			if (GoogleApi.Get().IsConnected())
			{
				for (int i = 0; i < _BonusesAchievements.size(); i++)
					GoogleApi.Get().IncrementAchievment(_BonusesAchievements.get(i), count);
				
				RevealAchievements(_BonusesAchievements);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void IncrementCollectAchievments(int count)
	{
		try
		{
			if (GoogleApi.Get().IsConnected())
			{
				for (int i = 0; i < _CollectAchievements.size(); i++)
					GoogleApi.Get().IncrementAchievment(_CollectAchievements.get(i), count);
				
				RevealAchievements(_CollectAchievements);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Unlocks the first daily tier outright and adds 1 to each later tier, so one call counts as
	 * one daily completion.
	 */
	public void IncrementDailyAchievements()
	{
		try
		{
			if (GoogleApi.Get().IsConnected())
			{
				GoogleApi.Get().UnlockAchievement(_DailyAchievements.get(0));
				
				for (int i = 1; i < _DailyAchievements.size(); i++)
					GoogleApi.Get().IncrementAchievment(_DailyAchievements.get(i), 1);
				
				RevealAchievements(_DailyAchievements);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void IncrementGameRoomAchievments(int count)
	{
		try
		{
			if (GoogleApi.Get().IsConnected())
			{
				for (int i = 0; i < _GameRoomAchievements.size(); i++)
					GoogleApi.Get().IncrementAchievment(_GameRoomAchievements.get(i), count);
				
				RevealAchievements(_GameRoomAchievements);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void IncrementRelaxAchievements(int count)
	{
		try
		{
			if (GoogleApi.Get().IsConnected())
			{
				for (int i = 0; i < _RelaxAchievements.size(); i++)
					GoogleApi.Get().IncrementAchievment(_RelaxAchievements.get(i), count);
				
				RevealAchievements(_RelaxAchievements);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Runs the adventure update on a new thread so the service calls stay off the caller's thread.
	 * Each tier receives the absolute completed-level count from PlayerData through
	 * SetAchievmentValue, not a step passed in by the caller.
	 */
	public void OnLevelCompleted()
	{
		try
		{
			new Thread(new Runnable() 
			{
			    public void run() 
			    {
			    	try 
			    	{
						if (GoogleApi.Get().IsConnected())
						{
							final int progress = PlayerData.Get().GetCountOfLevelsCompleted();
							for (int i = 0; i < _AdventureAchievements.size(); i++)
								GoogleApi.Get().SetAchievmentValue(_AdventureAchievements.get(i), progress);
							
							RevealAchievements(_AdventureAchievements);
							// CheckBugs and CheckAdventuresCompleted run after the tier values are
							// set, still inside the connected branch.
							CheckBugs();
							CheckAdventuresCompleted();
						}
					} 
			    	catch (Exception ex) 
			    	{
						ex.printStackTrace();
					}
			    }   
			}).start();
		}
		catch(Exception ex)
		{
			// Only failures in creating or starting the thread reach this handler; errors inside
			// run are caught by the inner handler.
			ex.printStackTrace();
		}
	}
}
