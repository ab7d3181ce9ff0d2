/*
 * Draws its texture as one hand-built quad whose shape follows a swap coefficient clamped to 0..1.
 * At 0 the quad fills its bounds. As the value rises, both side edges slide toward the center and
 * the corners shift vertically by up to h/15, giving a card-turning look. At 1 the width is zero.
 * The invert flag reverses the vertical shift.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.objects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SwapObject extends DisplayObject
{
    /**
     * Four vertices of five floats each (x, y, packed color, u, v) fill the first 20 entries.
     */
    private float[] vertices = new float[5 * 5];
    private float _SwapCoef = 0;
    private boolean _Invert = false;

    @Override
    protected void DrawObject(SpriteBatch batch)
    {
        float x = GetX();
        // Converts the top-down layout Y into the bottom-up Y that the batch draws with.
        float y = Globals.Height - (GetY() + GetH());
        float w = GetW();
        float h = GetH();
        float u1 = GetTexture().getU();
        float v1 = GetTexture().getV();
        float u2 = GetTexture().getU2();
        float v2 = GetTexture().getV2();
        // Using the batch's packed color makes the quad take whatever tint the batch currently
        // has.
        float color = batch.getPackedColor();

        // FRONT
        vertices[0] = x + (w * _SwapCoef / 2f);
        // With w=100 and coefficient 1 both side edges end at x+50, so the quad collapses to a
        // vertical line.
        vertices[1] = !_Invert?y + h * _SwapCoef / 15f:y - h * _SwapCoef / 15f;
        vertices[2] = color;
        vertices[3] = u1;
        vertices[4] = v2;

        vertices[5] = x + w - (w * _SwapCoef / 2f);
        vertices[6] = !_Invert?y - h * _SwapCoef / 15f:y + h * _SwapCoef / 15f;
        vertices[7] = color;
        vertices[8] = u2;
        vertices[9] = v2;

        vertices[10] = x + w - (w * _SwapCoef / 2f);
        vertices[11] = !_Invert?y + h + h * _SwapCoef / 15f:y + h - h * _SwapCoef / 15f;
        vertices[12] = color;
        vertices[13] = u2;
        vertices[14] = v1;

        vertices[15] = x + (w * _SwapCoef / 2f);
        vertices[16] = !_Invert?y + h - h * _SwapCoef / 15f:y + h + h * _SwapCoef / 15f;
        vertices[17] = color;
        vertices[18] = u1;
        vertices[19] = v1;

        //Draw vertices
        batch.draw(GetTexture().getTexture(), vertices, 0, 20);
    }

    public float GetSwapCoef() {
        return _SwapCoef;
    }

    public void SetInvert() {
        _Invert = true;
    }

    /**
     * Callers may pass values outside the range, such as ReliqObject's mirrored 2 minus coef, and
     * the clamp keeps the quad from turning inside out.
     */
    public void SetSwapCoef(float swapCoef) {
        _SwapCoef = swapCoef;
        if(_SwapCoef < 0) _SwapCoef = 0;
        if(_SwapCoef > 1) _SwapCoef = 1;
    }
}
