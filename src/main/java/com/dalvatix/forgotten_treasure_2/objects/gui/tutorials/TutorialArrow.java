/*
 * Arrow that bobs next to a target object. It is placed once from the target's center and bounds,
 * then moved on each update along a sine curve around that start height.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.tutorials;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TutorialArrow extends DisplayObject
{
    public static final int ARROW_NONE = 0;
    public static final int ARROW_UP = 1;
    public static final int ARROW_DOWN = 2;

    private float _StartY;
    private float _Dt;

    public TutorialArrow(final DisplayObject target, final int arrowType)
    {
        InitTexture(arrowType);
        ScaleToWidth(0.05f);
        SetCenterX(target.GetCenterX());
        // ARROW_UP places it 0.8 of the target's height from the target's Y. Any other type places
        // it 0.8 of the arrow's own height on the other side, a height known only after
        // ScaleToWidth above.
        SetY(arrowType == ARROW_UP? target.GetY() + 0.8f*target.GetH() : target.GetY() - 0.8f*GetH());

        _StartY = GetY();
    }

    private void InitTexture(final int arrowType)
    {
        // Only ARROW_DOWN uses the texture as it is. Every other type, ARROW_NONE included, gets a
        // vertically flipped copy.
        if(arrowType == ARROW_DOWN) SetTexture(TextureInterface.TexArrowDown);
        else
        {
            TextureRegion t = new TextureRegion(TextureInterface.TexArrowDown);
            t.flip(false, true);
            SetTexture(t);
        }
    }

    @Override
    public void Update()
    {
        super.Update();
        // The phase grows by 0.15 per unit of DeltaTime, and the amplitude is 0.15 of the arrow's
        // width.
        _Dt += 0.15f*Globals.DeltaTime;
        SetY(_StartY + (float)Math.sin(_Dt)*0.15f*GetW());
    }
}
