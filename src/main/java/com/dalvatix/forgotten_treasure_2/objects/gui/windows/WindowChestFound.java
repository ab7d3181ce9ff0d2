/*
 * Popup that stages a chest reward through its own three-step state machine, which runs inside the
 * base window's update state. The chest closes, then a light grows behind it. Once the light is
 * large enough, a random reward is granted to PlayerData and faded in while the chest and light
 * fade away. The chest state and the light scale are the only data the steps share.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Chest;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectLightning;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowChestFound extends Window
{
	private static final int STATE_CHEST_CLOSED = 0;
	private static final int STATE_CHEST_OPENING = 1;
	private static final int STATE_REWARD_GAINED = 2;
	
	private DisplayObject _Light;
	private Chest _Chest;
	private DisplayObject _Reward;
	
	/**
	 * Width coefficient for the light. It starts at 0, so the light has no width until the chest
	 * opens.
	 */
	private float _LightScaleCoef;
	private int _State;
	
	public WindowChestFound()
	{
		super(0.45f, 0.7f);
		
		_LightScaleCoef = 0;
		_State = STATE_CHEST_CLOSED;

		// Vertical positions are fractions of the window height: the text sits near the top and OK
		// near the bottom.
		this.AddText(Vocab.TextChestFound[Vocab.Lang], 0.17f);
		this.AddButtonOk(0.3f, 0.85f);

		this.InitChest();
		this.InitLight();
	}
	
	private void InitLight() 
	{
		_Light  = new DisplayObject(TextureInterface.TexGemLight);
		AddChild(_Light);
		_Light.SetCenterCoef(0.5f, 0.5f);
		_Light.ScaleToWidth(_LightScaleCoef);
	}


	private void InitChest() 
	{
		_Chest = new Chest(0.17f);
		this.AddChild(_Chest);
		_Chest.SetCenterCoef(0.5f, 0.58f);
	}


	@Override
	protected void UpdateWindow() 
	{
		switch (_State)
		{
		//closed
		case STATE_CHEST_CLOSED:
			// The first OK press opens the chest instead of closing the window. Only a later
			// press, in the reward state, closes it.
			if (_Chest.IsJustTouched() || _ButtonOk.IsPressed())
			{
				_Chest.Open();
				_State = STATE_CHEST_OPENING;
			}
			break;
		case STATE_CHEST_OPENING:
			// Grows by 0.015 per unit of DeltaTime. At a delta of 1, reaching 0.8 takes 54 updates
			// (0.8 / 0.015 ≈ 53.3).
			if (_LightScaleCoef < 0.8f)
			{	
				_LightScaleCoef += 0.015f*Globals.DeltaTime;
				_Light.ScaleToWidth(_LightScaleCoef);
				// Centering is re-applied after every resize.
				_Light.SetCenterCoef(0.5f, 0.5f);
			}
			else
			{
				// AddReward runs before the state switch, so _Reward is never null in the reward
				// state.
				AddReward();
				_State = STATE_REWARD_GAINED;
			}			
			break;
		// The reward fades in at 0.05, the chest fades out at 0.07 and the light shrinks at 0.015
		// per DeltaTime unit. Each value is clamped so it does not pass its limit.
		case STATE_REWARD_GAINED:
			//Reward
			if (_Reward.GetAlpha() < 1.0f)
			{
				_Reward.SetAlpha(_Reward.GetAlpha() + 0.05f*Globals.DeltaTime);
				if (_Reward.GetAlpha() > 1.0) _Reward.SetAlpha(1.0f);
			}
			
			//Chest
			if (_Chest.GetAlpha() > 0.0f)
			{
				_Chest.SetAlpha(_Chest.GetAlpha() - 0.07f*Globals.DeltaTime);
				if (_Chest.GetAlpha() < 0.0f) _Chest.SetAlpha(0.0f);
			}
			
			//Light
			if (_LightScaleCoef > 0.0f)
			{
				_LightScaleCoef-= 0.015f*Globals.DeltaTime;
				if (_LightScaleCoef < 0.0f) _LightScaleCoef = 0.0f;
				
				_Light.ScaleToWidth(_LightScaleCoef);
				_Light.SetCenterCoef(0.5f, 0.5f);
			}
			
			//ok
			if (_ButtonOk.IsPressed())
			{
				Disappear();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Picks an item index from 0 to 4. With probability 0.75 it becomes 4. Otherwise there is an
	 * even chance of index 1 or of keeping the first roll. So index 4 comes out about 77.5% of the
	 * time (0.75 + 0.25 × 0.5 × 0.2) and index 1 about 15%.
	 */
	private void AddReward() 
	{
		int RewardType = (int)Math.floor(Math.random()*5);
			
		//mostly coins, sometimes item 1
		if (Math.random() > 0.25) RewardType = 4;
		else if (Math.random() > 0.5) RewardType = 1;
		
		//num
		int RewardNum = 1;
		// Index 4 grants 15. Every other index grants 1.
		if (RewardType == 4) RewardNum = 15;
		
		//give item
		PlayerData.Get().ChangeItemNum(RewardType, RewardNum);
		GameSound.PlaySound(GameSound.SoundTreasure, 0.45f);
			
		//show it
		_Reward  = new DisplayObject(ItemType.GetItemImage(RewardType));
		this.AddChild(_Reward);
		_Reward.ScaleToWidth(0.24f);
		_Reward.SetCenterCoef(0.5f, 0.5f);
		// Starts invisible; the reward state fades it in.
		_Reward.SetAlpha(0.0f);
		
		//shader
		_Reward.SetShaderEffect(new ShaderEffectLightning(0.05f));
	}

}
