// Stand-in for Play In-App Review's ReviewInfo (needs the Play Store): the token of one review flow.
package com.google.android.play.core.review;

public class ReviewInfo
{
    ReviewInfo()
    {
    }
}
