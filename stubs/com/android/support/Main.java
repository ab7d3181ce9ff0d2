// Stand-in for com.android.support.Main, outside code that can't be had (no public library has it).
// MainActivity.onCreate calls ServiceStart first and ignores the result, so it does nothing.
package com.android.support;

import android.content.Context;

public final class Main
{
    private Main()
    {
    }

    public static void ServiceStart(Context context)
    {
    }
}
