/*
 * Represents a game piece placed on a level grid that glides or falls in pixel space toward the
 * cell it is assigned. It keeps integer grid coordinates apart from a pixel destination;
 * MoveToGridPosition, UpdateGridDestination and PlaceAtGrid convert cells to pixels so the piece
 * is centred on a GemSize cell. Each Update runs the parent update, then one of three paths: the
 * accelerating per-axis glide, the drop started by Fall (wait, one bounce, land), or, once at rest
 * and marked by Damage or Disappear, a fade until it is marked for deletion. Capability flags from
 * InitParams decide what damage and collection events may do. A pulsing scale shows the active
 * state.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Input;
import com.dalvatix.forgotten_treasure_2.logic.Tools;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.effects.CrashPart;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.effects.TextureCuts;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class GridObject extends DisplayObject {
    /**
     * Pixel target of the movement steps; SetDestX/SetDestY clear the matching at-destination
     * flag, and the movement code sets it again when the piece arrives.
     */
    protected float _DestX;
    protected float _DestY;
    /**
     * Cell indices, kept apart from pixel position; they only move the piece when passed through
     * GetXByGridX/GetYByGridY.
     */
    protected int _GridX;
    protected int _GridY;
    protected int _GridObjectType;
    /**
     * Velocity in pixels per DeltaTime unit; UpdateMovement moves by _MoveX * DeltaTime after
     * CheckMaxMoveSpeed clamps it.
     */
    protected float _MoveX;
    protected float _MoveY;
    protected boolean _IsAtDestX = true;
    protected boolean _IsAtDestY = true;
    protected boolean _IsFalling = false;
    protected boolean _IsActive = false;
    protected boolean _IsSelected = false;
    protected boolean _IsDisappearing = false;
    /**
     * Limits the OnGemCollected handlers to one Damage call until OnMatchesCollected clears it.
     */
    protected boolean _IsDamagedThisTurn = false;
    protected boolean _IsCollectedByBonus = false;

    protected static final float ALPHA_SPEED = 0.05f;

    protected boolean _HasCrashedEffect = false;
    protected boolean _HasFetchedCrashedEffect = false;
    protected boolean _IsMoveOnEndOfTurn = false;
    /**
     * -1 means no texture cuts: GetCrashedEffects then returns an empty list, and SetCrashedEffect
     * refuses to store -1.
     */
    private int _TextureCutsId = -1;

    protected boolean _IsCollide = true;
    protected boolean _IsAllowToControl = true;
    protected boolean _IsPreventsFall = false;
    protected boolean _IsDisappearOnFall = false;
    protected boolean _IsAllowToFallThrough = false;
    protected boolean _IsCompleted = false;
    protected boolean _CanFall = false;
    protected boolean _CanBeDamaged = false;
    protected boolean _CanBeMatched = false;
    protected boolean _CanBeMoved = false;
    protected boolean _IsAbsorbsDamage = false;
    protected int _LayerId = 0;


    private static final float MAX_ACTIVE_SCALE = 1.1f;

    private static final float DEFAULT_SCALE = 1;
    protected static final float DEFAULT_MAX_MOVE_X_COEF = 25;
    protected static final float DEFAULT_MAX_MOVE_Y_COEF = 25;
    protected static final float DEFAULT_MOVE_X_COEF = 0.018f;
    protected static final float DEFAULT_MOVE_Y_COEF = 0.018f;

    /**
     * Set in the constructor to GemSize * 25; for GemSize 64 the speed is clamped to ±1600.
     */
    private float _MaxMoveX = 0;
    private float _MaxMoveY = 0;

    /**
     * Counted down by DeltaTime; while it is positive a falling piece holds still.
     */
    private float _DelayOnFall = 0;
    public static final float DELAY_ON_FALL_START = 10.f;
    public static final float DELAY_ON_FALL_BY_COUNT = 2.0f;


    private static final float SCALE_EFFECT_SPEED = 0.009f;
    /**
     * Its sign flips to make the active scale pulse between 1 and 1.1.
     */
    private float _ScaleEffectSpeed = SCALE_EFFECT_SPEED;
    private boolean _IsDragging = false;
    private float _StartDragX = 0;
    private float _StartDragY = 0;
    private float _DragX = 0;
    private float _DragY = 0;
    private boolean _HasJumpedOnFall = false;

    private TextureRegion _HiddenTexture = null;

    /**
     * Acceleration per DeltaTime unit, read from LevelSettings.GemSize when the object is built,
     * so the gem size must be set first; GemSize 64 gives 1.152.
     */
    protected float _MoveXIncrement = LevelSettings.GemSize * DEFAULT_MOVE_X_COEF;
    protected float _MoveYIncrement = LevelSettings.GemSize * DEFAULT_MOVE_Y_COEF;


    //#############################################################################
    //##################################################################  FUNCTIONS
    //#############################################################################


    public GridObject()
    {
        _MaxMoveY  = LevelSettings.GemSize * DEFAULT_MAX_MOVE_Y_COEF;
        _MaxMoveX  = LevelSettings.GemSize * DEFAULT_MAX_MOVE_X_COEF;
    }

    /**
     * Clamps each axis to ±max on its own, so a diagonal move can exceed the limit in total
     * length.
     */
    private void CheckMaxMoveSpeed()
    {
        //check speed to not be above maximum
        if (_MoveX > _MaxMoveX) {_MoveX = _MaxMoveX;}
        if (_MoveX < -_MaxMoveX) {_MoveX = -_MaxMoveX;}

        if (_MoveY > _MaxMoveY) {_MoveY = _MaxMoveY;}
        if (_MoveY < -_MaxMoveY) {_MoveY = -_MaxMoveY;}
    }

    private void UpdateDragging()
    {
        _DragX = Input.GetTouchX();
        _DragY = Input.GetTouchY();
    }

    /**
     * Drop step. After any delay, speed grows toward the maximum. The first time the next step
     * would reach _DestY, the piece snaps there and gets an upward speed of -width / 25..30 (a
     * width of 60 gives about -2.0 to -2.4). It lands for good the next time it reaches _DestY
     * while moving down.
     */
    private void UpdateFalling()
    {
        //wait at top
        if (_DelayOnFall > 0)
        {
            // Zeroing the speed here stops the shared Move call in UpdateMovement from moving the
            // piece vertically during the wait.
            _MoveY = 0;
            _DelayOnFall -= Globals.DeltaTime;

            return;
        }

        //speed up
        if (_MoveY < _MaxMoveY)
        {
            _MoveY += _MoveYIncrement * Globals.DeltaTime;
        }

        //check destination
        if (GetY() + _MoveY * Globals.DeltaTime >= _DestY)
        {
            if (!_HasJumpedOnFall)
            {
                _MoveY = (float) (-GetW() / (Math.random() * 5 + 25));
                SetY(_DestY);
                _HasJumpedOnFall = true;
            }
            else if (_MoveY > 0)
            {
                SetY(_DestY);
                _MoveY = 0;
                _IsFalling = false;
                _IsAtDestY = true;

                OnFall();
            }
        }

        //slow down
        if (_MoveX != 0) {_MoveX *= 0.925;}
    }

    /**
     * Snaps a non-falling piece that is within 0.01 pixel of its target, then runs the fall or
     * glide step, clamps the speed and applies the move.
     */
    private void UpdateMovement()
    {
        if (_IsDragging) {UpdateDragging();}

        if (!_IsFalling && Tools.GetDistance(GetX(), GetY(), _DestX, _DestY) <= 0.01f)
        {
            SetPosition(_DestX, _DestY);

            _IsAtDestX = true;
            _IsAtDestY = true;
        }

        if (_IsFalling)
        {
            UpdateFalling();
        }
        else
        {
            UpdateMoving();
        }

        CheckMaxMoveSpeed();
        Move(_MoveX * Globals.DeltaTime, _MoveY * Globals.DeltaTime);
    }

    /**
     * Each axis speeds up toward its target. When the remaining distance (sqrt of the squared
     * difference, which is the absolute gap) is no larger than the current speed, the axis snaps
     * to the target and its speed resets. If the piece sits exactly on the target, both blocks run
     * and each snaps.
     */
    private void UpdateMoving()
    {
        if (GetX() <= _DestX)
        {
            _MoveX += _MoveXIncrement * Globals.DeltaTime;

            if (Math.sqrt(Math.pow(GetX() - _DestX, 2)) <= Math.abs(_MoveX))
            {
                SetX(_DestX);
                _MoveX = 0;
                _IsAtDestX = true;
            }
        }
        if (GetX() >= _DestX)
        {
            _MoveX -= _MoveXIncrement * Globals.DeltaTime;

            if (Math.sqrt(Math.pow(GetX() - _DestX, 2)) <= Math.abs(_MoveX))
            {
                SetX(_DestX);
                _MoveX = 0;
                _IsAtDestX = true;
            }
        }

        if (GetY() <= _DestY)
        {
            _MoveY += _MoveYIncrement * Globals.DeltaTime;

            if (Math.sqrt(Math.pow(GetY() - _DestY, 2)) <= Math.abs(_MoveY))
            {
                SetY(_DestY);
                _MoveY = 0;
                _IsAtDestY = true;
            }
        }
        if (GetY() >= _DestY)
        {
            _MoveY -= _MoveYIncrement * Globals.DeltaTime;

            if (Math.sqrt(Math.pow(GetY() - _DestY, 2)) <= Math.abs(_MoveY))
            {
                SetY(_DestY);
                _MoveY = 0;
                _IsAtDestY = true;
            }
        }
    }

    protected boolean CanBeDamaged()
    {
        return _CanBeDamaged;
    }

    public boolean CanBeMatched()
    {
        return _CanBeMatched;
    }

    public boolean CanBeMoved()
    {
        return _CanBeMoved;
    }

    public boolean CanCollide()
    {
        return _IsCollide;
    }

    public boolean CanFall()
    {
        return _CanFall;
    }

    /**
     * Unlike Disappear, this has no effect on pieces built without damage capability.
     */
    public void Damage()
    {
        if (!_CanBeDamaged) {return;}

        _IsDisappearing = true;
    }

    public void Disappear()
    {
        _IsDisappearing = true;
    }

    public void Fall()
    {
        Fall(0);
    }

    /**
     * Takes the delay as given (SetDelayOnFall computes a staggered one). Resetting
     * _HasJumpedOnFall gives every fall its own single bounce.
     */
    public void Fall(float delay)
    {
        _DelayOnFall = delay;

        _IsFalling = true;
        _HasJumpedOnFall = false;
    }

    /**
     * The destination must be set before Fall, because UpdateFalling lands against _DestY.
     */
    public void FallToGridPosition(int gridX, int gridY)
    {
        SetGridPosition(gridX, gridY);
        MoveToGridPosition(gridX, gridY);

        Fall();
    }

    /**
     * Builds one CrashPart for each cut texture registered under _TextureCutsId; returns an empty
     * list when no id is set or no cuts exist.
     */
    public ArrayList<DisplayObject> GetCrashedEffects()
    {
        ArrayList<DisplayObject> crashedParts = new ArrayList<DisplayObject>();
        if (_TextureCutsId == -1) {return crashedParts;}

        ArrayList<Texture> textureCuts = TextureCuts.GetCuts(_TextureCutsId);
        if (textureCuts == null) {return crashedParts;}

        for (int i = 0; i < textureCuts.size(); i++)
        {
            crashedParts.add(new CrashPart(textureCuts.get(i), this));
        }

        return crashedParts;
    }

    /**
     * Offset of the touch from where StartDrag began; the touch point is refreshed each frame in
     * UpdateMovement while dragging.
     */
    public float GetDragX()
    {
        return  _DragX - _StartDragX;
    }

    public float GetDragY()
    {
        return _DragY - _StartDragY;
    }

    public int GetGridObjectType()
    {
        return _GridObjectType;
    }


    public int GetGridX()
    {
        return _GridX;
    }

    public int GetGridY()
    {
        return _GridY;
    }

    public int GetLayerId()
    {
        return _LayerId;
    }

    /**
     * Centres an object wider than a cell on that cell. With OffsetX 20, GemSize 64, gridX 3 and
     * width 80, the result is 20 + 192 - 8 = 204.
     */
    public float GetXByGridX(int gridX)
    {
        return LevelSettings.OffsetX + gridX * LevelSettings.GemSize - (GetW() - LevelSettings.GemSize) / 2;
    }

    public float GetYByGridY(int gridY)
    {
        return LevelSettings.OffsetY + gridY * LevelSettings.GemSize - (GetH() - LevelSettings.GemSize) / 2;
    }

    public boolean HasCrashedEffect()
    {
        return _HasCrashedEffect;
    }

    public boolean HasFetchedCrashedEffect()
    {
        return _HasFetchedCrashedEffect;
    }

    /**
     * Saves the current region so ShowTexture can put it back; ShowTexture only restores something
     * after this has run.
     */
    public void HideTexture()
    {
        _HiddenTexture = GetTexture();
        RemoveTexture();
    }

    /**
     * Meant for subclasses to set their capabilities. Flags not listed here (absorbs damage,
     * disappear on fall, fall through) keep their current values.
     */
    protected void InitParams(boolean canCollide, boolean canFall, boolean canPreventsFall, boolean canBeDamaged, boolean isAllowToControl, boolean isCanBeMatched, boolean isCanBeMoved, int layerId)
    {
        _IsCollide = canCollide;
        _CanFall = canFall;
        _IsPreventsFall = canPreventsFall;
        _CanBeDamaged = canBeDamaged;
        _CanBeMatched = isCanBeMatched;
        _IsAllowToControl = isAllowToControl;
        _LayerId = layerId;
        _CanBeMoved = isCanBeMoved;
    }

    public boolean IsAbsorbsDamage()
    {
        return _IsAbsorbsDamage;
    }

    public boolean IsActive()
    {
        return _IsActive;
    }

    public boolean IsAllowToControl()
    {
        return _IsAllowToControl;
    }

    public boolean IsAllowToFallThrough()
    {
        return _IsAllowToFallThrough;
    }

    /**
     * A falling piece never counts as arrived, even when both axis flags are set; NeedToWait is
     * the negation.
     */
    public boolean IsAtDestination()
    {
        return _IsAtDestX && _IsAtDestY && !_IsFalling;
    }

    public boolean IsCollectedByBonus()
    {
        return _IsCollectedByBonus;
    }

    public boolean IsCompleted()
    {
        return _IsCompleted;
    }

    public boolean IsDisappearOnFall()
    {
        return _IsDisappearOnFall;
    }

    public boolean IsDisappearing()
    {
        return _IsDisappearing;
    }

    public boolean IsDragging() {return  _IsDragging;}

    public boolean IsFalling()
    {
        return _IsFalling;
    }

    public boolean IsGem()
    {
        return _GridObjectType == GridObjectType.TYPE_GEM;
    }

    public boolean IsMoveOnEndOfTurn()
    {
        return _IsMoveOnEndOfTurn;
    }

    public boolean IsPreventsFall()
    {
        return _IsPreventsFall;
    }

    /**
     * Returns true only on the first check after the touch is released, and clears the drag state;
     * it must be polled to detect the end of a drag.
     */
    public boolean IsStopDragging()
    {
        if (_IsDragging && !Input.IsTouched())
        {
            _IsDragging = false;

            return  true;
        }

        return  false;
    }


    public void MoveToGridPosition(int gridX, int gridY)
    {
        SetDestination(GetXByGridX(gridX), GetYByGridY(gridY));
    }

    public boolean NeedToWait() { return !IsAtDestination(); }

    public void OnConditionsDone() {};

    protected void OnFall()
    {
        GameSound.PlaySoundFallGem();
    }

    public void OnGemCollectedInsideCeil()
    {
        if (!_CanBeDamaged || _IsDamagedThisTurn) {return;}
        _IsDamagedThisTurn = true;

        Damage();
    }

    /**
     * Unlike the inside case, this also requires the piece to collide, so pieces that do not
     * collide ignore collections next to them.
     */
    public void OnGemCollectedNearCeil()
    {
        if (!_IsCollide || !_CanBeDamaged || _IsDamagedThisTurn) {return;}

        Damage();
        _IsDamagedThisTurn = true;
    }

    public void OnMatchesCollected()
    {
        _IsDamagedThisTurn = false;
    }

    /**
     * Jumps straight to the cell. The destination equals the current position, so the next update
     * snaps it and sets both flags without any motion.
     */
    public void PlaceAtGrid(int gridX, int gridY)
    {
        SetGridPosition(gridX, gridY);

        SetPosition(GetXByGridX(gridX), GetYByGridY(gridY));
        SetDestination(GetX(), GetY());
    }

    public void SetActiveState(boolean isActive)
    {
        _IsActive = isActive;
    }

    public void SetCollectedByBonus()
    {
        _IsCollectedByBonus = true;
    }

    public void SetCompletedState(boolean isComplete)
    {
        _IsCompleted = isComplete;
    }

    /**
     * An id of -1 is ignored entirely, including the hasCrashEffect flag.
     */
    public void SetCrashedEffect(boolean hasCrashEffect, int textureCutsId)
    {
        if (textureCutsId == -1) {return;}

        _HasCrashedEffect = hasCrashEffect;
        _TextureCutsId = textureCutsId;
    }

    /**
     * Staggers falls by index: index 3 waits 3 * 2 + 10 = 16 DeltaTime units.
     */
    public void SetDelayOnFall(float gemsIndex)
    {
        _DelayOnFall = gemsIndex * DELAY_ON_FALL_BY_COUNT + DELAY_ON_FALL_START;
    }

    public void SetDestX(float x)
    {
        _DestX = x;
        _IsAtDestX = false;
    }

    public void SetDestY(float y)
    {
        _DestY = y;
        _IsAtDestY = false;
    }

    public void SetDestination(float x, float y)
    {
        SetDestX(x);
        SetDestY(y);
    }

    public void SetDisappearOnFall()
    {
        _IsDisappearOnFall = true;
    }

    public void SetGridObjectType(int gridObjecType)
    {
        _GridObjectType = gridObjecType;
    }

    public void SetGridPosition(int gridX, int gridY)
    {
        SetGridPositionX(gridX);
        SetGridPositionY(gridY);
    }

    public void SetGridPositionX(int gridX)
    {
        _GridX = gridX;
    }

    public void SetGridPositionY(int gridY)
    {
        _GridY = gridY;
    }

    public void SetLayerId(int layerId)
    {
        _LayerId = layerId;
    }

    public void SetSelected(boolean isSelected)
    {
        _IsSelected = isSelected;
    }

    public void ShowTexture()
    {
        SetTexture(_HiddenTexture);
    }

    public void StartDrag()
    {
        _IsDragging = true;

        _DragX = _StartDragX = Input.GetTouchX();
        _DragY = _StartDragY = Input.GetTouchY();
    }

    /**
     * The movement step runs before the scale step, so a disappearing piece still gets its scale
     * update.
     */
    @Override
    public void Update()
    {
        super.Update();

        UpdateObjectMovement();
        UpdateScaleEffect();
    }

    /**
     * Fades 0.05 alpha per DeltaTime unit; from full alpha at DeltaTime 1 this takes 20 frames.
     * Deletion comes once alpha reads exactly 0, or right away when a crash effect exists and has
     * been fetched.
     */
    protected void UpdateDisappearing()
    {
        SetAlpha(GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);

        if (GetAlpha() == 0)
        {
            SetToDelete();
        }

        if (HasCrashedEffect() && HasFetchedCrashedEffect())
        {
            SetToDelete();
        }
    }

    public void UpdateGridDestination()
    {
        SetDestination(GetXByGridX(_GridX), GetYByGridY(_GridY));
    }

    /**
     * A piece marked to disappear keeps moving or falling until it arrives; only then does it
     * start to fade.
     */
    protected void UpdateObjectMovement()
    {
        if (_IsDisappearing && IsAtDestination())
        {

            UpdateDisappearing();
            return;
        }

        UpdateMovement();
    }

    /**
     * While active, scale steps by ±0.009 and the direction flips after the value read before the
     * step passes 1.1 or 1. So the peak overshoots by one step. When inactive, the scale shrinks
     * back and snaps to 1 from below, and the speed is reset so the next activation starts by
     * growing.
     */
    protected void UpdateScaleEffect()
    {
        if (_IsActive)
        {
            float scale = GetScale();
            SetScale(scale + _ScaleEffectSpeed * Globals.DeltaTime);

            if (scale >= MAX_ACTIVE_SCALE && _ScaleEffectSpeed > 0)
            {
                _ScaleEffectSpeed = -SCALE_EFFECT_SPEED;
            }

            if (scale <= DEFAULT_SCALE && _ScaleEffectSpeed < 0)
            {
                _ScaleEffectSpeed = SCALE_EFFECT_SPEED;
            }
        }
        else
        {
            float scale = GetScale();
            _ScaleEffectSpeed = SCALE_EFFECT_SPEED;

            if (scale > DEFAULT_SCALE)
            {
                SetScale(scale - SCALE_EFFECT_SPEED * Globals.DeltaTime);
            }

            if (scale < DEFAULT_SCALE)
            {
                SetScale(DEFAULT_SCALE);
            }
        }
    }

}
