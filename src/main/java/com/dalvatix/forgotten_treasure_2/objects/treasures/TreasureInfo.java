/*
 * Holds one treasure's full texture, part textures, name and per-part layout, which
 * TreasureInfoFactory fills through SetPart.
 */
package com.dalvatix.forgotten_treasure_2.objects.treasures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TreasureInfo
{
    private TextureRegion _TextureFull;
    private TextureRegion[] _TexturesParts;
    private TreasurePartInfo[] _TreasureParts;
    private String _Name;

    public TreasureInfo(TextureRegion textureFull, TextureRegion[] texturesParts, String name)
    {
        _TextureFull = textureFull;
        _TexturesParts = texturesParts;
        // There is one layout slot per part texture. Slots stay null until SetPart fills them, so
        // every index must be set before TreasureImage reads it.
        _TreasureParts = new TreasurePartInfo[_TexturesParts.length];
        _Name = name;
    }

    public String GetName()
    {
        return _Name;
    }
    /**
     * This is counted from the texture array, so it decides when TreasureImage treats a treasure
     * as complete.
     */
    public int GetNumOfParts()
    {
        return _TreasureParts.length;
    }
    public TextureRegion GetTextureFull()
    {
        return _TextureFull;
    }
    public TextureRegion GetTexturePart(int i)
    {
        return _TexturesParts[i];
    }
    public TreasurePartInfo GetTreasurePartInfo(int i)
    {
        return _TreasureParts[i];
    }

    public void SetPart(int i, float x, float y, float scale)
    {
        _TreasureParts[i] = new TreasurePartInfo(x, y, scale);
    }
}
