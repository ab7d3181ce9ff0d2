// Stand-in for the Yandex Mobile Ads SDK's ImpressionData (not served): the raw impression data as
// a JSON object string with adType, revenue, currency, ad_unit_id and network.name.
package com.yandex.mobile.ads.common;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionData
{
    private final String _RawData;

    public ImpressionData(String adType, String adUnitId)
    {
        try
        {
            _RawData = new JSONObject()
                    .put("adType", adType)
                    .put("revenue", 0.0)
                    .put("currency", "USD")
                    .put("ad_unit_id", adUnitId)
                    .put("network", new JSONObject().put("name", "stand-in"))
                    .toString();
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String getRawData()
    {
        return _RawData;
    }
}
