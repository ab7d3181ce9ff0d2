/*
 * Sends achievement progress to the Google games service, but only while GoogleApi reports a
 * connection. Two ordered lists of string resource ids are built once in the constructor: three
 * collection tiers and eight adventure tiers. Collection tiers are raised by a score, and
 * adventure tiers are set to the completed-level count. After each update, the tier that follows
 * each earned tier is revealed.
 */
package com.dalvatix.forgotten_treasure_2.logic.game_logic;

import com.dalvatix.forgotten_treasure_2.R;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;

import java.util.ArrayList;

public class Achievments
{
    //Implementation
    private static Achievments _Instance = null;
    /**
     * Created on the first call, so the lists are filled only once.
     */
    public static Achievments Get(){if (_Instance == null) _Instance = new Achievments(); return _Instance;}

    //Private fields
    private ArrayList<Integer> _AdventureAchievements = new ArrayList<Integer>();
    private ArrayList<Integer> _CollectAchievements = new ArrayList<Integer>();

    //Public methods
    public void IncrementCollectAchievments(int score)
    {
        // When offline, nothing is sent or stored here.
        if (GoogleApi.Get().IsConnected())
        {
            // Every collection tier gets the same score, so all three advance together.
            for (int i = 0; i < _CollectAchievements.size(); i++) GoogleApi.Get().IncrementAchievment(_CollectAchievements.get(i), score);
            RevealAchievements(_CollectAchievements);
        }
    }
    public void OnLevelCompleted()
    {
        if (GoogleApi.Get().IsConnected())
        {
            int levelsCompleted = PlayerData.Get().GetNumOfLevelsCompleted();
            // This sets an absolute value rather than adding, so repeated calls with the same
            // count give the same result.
            for (int i = 0; i < _AdventureAchievements.size(); i++) GoogleApi.Get().SetAchievmentValue(_AdventureAchievements.get(i), levelsCompleted);
            RevealAchievements(_AdventureAchievements);

            // Runs after the reveal, and only while connected.
            CheckBugs();
        }
    }

    public Achievments()
    {
        InitAdventureAchievements();
        InitCollectAchievements();
    }

    //Private methods
    private void InitCollectAchievements()
    {
        _CollectAchievements.add(R.string.achievement_collectioner_i);
        _CollectAchievements.add(R.string.achievement_collectioner_ii);
        _CollectAchievements.add(R.string.achievement_collectioner_iii);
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
    }

    /**
     * For each earned tier at index i, tier i + 1 is revealed. For example, earning adventurer_ii
     * reveals adventurer_iii. The loop stops at size - 1 because the last tier has no successor.
     */
    private void RevealAchievements(ArrayList<Integer> linkedAchievs)
    {
        for (int i = 0; i < linkedAchievs.size() - 1; i++)
        {
            if (GoogleApi.Get().GotAchievment(linkedAchievs.get(i)))
                GoogleApi.Get().RevealAchievment(linkedAchievs.get(i + 1));
        }
    }

    private void CheckBugs()
    {
        //Players with 60 or more completed levels get the fourth adventurer achievement unlocked directly
        if (PlayerData.Get().GetNumOfLevelsCompleted() >= 60)
            GoogleApi.Get().UnlockAchievment(R.string.achievement_adventurer_iv);
    }
}
