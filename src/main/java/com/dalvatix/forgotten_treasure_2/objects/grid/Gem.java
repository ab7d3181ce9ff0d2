/*
 * A grid gem whose texture comes from its gem type and which can carry one bonus kind shown by an
 * overlay child and a shader. Each Update call runs the base update and then the rotation sway,
 * which swings while the gem is active and eases back to zero when it is not. UpdateScaleEffect
 * grows an active gem and shrinks an idle one, and ApplyMoveScaleEffect adds a short pulse on top.
 * Disappear starts a pooled burn particle and sets the disappearing flag, so UpdateDisappearing
 * fades the alpha until IsDisappeared is true and the gem is marked for deletion.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.GemSettings;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.Particles;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Gem extends GridObject
{
	/**
	 * Chooses the texture through GemSettings, and SetBonusType copies it into
	 * _CollectedByGemType.
	 */
	private int _GemType;

	/**
	 * Rotation sways between -10 and +10. An active gem grows toward 1.12 scale and an idle one
	 * shrinks back to 1.01.
	 */
	private static final float MAX_ROTATION_OFFSET = 10.0f;
	private static final float SCALE_SPEED_INCREMENT = 0.01f;
	private static final float SCALE_EFFECT_SPEED = 0.06f;
	private static final float SCALE_EFFECT_SPEED_DECREMENT = 0.009f;
	private static final float DEFAULT_SCALE = 1.01f;
	private static final float MAX_ACTIVE_SCALE = 1.12f;
	private static final float ROTATION_SPEED = 0.5f;

	private boolean _IsBonus = false;
	private int _BonusType = GemBonusType.BONUS_TYPE_NONE;

	private boolean _IsNotToMatch = false;

	private boolean _IsToForceCollect = false;

	private boolean _IsBonusApplied = false;

	/**
	 * Read by both GetAppliedType and GetCollectedByGemType, so the two always return the same
	 * value.
	 */
	private int _CollectedByGemType = 0;

	private float _RotationSpeed = ROTATION_SPEED;

	private boolean _IsBurning = false;

	private ParticleEffectPool.PooledEffect _ParticleBurn;

	/**
	 * The += converts the sum back to int, so the fraction of each frame's DeltaTime is dropped.
	 */
	private int _BurningTimer = 0;

	private boolean _IsCollectedByBonus = false;

	private float _ScaleEffectSpeed = 0.0f;
	private boolean _ScaleEffectLaunched = false;

	private float _ShaderDT = 0.0f;
	private boolean _ParticleCompleted = false;

	public Gem(int gemType)
	{
		SetGridObjectType(GridObjectType.TYPE_GEM);

		InitParams(
				true,
				true,
				false,
				false,
				true,
				true,
				true,
				1);

		SetGemType(gemType);
	}

	/**
	 * _ParticleCompleted is set before the reference is cleared, so IsDisappeared can still see
	 * that the burn ended. Exceptions are printed and swallowed.
	 */
	private void FreeParticle()
	{
		try
		{
			if (_ParticleBurn != null)
			{
				_ParticleCompleted = true;

				_ParticleBurn.free();
				_ParticleBurn = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void SetGemTexture()
	{
		SetTexture(GemSettings.GetGemTexture(_GemType));
	}

	private void UpdateBurning()
	{
		// Alpha falls by 0.05 per unit of DeltaTime, so a fully opaque gem reaches zero after 20
		// units.
		SetAlpha(GetAlpha() - Globals.DeltaTime * 0.05f);
		_BurningTimer += Globals.DeltaTime;

		if (_ParticleBurn != null)
		{
			// DeltaTime is scaled by 1/60 before the libGDX particle update; a DeltaTime of 1
			// advances the effect by 1/60 second.
			_ParticleBurn.update(Globals.DeltaTime * 0.016666668f);

			if (_ParticleBurn.isComplete())
				FreeParticle();
		}

		// Deletion starts once the particle has finished, the timer reaches 260, or the gem is at
		// or below the screen height.
		if (IsDisappeared())
		{
			SetToDelete();
			FreeParticle();
		}
	}

	private void UpdateRotationEffect()
	{
		if (_IsActive)
		{
			// At 0.5 per unit of DeltaTime, one sweep from -10 to +10 takes 40 units. The
			// direction flips only once the limit is passed, so the angle can overshoot slightly.
			SetRotation(GetRotation() + _RotationSpeed * Globals.DeltaTime);

			if (GetRotation() > MAX_ROTATION_OFFSET && _RotationSpeed > 0)
				_RotationSpeed = -ROTATION_SPEED;

			if (GetRotation() < -MAX_ROTATION_OFFSET && _RotationSpeed < 0)
				_RotationSpeed = ROTATION_SPEED;
		}

		if (!_IsActive && GetRotation() != 0)
		{
			// The decay is 10% per call and does not depend on DeltaTime, for example 10 then 9
			// then 8.1. The angle snaps to 0 once it is below 1 in magnitude.
			SetRotation(GetRotation() * 0.9f);

			if (Math.abs(GetRotation()) < 1)
				SetRotation(0.0f);
		}
	}

	public void ApplyMoveScaleEffect()
	{
		// While the pulse runs, UpdateScaleEffect skips its idle-shrink branch, so the two changes
		// never fight.
		_ScaleEffectLaunched = true;
		_ScaleEffectSpeed = SCALE_EFFECT_SPEED;
	}

	public void Burn()
	{
		_IsBurning = true;

		try
		{
			_ParticleBurn = Particles.GetGemParticleEffect();
			// The effect is scaled to a 1200-wide reference screen. Y is flipped because the
			// particle is placed at Height minus the gem's centre Y.
			_ParticleBurn.scaleEffect(Globals.Width / 1200.0f);
			_ParticleBurn.setPosition(GetCenterX(), Globals.Height - GetCenterY());
			_ParticleBurn.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void Disappear()
	{
		// Burn runs first, so the particle exists before the disappearing update starts using it.
		Burn();

		_IsDisappearing = true;
	}

	@Override
	protected void UpdateDisappearing()
	{
		UpdateBurning();
	}

	@Override
	protected void UpdateScaleEffect()
	{
		// Growth stops only after the check, so the scale can end a frame slightly above 1.12.
		if (_IsActive && GetScale() < MAX_ACTIVE_SCALE)
			SetScale(GetScale() + Globals.DeltaTime * SCALE_SPEED_INCREMENT);

		if (!_IsActive && !_ScaleEffectLaunched && GetScale() > DEFAULT_SCALE)
		{
			SetScale(GetScale() - Globals.DeltaTime * SCALE_SPEED_INCREMENT);

			if (GetScale() < DEFAULT_SCALE)
				SetScale(DEFAULT_SCALE);
		}

		if (_ScaleEffectLaunched)
		{
			// The scale rises by speed*dt²/2 while the speed drops by 0.009*dt. With dt = 1 the
			// steps are +0.03, +0.0255, and so on. The speed turns negative after seven frames,
			// then the scale falls until it is below 1.01, snaps there, and the pulse ends.
			SetScale(GetScale() + _ScaleEffectSpeed * Globals.DeltaTime * Globals.DeltaTime / 2.0f);
			_ScaleEffectSpeed -= Globals.DeltaTime * SCALE_EFFECT_SPEED_DECREMENT;

			if (_ScaleEffectSpeed < 0 && GetScale() < DEFAULT_SCALE)
			{
				SetScale(DEFAULT_SCALE);
				_ScaleEffectSpeed = 0.0f;
				_ScaleEffectLaunched = false;
			}
		}
	}

	@Override
	public void DrawObject(SpriteBatch batch)
	{
		super.DrawObject(batch);

		if (_IsBurning && _ParticleBurn != null)
			_ParticleBurn.draw(batch);
	}

	public int GetAppliedType()
	{
		return _CollectedByGemType;
	}

	public int GetBonusType()
	{
		return _BonusType;
	}

	public int GetCollectedByGemType()
	{
		return _CollectedByGemType;
	}

	public int GetGemType()
	{
		return _GemType;
	}

	public boolean IsBonus()
	{
		return _IsBonus;
	}

	public boolean IsBonusApplied()
	{
		return _IsBonusApplied;
	}

	public boolean IsDisappeared()
	{
		// This is also true for a gem that is not burning once its Y reaches the screen height.
		return (_IsBurning && (_ParticleCompleted || _BurningTimer >= 260)) || GetY() >= Globals.Height;
	}

	public boolean IsNotToMatch()
	{
		return _IsNotToMatch;
	}

	public boolean IsToForceCollect()
	{
		return _IsToForceCollect;
	}

	@Override
	public void OnMatchesCollected()
	{
		// Not-to-match and force-collect last only until the next collection of matches.
		super.OnMatchesCollected();

		_IsNotToMatch = false;
		_IsToForceCollect = false;
	}

	@Override
	protected void OnUpdateShader()
	{
		// Cycles from 0 to 1 at 0.015 per unit of DeltaTime, wrapping after about 67 units, and is
		// fed to the shader as u_dt.
		_ShaderDT += 0.015f * Globals.DeltaTime ;

		if (_ShaderDT >= 1.0f)
			_ShaderDT = 0.0f;

		Put("u_dt", _ShaderDT);
	}

	public void SetBonusApplied()
	{
		_IsBonusApplied = true;
	}

	public void SetBonusType(int bonusType)
	{
		// Clearing the bonus leaves the shader, the overlays and _CollectedByGemType unchanged.
		if (bonusType == GemBonusType.BONUS_TYPE_NONE)
		{
			_IsBonus = false;
			_BonusType = bonusType;

			return;
		}

		// The gem's current type is recorded so later code can tell which type the bonus came
		// from.
		_CollectedByGemType = GetGemType();

		_IsBonus = true;
		_BonusType = bonusType;

		// Horizontal uses the same lightning overlay as vertical, rotated 90 degrees. Colour swaps
		// the texture and stops the gem from matching. Cross and any other value add nothing here.
		switch (bonusType)
		{
			case GemBonusType.BONUS_TYPE_HORIZONTAL:
				DisplayObject item = CreateObject(TextureGridObjects.TexLightning, 0.6f, 0.5f, 0.5f);
				item.SetAlpha(0.75f);
				item.Rotate(90.0f);
				break;
			case GemBonusType.BONUS_TYPE_VERTICAL:
				CreateObject(TextureGridObjects.TexLightning, 0.6f, 0.5f, 0.5f).SetAlpha(0.75f);
				break;
			case GemBonusType.BONUS_TYPE_SPLASH:
				CreateObject(TextureGridObjects.TexSplash, 0.9f, 0.475f, 0.47f);
				break;
			case GemBonusType.BONUS_TYPE_COLOR:
				_CanBeMatched = false;
				SetTexture(TextureGridObjects.TexGemBonusColor);
				break;
		}

		// Values with no shader case, such as cross, get the default shader.
		SetShader(GemBonusType.GetShader(_BonusType));
	}

	public void SetCollectedByGemType(int collectedByGemType)
	{
		_CollectedByGemType = collectedByGemType;
	}

	/**
	 * The size and scale are reset, so any running scale change restarts from 1.01. Bonus state is
	 * not touched.
	 */
	public void SetGemType(int gemType)
	{
		_GemType = gemType;
		SetGemTexture();

		SetSize(LevelSettings.GemSize, LevelSettings.GemSize);
		SetScale(DEFAULT_SCALE);
	}

	public void SetNotToMatch()
	{
		_IsNotToMatch = true;
	}

	public void SetToForceCollect()
	{
		_IsToForceCollect = true;
	}

	@Override
	public void Update()
	{
		super.Update();

		UpdateRotationEffect();
	}
}
