/*
 * Makes a parent display object pop into view. After a delay set by the star index, it plays one
 * of three sounds and then fades the parent in while growing its scale. The growth rate shrinks
 * every frame and then turns negative, so the scale overshoots and then shrinks back to 1. At the
 * overshoot peak, twenty StarEffect sparkles are attached behind the parent. Update removes
 * sparkles that have flagged themselves for deletion, and callers poll IsAnimationEnded to learn
 * when the pop has settled.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate.effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.StarEffect;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;

import java.util.ArrayList;

public class AnimationStarAppear extends DisplayObject {
    private float _AlphaSpeed = 0.04f;
    private float _ScaleSpeed = 0.05f;
    private boolean _IsAnimationEnded = false;
    private boolean _IsSoundPlayed = false;

    private float _Delay = 0;
    private int _StarNum = 0;

    private ArrayList<StarEffect> _Effects = new ArrayList<>();

    private DisplayObject _Parent;

    public AnimationStarAppear(DisplayObject parent, int starNum) {
        _Parent = parent;
        _Parent.SetAlpha(0);
        _StarNum = starNum;

        // Stars are staggered by index: star 0 waits 30 units of DeltaTime, star 1 waits 50 and
        // star 2 waits 70. The parent is set to alpha 0 above so that it stays hidden while it
        // waits.
        _Delay = 30 + starNum * 20;
    }

    private void AddEffect() {
        for (int i = 0; i< 20; i++) {
            StarEffect star = new StarEffect();
            _Parent.AddBackgroundChild(star);
            star.ScaleToWidth(0.275f);
            star.SetCenterCoef(0.5f, 0.45f);
            _Effects.add(star);
        }


    }

    public boolean IsAnimationEnded() {
        return _IsAnimationEnded;
    }

    @Override
    public void Update() {
        super.Update();

        // Pruning runs before the early returns, so spawned sparkles are still cleaned up after
        // the animation has ended. The i-- keeps the index on the element that shifted into the
        // removed slot.
        for (int i = 0; i< _Effects.size(); i++)
            if (_Effects.get(i).IsToDelete()) {
                _Parent.RemoveChild(_Effects.get(i));
                _Effects.remove(i);
                i--;
            }

        if (_IsAnimationEnded) return;

        // Subtracts the frame's DeltaTime from the delay and skips the rest of the frame while
        // time is still left.
        if ((_Delay -= Globals.DeltaTime) > 0) return;

        if (!_IsSoundPlayed) {
            // A star number outside 0–2 plays no sound but is still marked as played, so the
            // switch is never retried.
            switch (_StarNum) {
                case 0: GameSound.PlaySound(GameSound.SoundStar1); break;
                case 1: GameSound.PlaySound(GameSound.SoundStar2); break;
                case 2: GameSound.PlaySound(GameSound.SoundStar3); break;
            }

            _IsSoundPlayed = true;
        }


        // Alpha and scale step by a fixed amount per frame and are not multiplied by DeltaTime.
        _Parent.SetAlpha(_Parent.GetOwnAlpha() + _AlphaSpeed);
        _Parent.SetScale(_Parent.GetScale() + _ScaleSpeed);

        // Spawn the star effects once, when the scale speed crosses zero
        float oldScaleSpeed = _ScaleSpeed;
        // The scale speed starts at 0.05 and loses 0.005 per frame, so it reaches zero after about
        // ten frames. That is the peak of the overshoot, where the sparkles appear exactly once.
        if (((_ScaleSpeed -= 0.005f) <= 0) && (oldScaleSpeed > 0)) AddEffect();

        // The animation finishes only when the parent is fully opaque, is shrinking, and has come
        // back down to scale 1. Snapping the scale to 1 removes any undershoot from the last step.
        if ((_Parent.GetAlpha() == 1) && (_ScaleSpeed < 0))
            if (_Parent.GetScale() <= 1) {
                _Parent.SetScale(1);
                _IsAnimationEnded = true;
            }
    }
}
