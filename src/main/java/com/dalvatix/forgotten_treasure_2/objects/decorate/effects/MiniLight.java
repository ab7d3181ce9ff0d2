/*
 * Shows a small spark that starts at the centre of a grid cell, with one of three random textures
 * and a random size. Update moves it, then runs its lifetime, then flags it for deletion once its
 * alpha reaches 0. Movement and lifetime are protected methods, so subclasses can replace either
 * one. They share the _MoveX and _MoveY fields with those subclasses.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate.effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MiniLight extends DisplayObject {
    protected float _MoveX, _MoveY;

    private float _LifeTime = 60f;

    public MiniLight(int column, int row) {
        InitTexture();

        // Adding 0.5 to the column and row puts the spark at the centre of the cell, not at its
        // corner.
        SetPosition(LevelSettings.OffsetX + (column + 0.5f) * LevelSettings.GemSize, LevelSettings.OffsetY + (row + 0.5f) * LevelSettings.GemSize);
        ScaleToWidth(0.02f + (float)Math.random() * 0.03f);
        SetAlpha(0.8f);

        // Horizontal speed is between -0.3% and +0.3% of the screen width. Vertical speed is
        // always negative, between -0.05% and -0.1% of the width.
        _MoveX = (-0.003f + (float)Math.random() * 0.006f) * Globals.Width;
        _MoveY = (-0.0005f - (float)Math.random() * 0.0005f) * Globals.Width;
    }

    private void InitTexture() {
        // Flooring random × 3 gives 0, 1 or 2, one for each texture case. The initial value keeps
        // tex assigned before the switch.
        int rnd = (int)Math.floor(Math.random() * 3);

        TextureRegion tex = TextureInterface.TexLightMiniA;

        switch (rnd) {
            case 0: tex = TextureInterface.TexLightMiniA; break;
            case 1: tex = TextureInterface.TexLightMiniB; break;
            case 2: tex = TextureInterface.TexLightMiniC; break;
        }

        SetTexture(tex);
    }

    @Override
    public void Update() {
        super.Update();

        UpdateMovement();
        UpdateLifetime();

        if (GetAlpha() == 0) SetToDelete();
    }

    protected void UpdateLifetime() {
        // After 60 units of DeltaTime, the lifetime is held at 0 and alpha falls by 0.01 per unit.
        // Starting from 0.8, the fade therefore takes about 80 more units.
        if ((_LifeTime -= Globals.DeltaTime) <= 0) {
            _LifeTime = 0;
            SetAlpha(GetAlpha() - Globals.DeltaTime * 0.01f);
        }
    }

    protected void UpdateMovement() {
        Move(_MoveX * Globals.DeltaTime, _MoveY * Globals.DeltaTime);
        // Each call slows the sideways speed by 2.5% and grows the vertical speed by 1%, so the
        // spark curves into a steepening drift toward smaller Y. These factors apply per call and
        // are not scaled by DeltaTime.
        _MoveX *= 0.975f;
        _MoveY *= 1.01f;
    }
}
