/*
 * A chest that can be opened once a three-hour cooldown, counted from the stored chest reward
 * time, has passed. Each frame UpdateState checks the remaining time. While waiting, the label
 * shows a countdown and the shader is cleared. When time is up, the chest is rebuilt through
 * Reset, marked as having a reward, given a lightning shader and labelled with an unlock caption.
 * Opening grants 100 coins, shows a reward window and saves the current time, which starts the
 * next cooldown.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.chests;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowReward;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class ChestTimedReward extends Chest{

	private static final int STATE_WAITING = 0;
	private static final int STATE_READY = 1;

	private Label _LabelTime;

	private int _State = STATE_WAITING;

	private String textUnlock = Vocab.TextUnlock[Vocab.Lang] + "!";

	public ChestTimedReward(DisplayObject parent, float w, float h)
	{
		super(parent, w, h);

		InitLabel();
		UpdateState();
	}

	// Milliseconds left until the 3-hour reward cooldown ends
	private long GetTimeNeeded()
	{
		// Goes negative once the cooldown has passed.
		return 3 * 60 * 60 * 1000 - (System.currentTimeMillis() - PlayerData.Get().GetChestRewardTime());
	}

	private void InitLabel()
	{
		_LabelTime = new Label(Fonts.Font, "");
		AddChild(_LabelTime);
	}

	// Countdown text is refreshed only once this delay has run out
	private float delay = 0.0f;

	private void UpdateLabelTime()
	{
		delay -= Globals.DeltaTime;
		if (delay > 0)
			return;
		// The countdown text is refreshed at most once per 29 units of DeltaTime. Entering the
		// waiting state zeroes the delay so the first refresh happens immediately.
		delay = 29.0f;

		long timeNeeded = GetTimeNeeded() / 1000;

		long secs = timeNeeded % 60;
		timeNeeded /= 60;
		long mins = timeNeeded % 60;
		timeNeeded /= 60;
		// Hours are taken modulo 24 and prefixed with "0". For example, 7384 seconds gives 4 s, 3
		// min and 2 h, shown as "02:03:04".
		long hours = timeNeeded % 24;

		String timeText = "0" + hours + ":" + (mins < 10 ? "0" + mins : mins) + ":" + (secs < 10 ? "0" + secs : secs);

		_LabelTime.SetText(timeText);
		_LabelTime.SetCenterCoef(0.5f, 1.2f);
	}

	private void UpdateLabelUnlock()
	{
		_LabelTime.SetText(textUnlock);
		_LabelTime.SetCenterCoef(0.5f, 1.2f);
	}

	private void UpdateState()
	{
		if(GetTimeNeeded() > 0)
		{
			if(_State != STATE_WAITING)
			{
				SetShaderEffect(null);

				_State = STATE_WAITING;
				delay = 0.0f;
			}

			UpdateLabelTime();
		}
		else
		{
			if (_State != STATE_READY)
			{
				Reset();
				// Setting the flag directly passes Chest.Open's reward check without calling
				// InitializeReward. The overridden OnOpen never uses the reward texture.
				_IsRewardInitialized = true;
				SetShaderEffect(new ShaderEffectGemLightning(0.025f));
				_State = STATE_READY;
			}

			UpdateLabelUnlock();
		}
	}


	@Override
	protected void OnOpen()
	{
		Tutorials.CheckTutorialWindow(Tutorials.TUTORIAL_REWARD_CHEST_INFO);
		PlayerData.Get().ChangeCoins(100);

		WindowGui.Get().AddWindow(new WindowReward(100));

		PlayerData.Get().SaveCurrentChestRewardTime();
	}

	@Override
	protected void UpdateChestDisappearing()
	{
	}

	@Override
	public void Open()
	{
		if(_State == STATE_READY)
			super.Open();
	}

	@Override
	public void Update()
	{
		super.Update();

		// Runs after super.Update, so a touch this frame is judged against the state set on the
		// previous frame.
		UpdateState();
	}
}
