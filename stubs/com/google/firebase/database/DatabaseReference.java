// Stand-in for Firebase Realtime Database's DatabaseReference (needs Google servers and app keys):
// a path into FirebaseDatabase's in-memory tree; nodes are maps, leaves the values set. Completion
// listeners run on the main looper, as in the SDK.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference
{
    private final FirebaseDatabase _Database;
    private final String[] _Path;

    DatabaseReference(FirebaseDatabase database, String path)
    {
        _Database = database;
        _Path = path.replaceAll("^/+|/+$", "").split("/+");
    }

    public interface CompletionListener
    {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public DatabaseReference child(String path)
    {
        return new DatabaseReference(_Database, String.join("/", _Path) + "/" + path);
    }

    /** A null value removes the node, as in the SDK. */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value)
    {
        synchronized (_Database.Root)
        {
            Map<String, Object> node = _Database.Root;
            for (int i = 0; i < _Path.length - 1; i++)
            {
                Object next = node.get(_Path[i]);
                if (!(next instanceof Map))
                {
                    if (value == null)
                        return Tasks.forResult(null);
                    next = new HashMap<String, Object>();
                    node.put(_Path[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null)
                node.remove(_Path[_Path.length - 1]);
            else
                node.put(_Path[_Path.length - 1], value);
        }
        return Tasks.forResult(null);
    }

    public void removeValue(final CompletionListener listener)
    {
        setValue(null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(null, this));
    }

    /** For tests: the value at this path (a Map for a node), or null. */
    @SuppressWarnings("unchecked")
    public Object GetValueForTest()
    {
        synchronized (_Database.Root)
        {
            Object node = _Database.Root;
            for (String key : _Path)
            {
                if (!(node instanceof Map))
                    return null;
                node = ((Map<String, Object>) node).get(key);
            }
            return node;
        }
    }
}
