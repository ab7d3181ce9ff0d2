// Stand-in for the class com.save, outside code that can't be had (no public library has it).
// MainActivity.onCreate calls save.a second and ignores the result, so it does nothing.
package com;

import android.content.Context;

public final class save
{
    private save()
    {
    }

    public static void a(Context context)
    {
    }
}
