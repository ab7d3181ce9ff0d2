/*
 * Display object that sits still and now and then hops. While waiting, it starts a jump with about
 * a 1% chance per update. While jumping, it moves up, spins and falls under a constant per-update
 * gravity until it returns to the height where the jump began.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.shop_items.elements;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;

public class BonusJumping extends DisplayObject
{
    private float _StartY;

    private float _MoveYSpeed = 0;
    private float _RotateSpeed = 0;

    private static final int STATE_WAITING = 0;
    private static final int STATE_JUMPING = 1;

    private int _State = STATE_WAITING;

    /**
     * The start speed is 0.005 to 0.012 of the screen height per update. With 0.001 of the height
     * added as gravity each update, the rise lasts 5 to 12 updates. The spin keeps the start
     * speed's magnitude for the whole jump, and only its sign is random.
     */
    private void Jump()
    {
        _StartY = GetOffsetY();
        _MoveYSpeed = (float)((-0.005f - Math.random()*0.007f) * Globals.Height);                      // initial speed directed to the top of the screen

        if(Math.random() > 0.5) _RotateSpeed = _MoveYSpeed;                                          // rotation to the left or right
        else _RotateSpeed = -_MoveYSpeed;

        _State = STATE_JUMPING;
    }

    @Override
    public void Update()
    {
        super.Update();

        switch (_State)
        {
            case STATE_WAITING:
                if(Math.random() > 0.99f) Jump();
                break;

            case STATE_JUMPING:
                Move(0, _MoveYSpeed);                                                               // move, rotate
                Rotate(_RotateSpeed);

                _MoveYSpeed += Globals.Height * 0.001f;                                             // gravity

                // Landing is tested only on the way down, and the position is then snapped back to
                // the start value.
                if(_MoveYSpeed > 0 && GetOffsetY() >= _StartY)                                      // if bonus reached its initial vertical point
                {
                    SetY(_StartY);
                    _State = STATE_WAITING;
                }
                break;
        }
    }
}
