// Stand-in for the Yandex Mobile Ads SDK's AdError (not served): an error with a description.
package com.yandex.mobile.ads.common;

public class AdError
{
    private final String _Description;

    public AdError(String description)
    {
        _Description = description;
    }

    public String getDescription()
    {
        return _Description;
    }
}
