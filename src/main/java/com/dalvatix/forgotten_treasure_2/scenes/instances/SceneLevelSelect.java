/*
 * Builds the level-selection screen for the level pack and game type held in LevelSettings, and
 * turns button presses into navigation. The constructor assembles background, title, pack-specific
 * buttons, a paged grid of level buttons, page and pack controls, item buttons and a shop button,
 * then may queue a recommendation window. Each Update frame, while any window is open only the
 * background animates; otherwise buttons are polled and the scene switches scenes, opens shop or
 * text windows, flips pages or launches a level. ShowPage rebuilds the grid from _NumOfPages, so
 * InitLevelButtons must set that count before the first page is shown.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.christmas.ButtonChristmasTree;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.ButtonItem;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRelics;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu.ButtonLevel;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu.ButtonPearlTreasury;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu.ButtonTreasury;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowTreasureFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu.WindowRecommendedAdventure;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShop;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;

import java.util.ArrayList;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneLevelSelect extends Scene {
	private static final float CONTROL_BUTTONS_Y_COEF = 0.87f;
	private static final float CONTROL_BUTTON_SCALE_COEF = 0.28f;
	private static final int NUM_OF_LEVELS_AT_PAGE = 15;
	private static boolean IsShowedLoginGPS = false;
	/**
	 * Static, so once set it stays true for every later instance of this scene, limiting the
	 * recommendation window to one showing while the class stays loaded.
	 */
	static boolean isShowedRecommendedAdventureVideoThisSession = false;

	private Background _Background;
	private Button _ButtonLeft;
	private Button _ButtonRight;
	/**
	 * Holds only the buttons of the visible page; ShowPage removes them from the scene before
	 * clearing the list.
	 */
	private ArrayList<ButtonLevel> _CurrentLevels = new ArrayList<ButtonLevel>();
	private Button _ButtonLevelPackSelect;
	private ArrayList<ButtonItem> _PlayerItems = new ArrayList<ButtonItem>();
	private Button _ButtonShop;
	
	private int _CurrentPage = 0;
	private int _NumOfPages = 0;
	
	/**
	 * Order matters: InitEvents records the pack and may add a treasure window before anything
	 * else, and InitLevelButtons sets the page count before showing a page.
	 */
	public SceneLevelSelect(){
		GameSound.PlayMenuBackgroundMusic();

		InitBackground();
		InitAdventureTitle();
		InitEvents();
		InitLevelButtons();
		InitControlButtons();
		InitPlayerItems();
		InitShopButton();

		// Runs last, so any treasure window added by InitEvents is already in WindowGui when this
		// one is appended with AddWindowLast.
		CheckWindowRecommendedAdventure();
	}

	private void CheckClassicTreasures() {
		// Stars are refreshed first so NeedToShowWindowTreasure decides on current data.
		TreasureData.Get().UpdateCollectedStars();

		if (TreasureData.Get().NeedToShowWindowTreasure()) {
			final WindowTreasureFound newWindow = new WindowTreasureFound();
			WindowGui.Get().AddWindow(newWindow);
		}
	}

	private void CheckWindowRecommendedAdventure(){
		// Requires story mode, the classic pack completed, and at least one of packs 6 or 1 not
		// yet completed; the flag is set before the window is added so it cannot repeat.
		if (isShowedRecommendedAdventureVideoThisSession == false && LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY &&
				LevelSettings.LevelPackId == LevelPack.PACK_CLASSIC && PlayerData.Get().IsLevelPackCompleted(LevelSettings.LevelPackId) &&
				(PlayerData.Get().IsLevelPackCompleted(6) == false || PlayerData.Get().IsLevelPackCompleted(1) == false)) {
			isShowedRecommendedAdventureVideoThisSession = true;
			WindowRecommendedAdventure wr = new WindowRecommendedAdventure();
			WindowGui.Get().AddWindowLast(wr);
		}
	}
	
	private void InitAdventureTitle()
	{
		// Only story and daily modes get a title; other game types show no label here.
		if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY) {
			CreateLabelWrapped(Fonts.Font, LevelPackSettings.GetAdventurePackName(LevelSettings.LevelPackId),
					0.15f, 0.1f, GetW() * 0.25f);
		}

		if (LevelSettings.GameType == LevelSettings.GAME_TYPE_DAILY) {
			CreateLabelWrapped(Fonts.Font, Vocab.TextLevelPackDaily[Vocab.Lang], 0.15f, 0.1f, GetW() * 0.25f);
		}
	}
	
	private void InitBackground()
	{
		_Background = new Background(LevelPackSettings.GetCurrentLevelPackBackground());
		AddChild(_Background);
	}
	
	private void InitControlButtons()
	{
		_ButtonLevelPackSelect = new Button(TextureInterface.TexButtonMenuLarge);
		AddChild(_ButtonLevelPackSelect);
		_ButtonLevelPackSelect.ScaleToWidth(SceneLevelSelect.CONTROL_BUTTON_SCALE_COEF);
		_ButtonLevelPackSelect.SetText(Vocab.TextSelectAdventuresShort[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
		_ButtonLevelPackSelect.SetCenterCoef(0.19f, CONTROL_BUTTONS_Y_COEF);

		InitPageButtons();
	}
	
	private void InitLevelButtons()
	{
		// Rounded up, for example 45 levels gives 3 pages and 46 gives 4.
		_NumOfPages = (LevelPackSettings.GetLevelsNum(LevelSettings.LevelPackId) + NUM_OF_LEVELS_AT_PAGE - 1)/NUM_OF_LEVELS_AT_PAGE;
		
		// Opens on the page holding the player's next level, clamped inside ShowPage.
		ShowPage(GetFirstPageToShow());
	}
	
	private void InitPlayerItems()
	{
		// Five item slots, index i passed as the slot, spaced 0.09 apart from x 0.32 to 0.68.
		for (int i = 0; i < 5; i++) {
			ButtonItem itemButton = new ButtonItem(0.06f, i, true);
			AddChild(itemButton);
			itemButton.SetCenterCoef(0.32f + i*0.09f, 0.1f);
			_PlayerItems.add(itemButton);
		}
	}
	
	private void InitShopButton()
	{
		_ButtonShop = new Button(TextureInterface.TexButtonShop);
		_ButtonShop.ScaleToWidth(0.16f);
		_ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
		AddChild(_ButtonShop);
		_ButtonShop.SetCenterCoef(0.86f, 0.1f);

		final ShaderEffectGemHorizontalLight gemEffect = new ShaderEffectGemHorizontalLight(0.2f, 0.05f, 5.0f);
		_ButtonShop.SetShaderEffect(gemEffect);

	}
	
	private void ShowPage(int page)
	{
		// Clamps out-of-range requests, for example page 3 of a 45-level pack (3 pages) becomes
		// page 2.
		if(page < 0) page = 0;
		if(page >= _NumOfPages) page = _NumOfPages - 1;
		
		_CurrentPage = page;
		
		// Previous page buttons must leave the scene, or they would stay drawn and pressable.
		for (ButtonLevel level : _CurrentLevels) {
			RemoveChild(level);
		}
		_CurrentLevels.clear();
		
		for (int levelId = page*NUM_OF_LEVELS_AT_PAGE; (levelId < (1+page)*NUM_OF_LEVELS_AT_PAGE) && (levelId < LevelPackSettings.GetLevelsNum(LevelSettings.LevelPackId)); ++levelId) {			
			// Grid is 5 columns by 3 rows; level 22 on page 1 gets slot 7, column 2, row 1, so its
			// centre is x 0.15 + 2*0.175 = 0.5, y 0.275 + 0.2 = 0.475.
			int slotId = levelId % NUM_OF_LEVELS_AT_PAGE;
			int xId = slotId % 5;
			int yId = slotId / 5;
			ButtonLevel levelButton = GetLevelButton(LevelSettings.LevelPackId, levelId);
			levelButton.SetCenterCoef(0.15f + xId*0.175f, 0.275f + yId*0.2f);
			
			_CurrentLevels.add(levelButton);
			AddChild(levelButton);
		}
	}
	
	private void UpdateLevelButtons()
	{
		for (ButtonLevel levelButton : _CurrentLevels) {
			if(levelButton.IsPressed()){
				OnLevelButtonPressed(levelButton);
			}
		}
	}
	
	private void UpdatePlayerItems()
	{
		for (ButtonItem item : _PlayerItems) {
			if(item.IsPressed()){
				// Item type 4 opens the shop on tab 1 instead of showing a description.
				if(item.GetItemType() == 4){
					WindowShop windowShop = new WindowShop(1);
					WindowGui.Get().AddWindow(windowShop);
				}
				else{
					WindowText windowText = new WindowText(ItemType.GetItemDescription(item.GetItemType()));
					WindowGui.Get().AddWindow(windowText);
				}
			}
		}
	}
	
	protected int GetCountOfLevels(){
		return LevelPackSettings.GetLevelsNum(LevelSettings.LevelPackId);
	}
	
	protected int GetFirstPageToShow()
	{
		// For example, a last completed id of 13 gives 14/15 = page 0 and 14 gives page 1; with
		// all 45 levels done, 45/15 = 3 and ShowPage clamps it to 2.
		return (PlayerData.Get().GetLastCompletedLevelId(LevelSettings.LevelPackId) + 1)/NUM_OF_LEVELS_AT_PAGE;
	}
	
	protected ButtonLevel GetLevelButton(int levelPack, int levelId)
	{
		// The last argument marks a level locked when it lies beyond the one after the last
		// completed; with last completed 4, levels up to 5 are open and 6 is locked.
		return new ButtonLevel(
				levelPack, 
				levelId, 
				PlayerData.Get().GetLevelRating(levelPack, levelId), 
				levelId > PlayerData.Get().GetLastCompletedLevelId(levelPack) + 1);
	}
	
	protected void InitEvents()
	{
		// Records the pack as last played before any pack-specific button is built.
		InitLevelPackType();

		if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY) {
			// Packs 0, 6 and 1 each get their own button at the same spot; the classic pack also
			// checks for a treasure window.
			switch (LevelSettings.LevelPackId) {
				case 0:
					CheckClassicTreasures();

					final ButtonTreasury buttonTreasury = new ButtonTreasury(CONTROL_BUTTON_SCALE_COEF);
					AddChild(buttonTreasury);
					buttonTreasury.SetCenterCoef(0.81f, CONTROL_BUTTONS_Y_COEF);
					break;

				case 6:
					final ButtonPearlTreasury buttonPearlTreasury = new ButtonPearlTreasury(CONTROL_BUTTON_SCALE_COEF);
					AddChild(buttonPearlTreasury);
					buttonPearlTreasury.SetCenterCoef(0.81f, CONTROL_BUTTONS_Y_COEF);
					break;

				case 1:
					final ButtonChristmasTree buttonTree = new ButtonChristmasTree(CONTROL_BUTTON_SCALE_COEF);
					AddChild(buttonTree);
					buttonTree.SetCenterCoef(0.81f, CONTROL_BUTTONS_Y_COEF);
					break;
			}

			if (LevelSettings.IsPlayingPackWithRelics()) {
				// Receives the scene itself and takes the same position as the pack-specific
				// buttons.
				ButtonRelics buttonRelics = new ButtonRelics(this, CONTROL_BUTTON_SCALE_COEF);
				buttonRelics.SetCenterCoef(0.81f, CONTROL_BUTTONS_Y_COEF);
			}
		}
	}
	
	protected void InitLevelPackType()
	{
		PlayerData.Get().SetLastLevelPack(LevelSettings.LevelPackId);
	}
	
	protected void InitPageButtons()
	{
		// Packs with 15 or fewer levels get no arrows, leaving both arrow fields null, which
		// Update checks before use.
		if(LevelPackSettings.GetLevelsNum(LevelSettings.LevelPackId) <= NUM_OF_LEVELS_AT_PAGE) return;
		
		_ButtonLeft = new Button(TextureInterface.TexButtonArrow);
		AddChild(_ButtonLeft);
		_ButtonLeft.ScaleToWidth(0.12f);
		_ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.55f);
		_ButtonLeft.SetCenterCoef(0.43f, CONTROL_BUTTONS_Y_COEF);

		_ButtonRight = new Button(TextureInterface.TexButtonArrow);
		AddChild(_ButtonRight);
		_ButtonRight.ScaleToWidth(0.12f);
		_ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.55f);
		_ButtonRight.SetCenterCoef(0.57f, CONTROL_BUTTONS_Y_COEF);
	}
	
	@Override
	public void OnConnectedDB()
	{
		SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
	}

	protected void OnLevelButtonPressed(ButtonLevel button){
		// Locked levels open an error text window instead of starting.
		if(button.IsLocked() == false)
		{
			LevelSettings.LaunchStory(button.GetLevelPack(), button.GetLevelId());
		}
		else
		{
			WindowText windowText = new WindowText(Vocab.TextLevelStartError[Vocab.Lang]);
			WindowGui.Get().AddWindow(windowText);
		}	
	}
	
	@Override
	public void Update()
	{
		//pause
		if(WindowGui.Get().IsEmpty() == false)
		{
			// Only the background keeps animating; skipping super.Update freezes every other child
			// while a window is open.
			_Background.Update();
			return;
		}
		
		super.Update();
		
		if(_ButtonLevelPackSelect != null && _ButtonLevelPackSelect.IsPressed()){
			SceneManager.Get().SetScene(SceneType.SCENE_GAME_TYPE_SELECT);
		}

		if(_ButtonShop.IsPressed()){
			// The shop opens on tab 0 here, unlike the item slot which opens tab 1.
			WindowShop windowShop = new WindowShop(0);
			WindowGui.Get().AddWindow(windowShop);
		}

		if(_ButtonLeft != null && _ButtonLeft.IsPressed()){
			// Bounds are checked here so a press at either end does not rebuild the same page.
			if(_CurrentPage > 0){
				ShowPage(_CurrentPage-1);
			}
		}
		if(_ButtonRight != null && _ButtonRight.IsPressed()){
			if(_CurrentPage < (_NumOfPages-1)){
				ShowPage(_CurrentPage+1);
			}
		}
		
		// Level and item presses are polled after a page change, so only buttons of the current
		// page are checked.
		UpdateLevelButtons();
		UpdatePlayerItems();
	}
}
