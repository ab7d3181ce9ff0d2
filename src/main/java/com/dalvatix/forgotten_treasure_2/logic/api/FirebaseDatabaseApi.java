package com.dalvatix.forgotten_treasure_2.logic.api;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

/**
 * Singleton that mirrors the player's progress to the Firebase realtime database under
 * "players/{playerId}". Nothing is stored until Initialize gets the Play Games player id.
 */
public class FirebaseDatabaseApi
{
    private static FirebaseDatabaseApi _Instance = null;

    private static final String PLAYERS = "players";
    private DatabaseReference _PlayerDb = null;

    public static FirebaseDatabaseApi Get()
    {
        if(_Instance == null)
            _Instance = new FirebaseDatabaseApi();
        return _Instance;
    }

    private FirebaseDatabaseApi() { }

    public void Initialize(String playerId)
    {
        try
        {
            _PlayerDb = FirebaseDatabase.getInstance().getReference(PLAYERS).child(playerId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores the ratings of the pack's completed levels, in level order.
     */
    public void StoreLevelPack(int pack)
    {
        if(_PlayerDb == null)
            return;

        ArrayList<Integer> ratings = new ArrayList<>();
        for(int i = 0; i < PlayerData.Get().GetCountOfLevelsCompleted(pack); i++)
            ratings.add(PlayerData.Get().GetLevelRating(pack, i));
        _PlayerDb.child("pack" + pack).setValue(ratings);
    }

    public void StoreItem(int item, int num)
    {
        if(_PlayerDb != null)
            _PlayerDb.child("items").child("item" + item).setValue(num);
    }

    public void StoreAdsDisabled()
    {
        if(_PlayerDb != null)
            _PlayerDb.child("ads_disabled").setValue(true);
    }

    /**
     * Removes the player's node. With no player id nothing was stored, so the listener runs at once.
     */
    public void ResetAllPlayerData(DatabaseReference.CompletionListener listener)
    {
        if(_PlayerDb != null)
            _PlayerDb.removeValue(listener);
        else
            listener.onComplete(null, null);
    }
}
