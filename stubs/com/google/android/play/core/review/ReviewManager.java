// Stand-in for Play In-App Review's ReviewManager (needs the Play Store): the request and the flow
// complete; as in the SDK the result does not tell whether a review was left.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager
{
    ReviewManager()
    {
    }

    public Task<ReviewInfo> requestReviewFlow()
    {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo)
    {
        System.out.println("In-app review flow shown");
        return Tasks.forResult(null);
    }
}
