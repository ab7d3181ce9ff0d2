// Stand-in for the Yandex Mobile Ads SDK's Reward (not served): only a callback parameter type.
package com.yandex.mobile.ads.rewarded;

public class Reward
{
}
