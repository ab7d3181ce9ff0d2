/*
 * Shows the in-game pause menu with continue, replay, exit and shop buttons plus effects and sound
 * controls. The constructor builds the widgets, and UpdateWindow polls the four stored buttons
 * each frame. Exit and replay branch on the shared LevelSettings.GameType number to pick a scene
 * or relaunch a level, and they log analytics for some modes.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.settings.ButtonEffects;
import com.dalvatix.forgotten_treasure_2.objects.gui.game_elements.PanelSoundSettings;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShop;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowGameSettings extends Window
{
	private Button _ButtonContinue;
	private Button _ButtonExit;
	private Button _ButtonReplay;
	private Button _ButtonShop;

	public WindowGameSettings()
	{
		super(0.35f, 0.9f);

		SetTexture(TextureInterface.TexWindowVertical);
		ScaleToFit(0.45f, 0.9f);
		// Widens the fitted window by 30%; the later SetCenterCoefX(0.4f) then shifts it left of
		// centre.
		SetW(GetW() * 1.3f);
		SetCenterCoefY(0.5f);

		CreateLabel(Fonts.Font, Vocab.TextMenu[Vocab.Lang], 0.5f, 0.12f);

		//Init
		InitButtons();
		InitPanelSound();
		// Horizontal centring is applied only after all children are added, and at 0.4 instead of
		// 0.5.
		SetCenterCoefX(0.4f);
	}

	@Override
    public boolean OnBackPressed()
    {
		// Back and continue both save local data before closing, so player data is saved whichever
		// way the player resumes.
		PlayerData.Get().SaveLocalData();
        Disappear();
        return true;
    }

	@Override
	protected void UpdateWindow()
	{
		if (_ButtonContinue.IsPressed())
		{
			PlayerData.Get().SaveLocalData();
			Disappear();
		}
		if (_ButtonExit.IsPressed()) ExitGame();
		if (_ButtonReplay.IsPressed()) Replay();
		if (_ButtonShop.IsPressed()) WindowGui.Get().AddWindow(new WindowShop(0));
	}

	private void InitButtons()
	{
		//Shop
		AddChild(_ButtonShop = new Button(TextureInterface.TexButtonShop));
		_ButtonShop.ScaleToWidth(0.65f);
		_ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
		// Uses the same 1.5 horizontal coefficient as the sound panel, so both sit in one column
		// apart from the menu buttons at 0.5.
		_ButtonShop.SetCenterCoef(1.5f, 0.85f);

		//Settings
		new ButtonEffects(this, 0.7f).SetCenterCoef(0.5f, 0.3f);

		//Exit
		_ButtonExit = CreateButton(TextureInterface.TexButtonMenuLarge, 0.7f, 0.5f, 0.46f);
		_ButtonExit.CreateLabel(Fonts.FontSmall, Vocab.TextExit[Vocab.Lang], 0.5f, 0.45f);

		//Replay
		_ButtonReplay = CreateButton(TextureInterface.TexButtonMenuLarge, 0.7f, 0.5f, 0.62f);
		_ButtonReplay.CreateLabel(Fonts.FontSmall, Vocab.TextReplay[Vocab.Lang], 0.5f, 0.45f);

		//Continue
		_ButtonContinue = CreateButton(TextureInterface.TexButtonMenuLarge, 0.7f, 0.5f, 0.78f);
		_ButtonContinue.CreateLabel(Fonts.FontSmall, Vocab.TextContinue[Vocab.Lang], 0.5f, 0.45f);
	}

	private void InitPanelSound()
	{
		PanelSoundSettings panel = new PanelSoundSettings(this, 0.85f);
		panel.SetCenterCoef(1.5f, 0.5f);
	}

	private void ExitGame()
	{
		// Any value without a case, 5 included, returns to the main menu. Only story and abyss
		// exits send analytics, and a story exit is logged as a level failure tagged exit.
		switch (LevelSettings.GameType)
		{
		case 1: //Story
			AnalyticsApi.Get().SendEvent("Level Failed: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId + " exit");
			SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
			break;
		case 2: //Daily
			SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT_DAILY);
			break;
		case 3: //Abyss
			AnalyticsApi.Get().SendEvent("Abyss Exit");
			SceneManager.Get().SetScene(SceneType.SCENE_MENU_ABYSS);
			break;
		case 4: //Relax
			SceneManager.Get().SetScene(SceneType.SCENE_MENU_RELAX);
			break;
		case 6: //Expedition
			// Leaving an expedition uses up one of its attempts, so exiting costs the player
			// something there.
			PlayerData.Get().DecreaseExpeditionAttempt();
			SceneManager.Get().SetScene(SceneType.SCENE_MENU_EXPEDITION);
			break;
		default:
			SceneManager.Get().SetScene(SceneType.SCENE_MENU);
			break;
		}
	}

	private void Replay()
	{
		// Relaunches the same level from the shared pack and level ids. An expedition cannot be
		// replayed and only gets a message, and a type with no case falls back to the main menu. A
		// story replay is logged as a failure tagged replay.
		switch (LevelSettings.GameType)
		{
		case 1: //Story
			AnalyticsApi.Get().SendEvent("Level Failed: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId + " replay");
			LevelSettings.LaunchStory(LevelSettings.LevelPackId, LevelSettings.LevelId);
			break;
		case 2: //Daily
			LevelSettings.LaunchDaily(LevelSettings.LevelId);
			break;
		case 3: //Abyss
			AnalyticsApi.Get().SendEvent("Replay Abyss");
			LevelSettings.ReplayAbyss();
			break;
		case 4: //Relax
			AnalyticsApi.Get().SendEvent("Replay Relax");
			LevelSettings.LaunchRelax();
			break;
		case 6: //Expedition
			WindowGui.Get().AddWindow(new WindowText(Vocab.TextReplayNotAvailableInExpedition[Vocab.Lang]));
			break;
		default:
			SceneManager.Get().SetScene(SceneType.SCENE_MENU);
			break;
		}
	}
}
