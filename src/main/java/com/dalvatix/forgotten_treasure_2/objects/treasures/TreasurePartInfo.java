/*
 * Immutable layout of one treasure part: centre X and Y coefficients and a width coefficient,
 * which TreasureImage passes to SetCenterCoef and ScaleToWidth.
 */
package com.dalvatix.forgotten_treasure_2.objects.treasures;

public class TreasurePartInfo
{
    private float _CXCoef;
    private float _CYCoef;
    private float _ScaleToW;

    public TreasurePartInfo(float cxcoef, float cycoef, float scale)
    {
        _CXCoef = cxcoef;
        _CYCoef = cycoef;
        _ScaleToW = scale;
    }

    public float GetCenterXCoef()
    {
        return _CXCoef;
    }
    public float GetCenterYCoef()
    {
        return _CYCoef;
    }
    public float GetScaleToWCoef()
    {
        return _ScaleToW;
    }
}
