/*
 * A lightning-textured display object drawn with a ShaderEffectLightning. One constructor gives it
 * any length, for point-to-point bolts. The other sizes it to span a whole grid row or column.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate.effects;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectLightning;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class Light extends DisplayObject {
    /**
     * The argument becomes the bolt's width and the height is one gem. The texture and shader are
     * always horizontal, so the parent orients the bolt by rotating it.
     */
    public Light(float scale) {
        SetTexture(TextureInterface.TexHorizontalLightning);
        SetShaderEffect(new ShaderEffectLightning(true));
        SetSize(scale, LevelSettings.GemSize * 1.0f);
    }

    public Light(boolean horizontal) {
        SetTexture(horizontal ? TextureInterface.TexHorizontalLightning : TextureInterface.TexVerticalLightning);
        SetShaderEffect(new ShaderEffectLightning(horizontal));
        // A horizontal bolt is GridWidth gems wide and one gem high. A vertical bolt is one gem
        // wide and GridHeight + 0.5 gems high.
        SetSize(LevelSettings.GemSize * (horizontal ? LevelSettings.GridWidth : 1.0f), LevelSettings.GemSize * (horizontal ? 1.0f : LevelSettings.GridHeight + 0.5f));
    }
}
