/*
 * Draws an animated deer made of a body texture with a head, eyes, ear and tail attached as child
 * objects, mirrored for a left or right facing side. Initialization first sets the flip state of
 * the five shared deer textures, then sizes the body and builds the head group and the tail. Each
 * Update runs three independent idle animations: an eye blink driven by a countdown, and tail and
 * ear swings, each driven by a signed speed that acts as a state flag. Offsets that depend on the
 * side are picked per side by ternaries.
 */
package com.dalvatix.forgotten_treasure_2.objects.christmas;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class Bamby extends DisplayObject
{
    private static final float EAR_SPEED = 2f;
    private static final float TAIL_SPEED = 1f;

    public static final int RIGHT = 0;
    public static final int LEFT = 1;

    /**
     * Frames left until the next blink change; the first blink comes after 100 time units.
     */
    private float _EyeTimer = 100;
    private float _TailTimer = 50;
    /**
     * Signed tail swing speed that doubles as state: 0 is resting, negative is swinging up,
     * positive is returning. The exact comparisons against 0 work because it only ever holds 0,
     * TAIL_SPEED or -TAIL_SPEED.
     */
    private float _TailSpeed = 0;

    private float _EarTimer = 180;
    private float _EarSpeed = 0;

    private DisplayObject _Tail;
    private DisplayObject _Head;
    private DisplayObject _Eyes;
    private DisplayObject _Ear;

    /**
     * Must be set before FlipTextures and the Init methods run, since they read it to mirror
     * textures and offsets.
     */
    private int _Side = RIGHT;

    public Bamby(float w, float h)
    {
        Initialize(w, h, RIGHT);
    }

    public Bamby(float w, float h, int side)
    {
        Initialize(w, h, side);
    }

    /**
     * Flipping has to happen before SetTexture and the child objects are created, so every part is
     * built from textures already facing the chosen side.
     */
    private void Initialize(float w, float h, int side)
    {
        _Side = side;

        //Скорректировать положение текстур
        FlipTextures();

        //Основная текстура
        SetTexture(TextureInterface.TexBambyBody);
        ScaleToFit(w, h);

        //Подсоздания
        InitHead();
        InitTail();
    }
    private void FlipTextures()
    {
        boolean flip = (_Side == LEFT);
        // TextureRegion.flip toggles, so it is called with true only when the current state
        // differs from the wanted one. Example: side LEFT (flip true) with the body not flipped
        // gives needChange true, and all five regions toggle. The regions are static and shared,
        // so their state follows the side of the last instance initialized.
        boolean needChange = !(flip == TextureInterface.TexBambyBody.isFlipX());

        TextureInterface.TexBambyBody.flip(needChange, false);
        TextureInterface.TexBambyTail.flip(needChange, false);
        TextureInterface.TexBambyHead.flip(needChange, false);
        TextureInterface.TexBambyEyes.flip(needChange, false);
        TextureInterface.TexBambyEar.flip(needChange, false);
    }
    private void InitHead()
    {
        //Голова
        _Head = new DisplayObject(TextureInterface.TexBambyHead);
        AddChild(_Head);
        _Head.ScaleToWidth(0.575f);
        // Horizontal offsets mirror around the centre: 0.93 on the right becomes about 1 - 0.93 on
        // the left.
        _Head.SetCenterCoef(_Side == RIGHT ? 0.93f : 0.06999999f, -0.2f);

        //Глаза
        _Eyes = new DisplayObject(TextureInterface.TexBambyEyes);
        _Head.AddChild(_Eyes);
        _Eyes.ScaleToWidth(0.7f);
        _Eyes.SetCenterCoef(_Side == RIGHT ? 0.55f : 0.45f, 0.625f);

        //Созданиедля ушек
        _Ear = new DisplayObject(TextureInterface.TexBambyEar);
        _Head.AddChild(_Ear);
        _Ear.ScaleToWidth(0.5f);
        _Ear.SetCenterCoef(_Side == RIGHT ? 0 : 1, 0.4f);
        // Hot spot on the side of the ear that meets the head, mirrored per side.
        _Ear.SetHotSpot(_Side == RIGHT ? 0.9f : 0.1f, 0.5f);
    }
    private void InitTail()
    {
        _Tail = new DisplayObject(TextureInterface.TexBambyTail);
        AddBackgroundChild(_Tail);
        _Tail.ScaleToWidth(0.22f);
        _Tail.SetCenterCoef(_Side == RIGHT ? 0.18f : 0.82f, 0.05f);
        _Tail.SetHotSpot(_Side == RIGHT ? 0.9f : 0.1f, 0.75f);
    }

    /**
     * Blinks by detaching the eye overlay for 20 time units, then shows it again for a random 100
     * to 200 units.
     */
    private void UpdateEyeAnimation()
    {
        _EyeTimer -= Globals.DeltaTime;
        if (_EyeTimer > 0)
            return;

        if (_Head.ContainsChild(_Eyes))
        {
            _Head.RemoveChild(_Eyes);
            _EyeTimer = 20;
        }
        else
        {
            _Head.AddChild(_Eyes);

            _EyeTimer = (float)Math.random() * 100 + 100;
        }
    }
    /**
     * Rest: counts the timer down and then starts swinging up. Up: rotates by -1 per update until
     * -20 degrees, then reverses. Down: rotates back, snaps to 0, and rests for a random 150 to
     * 300 units. Rotation per update is not scaled by DeltaTime.
     */
    private void UpdateTailAnimation()
    {
        //Остановка хвоста
        if (_TailSpeed == 0)
        {
            _TailTimer -= Globals.DeltaTime;
            if (_TailTimer <= 0)
                _TailSpeed = - TAIL_SPEED;
            return;
        }
        //Движение вверх
        if (_TailSpeed < 0)
        {
            _Tail.Rotate(_TailSpeed);
            if (_Tail.GetRotation() <= -20)
                _TailSpeed = TAIL_SPEED;
            return;
        }
        //Движение вниз
        _Tail.Rotate(_TailSpeed);
        //Остановка
        if (_Tail.GetRotation() >= 0)
        {
            // Snapping to exactly 0 removes any overshoot, so every swing starts from the same
            // angle.
            _Tail.SetRotation(0);
            _TailSpeed = 0;

            _TailTimer = (float)Math.random() * 150 + 150;
        }
    }
    /**
     * Same three states as the tail, but with speed 2 and a -12 degree limit. Example: 6 updates
     * up to -12, then 6 back to 0, then a rest of 150 to 300 units.
     */
    private void UpdateEarAnimation()
    {
        //Остановка уха
        if (_EarSpeed == 0)
        {
            _EarTimer -= Globals.DeltaTime;
            if (_EarTimer <= 0)
                _EarSpeed = - EAR_SPEED;
            return;
        }
        //Движение вверх
        if (_EarSpeed < 0)
        {
            _Ear.Rotate(_EarSpeed);
            if (_Ear.GetRotation() <= -12)
                _EarSpeed = EAR_SPEED;
            return;
        }
        //Движение вниз
        _Ear.Rotate(_EarSpeed);
        //Остановка
        if (_Ear.GetRotation() >= 0)
        {
            _Ear.SetRotation(0);
            _EarSpeed = 0;

            _EarTimer = (float)Math.random() * 150 + 150;
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        //Анимации
        UpdateEyeAnimation();
        UpdateTailAnimation();
        UpdateEarAnimation();
    }

    //Публичные методы
    public void AddNecklace()
    {
        // Width and position are given as fractions of the body, and X is mirrored per side.
        final float W = 0.3f, POS_X = _Side == RIGHT ? 0.855f : 0.145f;

        final float POS_Y = 0.24f;

        CreateObject(TextureInterface.TexNecklace, W, POS_X, POS_Y);
    }

}
