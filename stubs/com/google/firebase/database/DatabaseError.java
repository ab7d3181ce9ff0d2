// Stand-in for Firebase Realtime Database's DatabaseError (needs Google servers): only a callback
// parameter type, since the in-memory tree never fails.
package com.google.firebase.database;

public class DatabaseError
{
}
