/*
 * A panel tile that flips open or shut by moving its inherited swap coefficient toward 1 while
 * opened and toward 0 while closed, a step each frame. Open toggles the state rather than setting
 * it.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.objects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;

public class PanelReliq extends SwapObject
{
    private static final float     SWAP_SPEED = 0.03f;
    private boolean                _IsOpened = false;

    public PanelReliq(DisplayObject parent)
    {
        //Add to parent
        parent.AddChild(this);

        //Setup properties
        SetTexture(TextureGridObjects.TexBlockWeak);
        ScaleToFit(1,1);
        SetCenterCoef(0.5f, 0.5f);
    }

    protected void Open()
    {
        _IsOpened = !_IsOpened;
    }

    @Override
    public void Update()
    {
        super.Update();

        // Each step is 0.03 times DeltaTime, so at DeltaTime 1 a full flip takes 34 updates;
        // SetSwapCoef clamps any overshoot.
        if(_IsOpened && GetSwapCoef() < 1) SetSwapCoef(GetSwapCoef() + SWAP_SPEED * Globals.DeltaTime);
        if(!_IsOpened && GetSwapCoef() > 0) SetSwapCoef(GetSwapCoef() - SWAP_SPEED * Globals.DeltaTime);
    }
}
