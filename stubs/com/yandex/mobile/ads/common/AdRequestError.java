// Stand-in for the Yandex Mobile Ads SDK's AdRequestError (not served): only a callback parameter
// type here, since the stand-in loaders always load.
package com.yandex.mobile.ads.common;

public class AdRequestError
{
}
