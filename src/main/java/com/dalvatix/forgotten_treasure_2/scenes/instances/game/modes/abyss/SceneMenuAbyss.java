/*
 * Builds the abyss menu and handles its input each frame. The constructor creates the background,
 * the prompt, the buttons, the crystal panel and the title, then checks the abyss tutorial last.
 * Update refreshes the crystal counter and, only while no GUI window is open, reacts to the
 * buttons: back, the two play buttons that launch abyss difficulty 0 or 1, achievements, ad
 * removal, and buying a chest for 3 abyss crystals.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.abyss;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowChestFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowLoginPlayServices;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowRemoveAds;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneMenuAbyss extends Scene
{
	/**
	 * _ButtonDisableAds stays null when ad removal was already bought, so Update must null-check
	 * it.
	 */
	private Button _ButtonBack, _ButtonPlayNormal, _ButtonPlayHard, _ButtonAchievments, _ButtonBuyChest, _ButtonDisableAds;
	private Label _LabelAbyssCrystals;
	private Background _Background = null;
	
	public SceneMenuAbyss()
	{
		GameSound.PlayMenuBackgroundMusic();
		
		InitializeBackground();
		
		InitializeLabels();
		InitializeButtons();
		
		InitializeJewelAbyssPanel();
		
		InitializeTitle();
		
		// The tutorial check runs after every child has been added, so any tutorial window it
		// opens appears over a finished menu.
		Tutorials.CheckTutorialWindow(Tutorials.TUTORIAL_ABYSS);
	}
	private void InitializeBackground()
	{
		_Background = new Background(LevelPackSettings.GetCurrentLevelPackBackground());
		AddChild(_Background);
	}
	private void InitializeButtons()
	{
		// The ad-removal button is only created for players who have not bought it.
		if (!PlayerData.Get().HasBoughtAdsDisable())
		{
			_ButtonDisableAds = new Button(TextureInterface.TexButtonMenuLarge);
			AddChild(_ButtonDisableAds);
			
			_ButtonDisableAds.ScaleToWidth(0.22f);
			_ButtonDisableAds.SetText(Vocab.TextDisableAds[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
			_ButtonDisableAds.SetCenterCoef(0.875f, 0.125f);
		}
		
		_ButtonAchievments = new Button(TextureInterface.TexButtonQuad);
		AddChild(_ButtonAchievments);
		
		_ButtonAchievments.ScaleToFit(0.15f, 0.18f);
		_ButtonAchievments.SetImage(TextureInterface.TexIconAchievements, 0.75f);
		_ButtonAchievments.SetCenterCoef(0.87f, 0.38f);
		_ButtonAchievments.CreateLabel(Fonts.FontSmall, Vocab.TextAchievements[Vocab.Lang], 0.5f, -0.10f);
		
		_ButtonBuyChest = new Button(TextureInterface.TexButtonMenuSmall);
		AddChild(_ButtonBuyChest);
		
		_ButtonBuyChest.ScaleToWidth(0.2f);
		_ButtonBuyChest.SetCenterCoef(0.87f, 0.85f);
		_ButtonBuyChest.CreateObject(TextureInterface.TexJewelAbyss, 0.325f, 0.675f, 0.475f);
		// The x3 label shows the chest price, which Update charges as ChestPrice.
		_ButtonBuyChest.CreateLabel(Fonts.Font, "x3", 0.35f, 0.475f);
		
		// The chest is a child of the buy button, so it is positioned relative to that button.
		Chest TreasureChest = new Chest(this, 0.15f, 0.15f);
		_ButtonBuyChest.AddChild(TreasureChest);
		TreasureChest.SetCenterCoef(0.5f, -0.35f);
		
		_ButtonPlayNormal = new Button(TextureInterface.TexButtonMenuLarge);
		AddChild(_ButtonPlayNormal);
		
		_ButtonPlayNormal.ScaleToWidth(0.35f);
		_ButtonPlayNormal.SetText(Vocab.TextNormal[Vocab.Lang], Fonts.Font, 0.375f, 0.475f);
		_ButtonPlayNormal.SetCenterCoef(0.25f, 0.45f);
		_ButtonPlayNormal.CreateObject(TextureInterface.TexJewelAbyss, 0.15f, 0.7f, 0.475f);
		// The x1 and x2 labels show the crystals SceneGameAbyss awards per completed normal or
		// hard level.
		_ButtonPlayNormal.CreateLabel(Fonts.Font, "x1", 0.85f, 0.475f);
		
		_ButtonPlayHard = new Button(TextureInterface.TexButtonMenuLarge);
		AddChild(_ButtonPlayHard);
		_ButtonPlayHard.ScaleToWidth(0.35f);
		_ButtonPlayHard.SetText(Vocab.TextHard[Vocab.Lang], Fonts.Font, 0.375f, 0.475f);
		_ButtonPlayHard.SetCenterCoef(0.25f, 0.75f);
		_ButtonPlayHard.CreateObject(TextureInterface.TexJewelAbyss, 0.15f, 0.7f, 0.475f);
		_ButtonPlayHard.CreateLabel(Fonts.Font, "x2", 0.85f, 0.475f);
		
		_ButtonBack = new Button(TextureInterface.TexButtonMenuMedium);
		AddChild(_ButtonBack);
		
		_ButtonBack.ScaleToWidth(0.165f);
		_ButtonBack.SetText(Vocab.TextBack[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
		_ButtonBack.SetCenterCoef(0.125f, 0.125f);
	}
	private void InitializeJewelAbyssPanel()
	{
		DisplayObject JewelPanel = new DisplayObject(TextureInterface.TexPanelItem);
		AddChild(JewelPanel);
		JewelPanel.ScaleToWidth(0.325f);
		// The height is reduced to 85% after width scaling, which flattens the panel's aspect
		// ratio.
		JewelPanel.SetH(JewelPanel.GetH() * 0.85f);
		JewelPanel.SetCenterCoef(0.6f, 0.59f);
		
		DisplayObject JewelImage = new DisplayObject(TextureInterface.TexJewelAbyss);
		JewelPanel.AddChild(JewelImage);
		JewelImage.ScaleToWidth(0.4f);
		JewelImage.SetCenterCoef(0.45f, 0.65f);
		
		// The wrap width is taken from the panel after it was scaled, at 75% of its width.
		Label LabelTitle = new LabelWrapped(Fonts.Font, Vocab.TextAbyssCrystals[Vocab.Lang], JewelPanel.GetW() * 0.75f);
		JewelPanel.AddChild(LabelTitle);	
		LabelTitle.SetCenterCoef(0.5f, 0.25f);
		
		// The label starts empty. UpdateLabelAbyssCrystals fills it right away because the cache
		// starts at -1.
		_LabelAbyssCrystals = new Label(Fonts.Font, "");
		JewelPanel.AddChild(_LabelAbyssCrystals);
		UpdateLabelAbyssCrystals();
	}
	private void InitializeLabels()
	{
		CreateLabelWrapped(Fonts.FontSmall, Vocab.TextSelectDifficulty[Vocab.Lang], 0.25f, 0.25f, GetW() * 0.4f);
	}
	private void InitializeTitle()
	{
		DisplayObject Logo = new DisplayObject(Vocab.Lang == 1 ? TextureInterface.TexLogoRus : TextureInterface.TexLogo);
		Logo.ScaleToWidth(0.5f);
		Logo.SetCenterCoef(0.5f, 0.1f);
		
		AddChild(Logo);
		
		Label LabelModeText = new Label(Vocab.TextAbyss[Vocab.Lang], Fonts.Font);
		LabelModeText.SetCenterCoef(0.5f, 0.18f);
		AddChild(LabelModeText);
	}
	/**
	 * The value -1 means nothing is shown yet, so the first update writes the text for any
	 * non-negative count.
	 */
	private int __cached_crystals = -1;
	private void UpdateLabelAbyssCrystals()
	{
		int NewCrystals = PlayerData.Get().GetAbyssCrystals();
		// The text is only rebuilt when the count changed, so calling this every frame stays
		// cheap.
		if ( __cached_crystals == NewCrystals)
			return;
		
		__cached_crystals = NewCrystals;
		_LabelAbyssCrystals.SetText("x" + NewCrystals);
		// The label is re-centred after each text change so its placement follows the new text.
		_LabelAbyssCrystals.SetCenterCoef(0.7f, 0.65f);
	}
	
	@Override
	public void Update()
	{
		super.Update();
		// Refreshing here picks up crystal changes made while this scene is open, such as a chest
		// purchase.
		UpdateLabelAbyssCrystals();
		
		// While any window is open, all button presses are ignored, so clicks behind a window or
		// dialog have no effect.
		if (WindowGui.Get().IsEmpty()) // waiting for window closing
		{
			if (_ButtonBack.IsPressed())
			{
				SceneManager.Get().SetScene(SceneType.SCENE_GAME_TYPE_SELECT);
			}
			
			if (_ButtonPlayNormal.IsPressed())
			{
				// The argument is the abyss difficulty that SceneGameAbyss switches on: 0 is
				// normal and 1 is hard.
				LevelSettings.LaunchAbyss(0);
			}
			
			if (_ButtonPlayHard.IsPressed())
			{
				LevelSettings.LaunchAbyss(1);
			}
			
			if (_ButtonAchievments.IsPressed())
			{
				// Without a Play Services connection, a login window is shown instead of the
				// achievements list.
				if (!GoogleApi.Get().IsConnected())
					WindowGui.Get().AddWindow(new WindowLoginPlayServices());
				else
					GoogleApi.Get().ShowAchievmentsWindow();
			}
			
			if (_ButtonDisableAds != null && _ButtonDisableAds.IsPressed())
			{
				WindowGui.Get().AddWindow(new WindowRemoveAds());
			}
			
			if (_ButtonBuyChest.IsPressed())
			{
				int ChestPrice = 3;
				// For example, with 4 crystals a purchase leaves 1, and the label shows x1 on the
				// next frame. With 2 crystals, nothing is deducted and the not-enough-crystals
				// text is shown.
				if (PlayerData.Get().GetAbyssCrystals() >= ChestPrice)
				{
					GameSound.PlaySound(GameSound.SoundCoins);
					PlayerData.Get().RemoveAbyssCrystals(ChestPrice);
					WindowGui.Get().AddWindow(new WindowChestFound());
				}
				else
				{
					WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCrystals[Vocab.Lang]));
				}
			}
		}
	}
}
