// Stand-in for Firebase Realtime Database's FirebaseDatabase (needs Google servers and app keys):
// one in-memory tree of values per process.
package com.google.firebase.database;

import java.util.HashMap;

public class FirebaseDatabase
{
    private static FirebaseDatabase _Instance = null;
    final HashMap<String, Object> Root = new HashMap<>();

    private FirebaseDatabase()
    {
    }

    public static synchronized FirebaseDatabase getInstance()
    {
        if (_Instance == null)
            _Instance = new FirebaseDatabase();
        return _Instance;
    }

    public DatabaseReference getReference(String path)
    {
        return new DatabaseReference(this, path);
    }
}
