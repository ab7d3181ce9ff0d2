/*
 * Sends a fragment flying that starts at its parent's size and position. It has a random sideways
 * speed that decays each frame and a vertical speed that grows steadily downward. It spins in
 * proportion to its sideways speed and fades slowly. It flags itself for deletion once it is fully
 * transparent or its Y passes the screen height.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate.effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.badlogic.gdx.graphics.Texture;

public class CrashPart extends DisplayObject {
    private Texture _Texture;

    private float _MoveX, _MoveY, _MoveYInc;
    private float _AlphaSpeed = 0.001f;

    public CrashPart(Texture texture, DisplayObject parent) {
        _Texture = texture;
        SetTexture(_Texture);

        SetSize(parent.GetW(), parent.GetH());
        SetPosition(parent.GetX(), parent.GetY());

        // The factor in brackets lies between -1 and -0.5, so the sideways speed is 3.5–7% of the
        // part's width per DeltaTime unit. Its sign is then flipped at random.
        _MoveX = (-1 + (float)Math.random() * 0.5f) * GetW() * 0.07f;
        if (Math.random() > 0.5f) _MoveX = -_MoveX;
        // The vertical speed starts between -8% and 0 of the width, so the part can first move
        // toward smaller Y before _MoveYInc reverses it.
        _MoveY = (-1 + (float)Math.random()) * GetW() * 0.08f;
        _MoveYInc = GetW() * 0.01f;
    }

    @Override
    public void Update() {
        super.Update();

        SetAlpha(GetOwnAlpha() - _AlphaSpeed * Globals.DeltaTime);
        Move(_MoveX * Globals.DeltaTime, _MoveY * Globals.DeltaTime);
        _MoveY += _MoveYInc * Globals.DeltaTime;
        Rotate(_MoveX * 0.25f);

        _MoveX *= 0.98f;

        if ((GetOwnAlpha() <= 0) || (GetY() > Globals.Height)) {
            SetToDelete();
        }
    }
}
