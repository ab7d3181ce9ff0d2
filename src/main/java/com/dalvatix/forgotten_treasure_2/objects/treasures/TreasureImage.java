/*
 * Builds the on-screen picture of one treasure inside a parent. An incomplete treasure is the full
 * texture as a black silhouette with its earned parts laid over it. Once every part is earned, it
 * is the full texture with a gem lightning effect and a shine. AddAppearingEffect then
 * StartAppearingEffect swap the newest part for an animated AppearingTreasurePart, and
 * IsAppearingEffectEnded reports when that animation finishes. The part count is read from
 * TreasureData once, at construction.
 */
package com.dalvatix.forgotten_treasure_2.objects.treasures;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Shine;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

import java.util.ArrayList;

public class TreasureImage extends DisplayObject
{
    private DisplayObject _TreasureImage;
    private ArrayList<DisplayObject> _PartImages = new ArrayList<DisplayObject>();

    private AppearingTreasurePart _AppearingPart;

    private int _Id;
    private int _PartNum;

    private TreasureInfo _TreasureInfo;

    public TreasureImage(DisplayObject parent, int id, float w, float h)
    {
        parent.AddChild(this);
        SetSizeOfParent();

        _Id = id;
        _TreasureInfo = TreasureInfoFactory.GetTreasureInfo(_Id);
        _PartNum = TreasureData.Get().GetCollectedPartsOf(id);

        InitImage(w, h);
        InitParts();
    }

    private void InitImage(float w, float h)
    {
        _TreasureImage = new DisplayObject();
        _TreasureImage.SetTexture(_TreasureInfo.GetTextureFull());

        if (_PartNum != _TreasureInfo.GetNumOfParts())
            _TreasureImage.SetColor(0, 0, 0, 1);
        else
        {
            _TreasureImage.SetShaderEffect(new ShaderEffectGemLightning(0.05f));

            Shine shine = new Shine();
            _TreasureImage.AddChild(shine);
        }
        AddChild(_TreasureImage);
        _TreasureImage.ScaleToFit(w, h);

        // Resizes this object to the fitted image, replacing the parent size set in the
        // constructor.
        SetSize(_TreasureImage.GetW(), _TreasureImage.GetH());
    }
    private void InitParts()
    {
        // In dev mode parts are drawn even for a complete treasure, translucent over a black
        // image.
        if (Globals.DevAddingTreasure)
            _TreasureImage.SetColor(0, 0, 0, 1);
        else
        {
            if (_PartNum == _TreasureInfo.GetNumOfParts())
                return;
        }

        int partsNum = TreasureData.Get().GetCollectedPartsOf(_Id);
        for (int i = 0; i < partsNum; i++)
        {
            DisplayObject part = new DisplayObject();
            part.SetTexture(_TreasureInfo.GetTexturePart(i));

            TreasurePartInfo info = _TreasureInfo.GetTreasurePartInfo(i);
            AddChild(part);
            // Each part is scaled before it is centred, using its layout from TreasureInfoFactory.
            part.ScaleToWidth(info.GetScaleToWCoef());
            part.SetCenterCoef(info.GetCenterXCoef(), info.GetCenterYCoef());
            _PartImages.add(part);

            if (Globals.DevAddingTreasure)
                part.SetAlpha(0.6f);
        }
    }

    public void AddAppearingEffect()
    {
        // This needs a part image at index _PartNum - 1, so the treasure must be incomplete, or in
        // dev mode, with at least one part earned. The replacement is appended, so it takes the
        // same last position.
        int i = _PartNum - 1;

        RemoveChild(_PartImages.get(i));
        _PartImages.remove(i);

        _AppearingPart = new AppearingTreasurePart();
        _AppearingPart.SetTexture(_TreasureInfo.GetTexturePart(i));
        AddChild(_AppearingPart);

        TreasurePartInfo info = _TreasureInfo.GetTreasurePartInfo(i);
        _AppearingPart.ScaleToWidth(info.GetScaleToWCoef());
        _AppearingPart.SetCenterCoef(info.GetCenterXCoef(), info.GetCenterYCoef());
        _PartImages.add(_AppearingPart);
    }

    public String GetTreasureName()
    {
        // Shows the localized unknown text until every part is earned.
        if (_PartNum != _TreasureInfo.GetNumOfParts())
            return Vocab.TextUnknown[Vocab.Lang];

        return _TreasureInfo.GetName();
    }

    public boolean IsAppearingEffectEnded()
    {
        if (_AppearingPart != null)
            return _AppearingPart.IsEffectEnded();
        // Returns true when no appearing part was added, so callers need not wait.
        return true;
    }

    public boolean IsFull()
    {
        return _PartNum == _TreasureInfo.GetNumOfParts();
    }

    public void StartAppearingEffect()
    {
        if (_AppearingPart != null)
            _AppearingPart.StartEffect();
    }
}
