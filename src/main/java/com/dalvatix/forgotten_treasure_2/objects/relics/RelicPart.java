/*
 * Creates a relic-part image on the given parent, scaled to the given width and animated by the
 * gem lightning shader at speed 0.025.
 */
package com.dalvatix.forgotten_treasure_2.objects.relics;

import com.dalvatix.forgotten_treasure_2.logic.relics.RelicPartId;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;

public class RelicPart extends DisplayObject
{
    public RelicPart(DisplayObject parent, float width, int relicPartId, int relicRank)
    {
        parent.AddChild(this);

        SetTexture(RelicPartId.GetRelicPartTexture(relicPartId));
        ScaleToWidth(width);
        SetShaderEffect(new ShaderEffectGemLightning(0.025f));
    }
}
