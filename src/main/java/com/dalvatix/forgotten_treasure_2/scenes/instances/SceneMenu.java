/*
 * Runs the main menu. The constructor builds the background, the fading title, the buttons, the
 * timed-reward chest and an optional promo button, then checks first-launch and daily-bonus state.
 * Update does the per-frame work: it counts down before starting menu music, offers a Play
 * Services login at most once per session through a static flag, fades the logo and then the
 * subtitle, and polls button presses only while WindowGui has no open window. CheckNewUser must
 * run before CheckDailyBonus, because the welcome window it may open suppresses the bonus on that
 * launch.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.OnClickListener;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.ChestTimedReward;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu.WindowSettings;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu.WindowSweetDreams;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShopGemSet;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowLoginPlayServices;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowRemoveAds;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowWelcome;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Locale;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneMenu extends Scene
{
	private static final int COUNT_OF_LEVELS_TO_SHOW_OFFERS = 10;

	/**
	 * Static, so every SceneMenu instance shares it; returning to the menu later in the same
	 * process does not show the login prompt again.
	 */
	public static boolean IsAskedToConnectGPThisSession = false;

	private Background _Background;

	private Button _ButtonPlay;
	private Button _ButtonAchievments;
	private Button _ButtonShopGemSet;
	private Button _ButtonDisableAds;
	private Button _ButtonSettings;
	private Button _ButtonExit;
	private DisplayObject _Title;
	private DisplayObject _TitleEx;
	private Button _SweetDreamsButton;

	private ChestTimedReward _Chest;
	private boolean _IsConfigFetched;//получил ли конфиг
	/**
	 * Non-null only when CheckNewUser opened the welcome window; CheckDailyBonus reads it to skip
	 * the bonus on a brand-new user's first menu.
	 */
	private WindowWelcome _WindowWelcome;
	private boolean _IsMusicLaunched = false;
	/**
	 * Decreased by Globals.DeltaTime every frame until it is zero or below; music starts on the
	 * frame after that.
	 */
	private float _MusicTimer = 10f;
	/**
	 * True only when player data reports zero completed levels; it stays false if reading that
	 * data throws.
	 */
	private boolean _IsFirstLaunch = false;// полностью первый запуск

	//region #### Initialization ####
	public SceneMenu()
	{
		_Background = null;
		_ButtonPlay = null;
		_ButtonAchievments = null;
		_ButtonShopGemSet = null;
		_ButtonDisableAds = null;
		_ButtonSettings = null;
		_ButtonExit = null;
		_Title = null;
		_TitleEx = null;
		_Chest = null;
		_IsConfigFetched = false;
		_IsMusicLaunched = false;
		_MusicTimer = 10f;
		_IsFirstLaunch = false;//полностью первый запуск

		// A failure here is printed and swallowed so the menu still builds, leaving _IsFirstLaunch
		// false.
		try
		{
			_IsFirstLaunch = PlayerData.Get().GetCountOfLevelsCompleted() == 0;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		CheckDevOptions();

		InitializeBackground();
		InitializeTitle();
		InitializeButtons();

		// Must follow InitializeButtons, because the chest positions itself from _ButtonSettings,
		// which would still be null before it.
		InitializeChest();

		InitializeCrystalPass();

		// CheckNewUser sets _WindowWelcome, which CheckDailyBonus then tests, so these two calls
		// cannot be swapped.
		CheckNewUser();
		CheckDailyBonus();
	}

	/**
	 * Skipped while the welcome intro is showing; otherwise PlayerData decides whether a new day
	 * began and applies its new-day handling.
	 */
	private void CheckDailyBonus()
	{
		if (_WindowWelcome != null) return;//интро

		if (PlayerData.Get().CheckNewDay()) PlayerData.Get().OnNewDay();
	}

	/**
	 * Any single dev flag being on opens a warning window; DevCrystalPassEnabled is not part of
	 * this check.
	 */
	private void CheckDevOptions()
	{
		if (Globals.DevAddingTreasure
				|| Globals.DevBonuses
				|| Globals.DevDisableAds
				|| Globals.DevDisableDB
				|| Globals.DevDisableVote
				|| Globals.DevTestAds
				|| Globals.DevGold
				|| Globals.DevOpenLevels
				|| Globals.DevResetData
				|| Globals.DevSetEnglish
				|| Globals.DevRelicParts) WindowGui.Get().AddWindow(new WindowText("THIS IS A TEST VERSION!"));
	}

	/**
	 * Globals.IsNewUser is process-wide, so once set, later menu instances return early. With zero
	 * completed levels it sets new-user parameters, runs experiment checks, sends a level-0
	 * progression event and opens the welcome window. If anything throws, _WindowWelcome stays
	 * null and the daily bonus is checked as usual.
	 */
	private void CheckNewUser()
	{
		if (Globals.IsNewUser) return;

		try
		{
			int levelsCompleted = PlayerData.Get().GetCountOfLevelsCompleted();
			if (levelsCompleted == 0)
			{
				PlayerData.Get().SetNewUserParameters();
				PlayerData.Get().CheckNewUserExperiments();
				Globals.IsNewUser = true;
				AnalyticsApi.Get().SendFirstLevelProgressionEvent(0);

				_WindowWelcome = new WindowWelcome();
				WindowGui.Get().AddWindow(_WindowWelcome);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void InitButtonPromo()
	{
		// The expedition promo appears only from level id 20 onward: a last completed id of 19
		// shows nothing, 20 shows the button.
		if (PlayerData.Get().GetLastCompletedLevelId(0) >= 20)
		{
			Button b = CreateButton(TextureInterface.TexButtonMenuLarge, 0.21f, 0.87f, 0.9f);
			b.CreateLabel(Fonts.FontSmall, Vocab.TextExpedition[Vocab.Lang], 0.5f, 0.45f);

			Chest c = new Chest(b, 0.6f, 3.5f);

			// The chest is taken out of the button's regular children and re-added through
			// AddBackgroundChild, then re-centred relative to the button.
			b.RemoveChild(c);
			b.AddBackgroundChild(c);
			c.SetCenterCoef(0.5f, -0.05f);

			//действие на нажатие
			b.SetOnClickListener(() -> SceneManager.Get().SetScene(SceneType.SCENE_MENU_EXPEDITION));
		}
	}

	private void InitDreamsButton()
	{
		final Locale l = Locale.getDefault();
		final Locale ruLoc = new Locale("ru");
		if (l.getLanguage().equals(ruLoc.getLanguage()))
		{
			AddChild(_SweetDreamsButton = new Button(new TextureRegion(Textures.TexSweetDreams)));
			_SweetDreamsButton.ScaleToFit(0.2f, 0.2f);
			_SweetDreamsButton.SetCenterCoef(0.85f, 0.87f);
			_SweetDreamsButton.SetOnClickListener(new OnClickListener()
			{
				@Override
				public void OnClick()
				{
					WindowGui.Get().AddWindow(new WindowSweetDreams());
				}
			});
		}
	}

	//**********Create Objects**************
	private void InitializeBackground()
	{
		AddChild(_Background = new Background("backgrounds/BackgroundWinter.jpg"));
	}

	/**
	 * Positions are fractional centres. The left column holds disable-ads at 0.14, settings at
	 * 0.28 and exit at 0.9, and the chest is placed between them.
	 */
	private void InitializeButtons()
	{
		AddChild(_ButtonPlay = new Button(TextureInterface.TexButtonMenuLarge));
		_ButtonPlay.ScaleToWidth(0.28f);
		_ButtonPlay.SetText(Vocab.TextPlay[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
		_ButtonPlay.SetCenterCoef(0.5f, 0.65f);

		AddChild(_ButtonAchievments = new Button(TextureInterface.TexButtonQuad));
		_ButtonAchievments.ScaleToWidth(0.14f);
		_ButtonAchievments.SetImage(TextureInterface.TexIconAchievements, 0.75f);
		_ButtonAchievments.SetCenterCoef(0.58f, 0.87f);

		AddChild(_ButtonShopGemSet = new Button(TextureInterface.TexButtonQuad));
		_ButtonShopGemSet.ScaleToWidth(0.14f);
		_ButtonShopGemSet.SetImage(TextureGridObjects.TexRedOwl, 0.7f);
		_ButtonShopGemSet.SetCenterCoef(0.42f, 0.87f);

		AddChild(_ButtonSettings = new Button(TextureInterface.TexButtonMenuLarge));
		_ButtonSettings.ScaleToWidth(0.21f);
		_ButtonSettings.SetText(Vocab.TextSettings[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
		_ButtonSettings.SetCenterCoef(0.13f, 0.28f + 0f);

		AddChild(_ButtonExit = new Button(TextureInterface.TexButtonMenuLarge));
		_ButtonExit.ScaleToWidth(0.21f);
		_ButtonExit.SetText(Vocab.TextExit[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
		_ButtonExit.SetCenterCoef(0.13f, 0.9f);

		// Once ads are bought, _ButtonDisableAds stays null, which is why UpdateState null-checks
		// every button.
		if (!PlayerData.Get().HasBoughtAdsDisable())
		{
			AddChild(_ButtonDisableAds = new Button(TextureInterface.TexButtonMenuLarge));
			_ButtonDisableAds.ScaleToWidth(0.21f);
			_ButtonDisableAds.SetText(Vocab.TextDisableAds[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
			_ButtonDisableAds.SetCenterCoef(0.13f, 0.14f + 0f);
		}

		InitButtonPromo();
	}

	private void InitializeChest()
	{
		AddChild(_Chest = new ChestTimedReward(this, 0.16f, 0.18f));
		_Chest.SetCenterCoef(0.13f, 0.6f);
		// This overrides the vertical position set by SetCenterCoef: the chest sits 2.35
		// settings-button heights past its Y. For example, Y=100 and H=40 give a chest Y of 194.
		_Chest.SetY(_ButtonSettings.GetY() + _ButtonSettings.GetH() * 2.35f);
	}

	private void InitializeCrystalPass()
	{
		if (Globals.DevCrystalPassEnabled) PlayerData.Get().SetCrystalPassEnabled(true);
	}

	private void InitializeTitle()
	{
		// Vocab.Lang of 1 selects the TexLogoRus texture. Both the logo and the subtitle start
		// fully transparent so UpdateTitle can fade them in.
		_Title = new DisplayObject(Vocab.Lang == 1 ? TextureInterface.TexLogoRus : TextureInterface.TexLogo);
		_Title.ScaleToWidth(0.5f);
		_Title.SetCenterCoef(0.5f, 0.27f);
		_Title.SetAlpha(0f);
		AddChild(_Title);

		_TitleEx = new Label(Fonts.Font, "");
		_TitleEx.SetCenterCoef(0.5f, 0.35f);
		_TitleEx.SetAlpha(0);
		AddChild(_TitleEx);
	}
	//**********Create Objects**************
	//endregion

	//region #### Methods ####

	private void LaunchMenuScene()
	{
		// A player still inside an uncompleted pack 0 goes straight to level select for that pack
		// with GameType 1. Everyone else gets the game-type selection screen.
		if (PlayerData.Get().GetLastLevelPack() == 0 && !PlayerData.Get().IsLevelPackCompleted(PlayerData.Get().GetLastLevelPack()))
		{
			LevelSettings.GameType = 1;
			LevelSettings.LevelPackId = PlayerData.Get().GetLastLevelPack();
			SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
		} else SceneManager.Get().SetScene(SceneType.SCENE_GAME_TYPE_SELECT);
	}

	private void OnButtonPlayPressed()
	{
		// With no completed levels, Play starts story pack 0, level 0 directly, the same rule
		// ScenePreload applies at startup.
		if (PlayerData.Get().GetCountOfLevelsCompleted() == 0)
		{
			//запускаем игру
			LevelSettings.LaunchStory(0, 0);
		} else
		{
			LaunchMenuScene();
		}
	}

	/**
	 * Runs every frame. It needs at least one completed level, GoogleApi asking to connect, and no
	 * earlier prompt this session, and it sets the flag before opening the window.
	 */
	private void UpdateGPConnect()
	{
		if (PlayerData.Get().GetCountOfLevelsCompleted() == 0) return;
		if (!GoogleApi.Get().NeedAskToConnect()) return;
		if (IsAskedToConnectGPThisSession) return;

		//хранить глобально сессию - спросили ли его
		IsAskedToConnectGPThisSession = true;

		WindowGui.Get().AddWindow(new WindowLoginPlayServices());
	}

	/**
	 * Each button is checked on its own, so several presses in one frame all act. The achievements
	 * button falls back to the login window when not connected.
	 */
	private void UpdateState()
	{
		if (_ButtonSettings != null && _ButtonSettings.IsPressed()) WindowGui.Get().AddWindow(new WindowSettings());
		if (_ButtonExit != null && _ButtonExit.IsPressed()) Gdx.app.exit();
		if (_ButtonPlay != null && _ButtonPlay.IsPressed()) OnButtonPlayPressed();
		if (_ButtonAchievments != null && _ButtonAchievments.IsPressed())
		{
			if (!GoogleApi.Get().IsConnected()) WindowGui.Get().AddWindow(new WindowLoginPlayServices());
			else GoogleApi.Get().ShowAchievmentsWindow();
		}
		if (_ButtonDisableAds != null && _ButtonDisableAds.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowRemoveAds());
		}

		if (_ButtonShopGemSet != null && _ButtonShopGemSet.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowShopGemSet());
		}
	}

	private void UpdateTitle()
	{
		// Sequential fade: the logo's alpha rises by DeltaTime×0.01 per frame, clamped to 1, and
		// only then does the subtitle start. With DeltaTime 16 the step is 0.16, so the logo needs
		// 7 frames.
		if (_Title.GetAlpha() < 1f)
		{
			_Title.SetAlpha(_Title.GetAlpha() + Globals.DeltaTime * 0.01f);
			if (_Title.GetAlpha() > 1f) _Title.SetAlpha(1f);
		} else if (_TitleEx.GetAlpha() < 1f)
		{
			_TitleEx.SetAlpha(_TitleEx.GetAlpha() + Globals.DeltaTime * 0.01f);
			if (_TitleEx.GetAlpha() > 1f) _TitleEx.SetAlpha(1f);
		}
	}

	//endregion

	@Override
	public void Update()
	{
		super.Update();

		//music
		if (!_IsMusicLaunched)
		{
			// Example: starting at 10 with DeltaTime 4, the timer goes 10→6→2→-2, and the next
			// frame plays the music.
			if (_MusicTimer > 0) _MusicTimer -= Globals.DeltaTime;
			else
			{
				_IsMusicLaunched = true;
				GameSound.PlayMenuBackgroundMusic();
			}
		}

		//logic
		UpdateGPConnect();
		UpdateTitle();

		//state
		if (WindowGui.Get().IsEmpty()) UpdateState();
	}
}
