/*
 * Offers the player ways to keep playing a level after it has run out of turns: pay 200 coins for
 * 8 more turns, use an enabled crystal pass for 6, or watch a rewarded video for 4, with extra
 * buttons to open the shop or close. The constructor builds every widget once and picks either the
 * pass button or the video button from player state and condition type, and UpdateWindow polls
 * them each frame. Video rewards arrive through the shared LevelSettings.IsShowRewardTurns flag,
 * which the constructor clears and UpdateWindow consumes. Turns are added only when the condition
 * is a turns condition.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShop;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionType;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowContinueLevel extends Window
{
	/**
	 * Level goal that receives the extra turns; when null, only the close button is built and
	 * every other button field stays null.
	 */
	private Condition _Condition = null;

	private Button _ButtonContinue;
	private Button _ButtonContinuePass;
	private Button _ButtonVideo;
	private Button _ButtonShop;
	private Button _ButtonClose;
	/**
	 * Kept in a field so UpdateWindow can rewrite the coin balance every frame.
	 */
	private Label _LabelCoins = null;

	public WindowContinueLevel(Condition condition)
	{
	    super(0.75f, 0.75f);

	    // Cleared before the window works so that a leftover reward cannot grant turns on this
	    // window's first update.
	    LevelSettings.IsShowRewardTurns = false;

		_Condition = condition;

		AddText(Vocab.TextNoTurnsContinue[Vocab.Lang], 0.2f);

		//Init
		InitButtons();
	}


	private void InitButtons()
	{
		//Close
		AddChild(_ButtonClose = new Button(TextureInterface.TexButtonShop));
		_ButtonClose.ScaleToWidth(0.275f);
		_ButtonClose.SetText(Vocab.TextClose[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
		_ButtonClose.SetCenterCoef(0.35f, 0.82f);

		if(_Condition != null)
		{

			AddChild(_ButtonContinue = new Button(TextureInterface.TexButton));

			//Condition type 2: turns
			String str_turns = null;
			// Only turns conditions get a label; the % placeholder becomes 8, the number of turns
			// the 200 coins buy in UpdateWindow.
			if (_Condition.GetType() == ConditionType.TYPE_TURNS) str_turns = Vocab.TextContinueTurns[Vocab.Lang].replace("%", "8");

			_ButtonContinue.ScaleToWidth(0.34f);
			_ButtonContinue.SetText(str_turns, Fonts.Font, 0.5f, 0.5f);
			_ButtonContinue.SetCenterCoef(0.5f, 0.5f);

			//Gold
			Label label_coins = new Label(Fonts.Font, "200");
			_ButtonContinue.AddChild(label_coins);
			label_coins.SetCenterCoef(0.4f, -0.2f);

			DisplayObject gold = new DisplayObject(TextureInterface.TexCoin);
			_ButtonContinue.AddChild(gold);
			gold.ScaleToWidth(0.25f);
			// Places the coin just right of the price: the label's left offset plus its width
			// times 1.05 leaves a gap of 5% of the text width.
			gold.SetX(label_coins.GetOffsetX() + label_coins.GetW() * 1.05f);
			gold.SetCenterCoefY(-0.2f);

			gold.SetShaderEffect(new ShaderEffectGemLightning(0.025f));

			// Shows the balance at creation; UpdateWindow rewrites it each frame so coins bought
			// in the shop appear at once.
			AddChild(_LabelCoins = new Label(Fonts.FontSmall, Vocab.TextYourGold[Vocab.Lang] + " " + PlayerData.Get().GetCoins()));
			_LabelCoins.SetCenterCoef(0.5f, 0.68f);

			DisplayObject gold2 = new DisplayObject(TextureInterface.TexCoin);
			AddChild(gold2);
			gold2.ScaleToWidth(0.075f);
			gold2.SetX(_LabelCoins.GetOffsetX() + _LabelCoins.GetW() * 1.05f);
			gold2.SetCenterCoefY(0.68f);

			gold2.SetShaderEffect(new ShaderEffectGemLightning(0.025f));

			//Shop
			AddChild(_ButtonShop = new Button(TextureInterface.TexButtonShop));
			_ButtonShop.ScaleToWidth(0.275f);
			_ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
			_ButtonShop.SetCenterCoef(0.65f, 0.82f);
			_ButtonShop.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.2f, 0.05f, 5f));

			// A pass holder gets the 6-turn pass offer instead of the video, whatever the
			// condition type; otherwise the video offer appears only for turns conditions.
			if (PlayerData.Get().IsCrystalPassEnabled())
			{
				//Continue by Pass
				String str_pass = Vocab.TextContinueTurns[Vocab.Lang].replace("%", "6");
				_ButtonContinuePass = CreateButton(TextureInterface.TexButton, str_pass, Fonts.FontSmall, 0.325f, 0.7f, 0.48f);

				// Moves the gold button left to 0.3 so it shares the row with the pass button at
				// 0.7.
				_ButtonContinue.SetCenterCoefX(0.3f);
			}
			else if (_Condition.GetType() == ConditionType.TYPE_TURNS)
			{
				//Check Video
				String str_video = Vocab.TextContinueTurnsA[Vocab.Lang].replace("%", "4");
				// Wrapped to the gold button's width so both offers have the same text width; 4
				// matches the turns added when the reward flag is consumed.
				LabelWrapped label_video = new LabelWrapped(Fonts.Font, str_video, _ButtonContinue.GetW() * 1f);

				AddChild(_ButtonVideo = new Button(TextureInterface.TexButton));
				_ButtonVideo.ScaleToWidth(0.34f);
				_ButtonVideo.AddChild(label_video);
				label_video.SetCenterCoef(0.5f, 0.5f);
				_ButtonVideo.SetCenterCoef(0.725f, 0.5f);
				_ButtonVideo.CreateLabel(Fonts.Font, Vocab.TextVideo[Vocab.Lang], 0.5f, -0.2f);

				_ButtonContinue.SetCenterCoefX(0.275f);
			}

		}

	}

	protected void OnButtonClosePressed()
	{
		Disappear();
	}

	protected void OnButtonOkPressed()
	{
		Disappear();
		SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
	}

	@Override
	protected void UpdateWindow()
	{
		if(_ButtonVideo != null && _ButtonVideo.IsPressed())
		{
			// When no ad is available the player gets an error window; turns are never granted
			// here but later, through the reward flag.
			if (AdHelper.CheckRewardedVideo())
			{
				AdHelper.ShowRewardedVideo(1);
			}
			else
			{
				WindowGui.Get().AddWindow(new WindowText(Vocab.TextRewardVideoError[Vocab.Lang]));
			}
		}


		// Nothing in this window sets the flag to true; resetting it means one video grants 4
		// turns only once. The early return skips the other buttons for this frame because the
		// window is already disappearing.
		if(LevelSettings.IsShowRewardTurns)
		{
		    LevelSettings.IsShowRewardTurns = false;

			if (_Condition.GetType() == ConditionType.TYPE_TURNS) _Condition.IncreaseValue(4);

			if(LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY) AnalyticsApi.Get().SendEvent("Level Continued by Video: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);
			if(LevelSettings.GameType == LevelSettings.GAME_TYPE_DAILY) AnalyticsApi.Get().SendEvent("Daily Level Continued by Video: " + LevelSettings.LevelPackId + " "  + LevelSettings.LevelId);

			Disappear();
			return;
		}


		if(_ButtonClose != null && _ButtonClose.IsPressed()) OnButtonClosePressed();


		if(_ButtonContinue != null && _ButtonContinue.IsPressed())
		{
			// Example: with 150 coins the purchase is refused, and the shop opens with a
			// not-enough-coins message; with 250, 200 are spent, 50 remain and 8 turns are added.
			if (PlayerData.Get().GetCoins() >= 200)
			{
				GameSound.PlaySound(GameSound.SoundCoins);

				PlayerData.Get().AddStatistics(4);
				PlayerData.Get().ChangeCoins(-200);

				if (_Condition.GetType() == ConditionType.TYPE_TURNS) _Condition.IncreaseValue(8);

				AnalyticsApi.Get().SendSpendVirtualCurrencyEvent(200, "continue_level");

				if(LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY) AnalyticsApi.Get().SendEvent("Level Continued by Gold: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);
				if(LevelSettings.GameType == LevelSettings.GAME_TYPE_DAILY) AnalyticsApi.Get().SendEvent("Daily Level Continued by Gold: " + LevelSettings.LevelPackId + " "  + LevelSettings.LevelId);

				Disappear();
			}
			else
			{
				WindowGui.Get().AddWindow(new WindowShop(1));
				WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoins[Vocab.Lang]));
			}
		}

		if(_ButtonContinuePass != null && _ButtonContinuePass.IsPressed())
		{
			// The pass deducts nothing and is logged only for story levels, while the gold and
			// video paths also log daily levels.
			if (_Condition.GetType() == ConditionType.TYPE_TURNS) _Condition.IncreaseValue(6);

			if(LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY) AnalyticsApi.Get().SendEvent("Level Continued by Pass: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);

			Disappear();
		}

		if (_ButtonShop != null && _ButtonShop.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowShop(1));
		}


		// Re-centred after each text change because the label's width changes with the number of
		// digits.
		if (_LabelCoins != null)
		{
			_LabelCoins.SetText(Vocab.TextYourGold[Vocab.Lang] + " " + PlayerData.Get().GetCoins());
			_LabelCoins.SetCenterCoefX(0.5f);
		}
	}
}
