/*
 * Draws a chest from separate parts (body, two lock halves, cap) plus a growing light and star
 * effects, and animates it through locked, unlocking and unlocked states in Update. A touch or
 * Open call only starts unlocking once InitializeReward has set a reward. While unlocking, the cap
 * slides away with decaying speed while the light grows and stars spawn. When the cap stops,
 * OnOpen grants the reward and adds its image; after that the light shrinks, the body fades and
 * the reward image fades in. Subclasses change behaviour through OnOpen, Open and
 * UpdateChestDisappearing, and rebuild the parts with Reset.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.chests;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.StarEffect;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Chest extends DisplayObject{
	
	private static final int STATE_LOCKED = 0;
	private static final int STATE_UNLOCKING = 1;
	private static final int STATE_UNLOCKED = 2;
	
	private DisplayObject _Chest;
	private DisplayObject _LockDown, _LockUp;
	private DisplayObject _Cap;
	private DisplayObject _Light;

	private DisplayObject _RewardImage;

	private float _CapMoveY = 0;
	
	protected boolean _IsRewardInitialized = false;
	private int _RewardType = 4;
	private int _RewardCount = 0;
	private TextureRegion _RewardTexture = null;
	
	private int _State = STATE_LOCKED;
	
	private static final float LIGHT_ALPHA_APPEAR_COEF = 0.02f;
	private static final float LIGHT_DISAPPEAR_COEF = 0.04f;
	private float _LightScaleCoef = 0;
	private ArrayList<DisplayObject> _Effects = new ArrayList<DisplayObject>();
	
	public Chest(DisplayObject parent, float w, float h) 
	{
		parent.AddChild(this);
		
		// The chest texture is applied only to size this object, then removed. The visible body is
		// the _Chest child built next.
		this.SetTexture(TextureInterface.TexChest);
		this.ScaleToFit(w, h);
		RemoveTexture();
		
		InitChestDetails();
		
		InitLight();
	}
	
	private void AddEffect()
	{
		StarEffect Effect = new StarEffect();
		// Stars go into the child list just before the light rather than being appended after it.
		this.AddChildBeforeChild(Effect, _Light);
		
		Effect.ScaleToWidth(0.100f);
		Effect.SetCenterCoef(0.5f, 0.45f);
		
		_Effects.add(Effect);
	}

	private void InitLight()
	{
		 _Light = new DisplayObject(TextureInterface.TexGemLight);
		AddChild(_Light);
		
		_Light.SetCenterCoef(0.5f, 0.45f);
		_Light.ScaleToWidth(_LightScaleCoef);
	}
	
	private void UpdateChestOpening()
	{
		// The light grows by 0.02 times DeltaTime per frame up to 0.75, adding one star per
		// growing frame. At DeltaTime 1 that takes 38 frames and 38 stars.
		if(_LightScaleCoef < 0.75f)
		{
			_LightScaleCoef += Globals.DeltaTime * LIGHT_ALPHA_APPEAR_COEF;
			_Light.ScaleToWidth(_LightScaleCoef);
			_Light.SetCenterCoef(0.5f, 0.45f);
			
			AddEffect();
		}
	}
	private void UpdateEffects()
	{
		for(int i = 0; i < _Effects.size(); i++)
		{
			// After a removal, i is stepped back so the element that shifted into slot i is
			// checked too.
			if(_Effects.get(i).IsToDelete())
			{
				RemoveChild(_Effects.get(i));
				_Effects.remove(i);
				i--;
			}
		}
	}
	private void UpdateLightDisappearing()
	{
		if(_LightScaleCoef > 0)
		{
			_LightScaleCoef -= Globals.DeltaTime * LIGHT_DISAPPEAR_COEF;
			// Clamped so the light's width scale never goes negative.
			if(_LightScaleCoef < 0) _LightScaleCoef = 0;
			
			_Light.ScaleToWidth(_LightScaleCoef);
			_Light.SetCenterCoef(0.5f, 0.45f);
		}
	}
	
	public void AddReward()
	{
		// Math.abs makes a negative count still add items.
		PlayerData.Get().ChangeItemNum(_RewardType, Math.abs(_RewardCount));
	}
	public int GetRewardCount()
	{
		return _RewardCount;
	}
	public TextureRegion GetRewardTexture()
	{
		return _RewardTexture;
	}
	public int GetRewardType()
	{
		return _RewardType;
	}

	
	public void IncreaseLockSize()
	{
		// Widens both lock halves from the 0.55 set in InitChestDetails to 0.75, keeping the same
		// anchors. A rebuild through Reset returns them to 0.55.
		_LockDown.ScaleToWidth(0.75f);
		_LockDown.SetCenterCoef(0.5f, 0.1f);
		_LockUp.ScaleToWidth(0.75f);
		_LockUp.SetCenterCoef(0.5f, 1.0f);

	}
	
	protected void InitChestDetails()
	{
		// Old parts are removed first so Reset can rebuild without stacking duplicate children.
		if(_Chest != null) RemoveChild(_Chest);
		if(_LockDown != null) RemoveChild(_LockDown);
		if(_LockUp != null) RemoveChild(_LockUp);
		if(_Cap != null) RemoveChild(_Cap);
		
		_Chest = CreateObject(TextureInterface.TexChest, 1.0f, 0.5f, 0.5f);
		
		_LockDown = new DisplayObject(TextureInterface.TexChestLockDown);
		_Chest.AddChild(_LockDown);
		
		_LockDown.ScaleToWidth(0.55f);
		_LockDown.SetCenterCoef(0.5f, 0.1f);
		
		_Cap = new DisplayObject(TextureInterface.TexChestCap);
		_Chest.AddChild(_Cap);
		_Cap.ScaleToWidth(1.0f);
		// Shifts the cap by 90% of its height in the negative y direction, the same direction
		// Update moves it while opening.
		_Cap.SetPosition(0, -_Cap.GetH() * 0.9f);
		
		_LockUp = new DisplayObject(TextureInterface.TexChestLockUp);
		// The upper lock is a child of the cap, so it travels with the cap.
		_Cap.AddChild(_LockUp);
		_LockUp.ScaleToWidth(0.55f);
		_LockUp.SetCenterCoef(0.5f, 1.0f);
	}
	public void InitializeReward(TextureRegion Texture, int Type, int Count)
	{
		_RewardTexture = Texture;
		_RewardCount = Count;
		_RewardType = Type;
		
		_IsRewardInitialized = true;
	}

	@Override
	public boolean IsJustTouched()
	{
		return super.IsJustTouched() || _Cap.IsJustTouched();
	}
	
	public boolean IsOpened()
	{
		return _State == STATE_UNLOCKED;
	}
	
	protected void OnOpen()
	{
		// Nothing is granted or shown unless a reward was set.
		if(_IsRewardInitialized)
		{
			GameSound.PlaySound(GameSound.SoundTreasure);
			AddReward();

			_RewardImage = new DisplayObject(_RewardTexture);
			AddChild(_RewardImage);
			_RewardImage.ScaleToFit(0.8f, 1.6f);
			_RewardImage.SetCenterCoef(0.5f, 0.0f);
			// The reward image starts transparent; the unlocked branch of Update fades it in.
			_RewardImage.SetAlpha(0);

			if(ItemType.IsBonus(_RewardType))
				_RewardImage.CreateLabel(Fonts.Font, Vocab.TextBonus[Vocab.Lang] + "!", 0.5f, 1.2f);
			else
				_RewardImage.CreateLabel(Fonts.Font, Vocab.TextRewardXGain[Vocab.Lang].replace("%", "" + _RewardCount), 0.5f, 1.2f);
		}
	}
	
	public void Open()
	{
		if(_State == STATE_LOCKED)
		{
			// Without a reward the chest stays locked. The cap's starting speed is 4% of its
			// height.
			if(!_IsRewardInitialized) return;
			_CapMoveY = _Cap.GetH() * 0.04f;
			_State = STATE_UNLOCKING;
		}
	}
	
	protected void Reset()
	{
		_State = STATE_LOCKED;
		InitChestDetails();
	}
	
	@Override
	public void Update()
	{
		super.Update();

		UpdateEffects();
		
		switch (_State) 
		{
			case STATE_LOCKED:
			{
				if(IsJustTouched()) Open();
			}
			break;
			
			case STATE_UNLOCKING:
			{
				if(_CapMoveY != 0)
				{
					// The cap always moves at least once before the stop check. Example: cap
					// height 100 gives a start of 4; with Width 1000 the threshold is 1. After 14
					// moves the speed is 0.92, so it stops having travelled about 30.8.
					_Cap.Move(0, -_CapMoveY);
					
					// The cap slows down each frame until it has practically stopped
					_CapMoveY *= 0.9f;
					if(_CapMoveY <= Globals.Width * 0.001f)
					{
						_CapMoveY = 0;
						
						OnOpen();
						
						_State = STATE_UNLOCKED;
					}
				}

				UpdateChestOpening();
			}
			break;
			
			case STATE_UNLOCKED:
			{
				UpdateLightDisappearing();
				UpdateChestDisappearing();

				// Raises the reward image's own alpha by 0.05 times DeltaTime per frame until it
				// reaches 1.
				if(_IsRewardInitialized && _RewardImage != null && _RewardImage.GetOwnAlpha() < 1)
					_RewardImage.SetAlpha(_RewardImage.GetOwnAlpha() + Globals.DeltaTime * 0.05f);
			}
		}
	}
	protected void UpdateChestDisappearing()
	{
		if(_Chest.GetAlpha() > 0.0f)
		{
			_Chest.SetAlpha(_Chest.GetOwnAlpha() - Globals.DeltaTime * 0.05f);
		}
	}
}
