// Stand-in for Play In-App Review's ReviewManagerFactory (needs the Play Store).
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory
{
    private ReviewManagerFactory()
    {
    }

    public static ReviewManager create(Context context)
    {
        return new ReviewManager();
    }
}
