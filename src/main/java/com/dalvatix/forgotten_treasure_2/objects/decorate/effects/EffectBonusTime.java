/*
 * Shows a bonus-time banner with eight sparkling stars as children and plays a sound when created.
 * A three-state machine in Update fades the banner in, holds it for DEFAULT_TIMER units of
 * DeltaTime, then fades it out and flags it for deletion. In every state it drifts toward smaller
 * Y at a speed proportional to screen width. Each star has its own alive timer, and stars are
 * dropped from the tracking list once they flag themselves.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate.effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.StarEffect;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class EffectBonusTime extends DisplayObject {
    /**
     * This is how long, in DeltaTime units, the banner stays fully visible in STATE_MOVE.
     */
    private static final float DEFAULT_TIMER = 60;
    private static final float STAR_SCALE_COEF = 0.06f;
    private static final float ALPHA_SPEED = 0.05f;
    private static final int STAR_TIMER = 120;
    /**
     * The drift speed is scaled by screen width: for example, a width of 1280 gives 0.896 per
     * DeltaTime unit.
     */
    private static final float MOVE_Y_COEF = 0.0007f;

    private static final int NUM_OF_STARS = 8;

    private static final int STATE_APPEAR = 0;
    private static final int STATE_MOVE = 1;
    private static final int STATE_DISAPPEAR = 2;

    private float _MoveY;

    private float _Timer = DEFAULT_TIMER;
    private int _State = STATE_APPEAR;

    private ArrayList<StarEffect> _Stars = new ArrayList<>();

    public EffectBonusTime() {
        SetTexture(TextureInterface.TexBonusTime);
        ScaleToWidth(0.5f);
        SetCenterCoef(0.6f, 0.5f);
        // The banner starts fully transparent, so STATE_APPEAR fades it in from 0.
        SetAlpha(0f);

        _MoveY = Globals.Width * MOVE_Y_COEF;

        GenerateStars();

        GameSound.PlaySound(GameSound.SoundTreasure);
    }
    
    private void GenerateStars() {
        for (int i = 0; i<NUM_OF_STARS; i++) {
            StarEffect effect = new StarEffect();
            AddChild(effect);
            effect.SetAliveTimer(STAR_TIMER);
            effect.ScaleToWidth(STAR_SCALE_COEF);
            // Star centres are placed at random within 10–90% of the banner on each axis, which
            // keeps them off the edges.
            effect.SetCenterCoef(0.1f + (float)Math.random() * 0.8f, 0.1f + (float)Math.random() * 0.8f);

            _Stars.add(effect);
        }
    }

    @Override
    public void Update() {
        super.Update();

        switch (_State) {
            case STATE_APPEAR:
                // The fade step is 0.05 per frame, so going from 0 takes twenty frames. The state
                // advances once the object's own alpha reads exactly 1.
                SetAlpha(GetOwnAlpha() + ALPHA_SPEED);
                if (GetOwnAlpha() == 1) _State = STATE_MOVE;
                break;

            case STATE_MOVE:
                _Timer -= Globals.DeltaTime;
                if (_Timer <= 0) _State = STATE_DISAPPEAR;
                break;

            case STATE_DISAPPEAR:
                SetAlpha(GetOwnAlpha() - ALPHA_SPEED);
                // Deletion is flagged only once the fade-out brings the object's own alpha to 0.
                if (GetOwnAlpha() == 0) SetToDelete();
                break;
        }

        // Stars that have flagged themselves are removed from _Stars. The i-- keeps the index on
        // the element that shifted into the removed slot.
        for (int i = 0; i<_Stars.size(); i++)
            if (_Stars.get(i).IsToDelete()) {
                _Stars.remove(i);
                i--;
            }

        MoveY(-_MoveY * Globals.DeltaTime);
    }
}
