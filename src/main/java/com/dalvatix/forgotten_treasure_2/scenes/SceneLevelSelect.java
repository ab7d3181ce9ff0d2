/*
 * Level selection menu for the current level pack. It builds one button per level once, attaches
 * only the current page's buttons as children, and pages through them with the arrow buttons. It
 * also shows item buttons, a shop button with a horizontal-light shader and a back button to scene
 * 1. It offers a Play Services login when the player is neither connected nor has the service
 * disabled. While any window is open, only the background updates, and a database connection
 * switches to scene 3.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.levels.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.ButtonItem;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.ButtonLevel;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowLoginPlayServices;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowShop;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectHorizontalLight;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class SceneLevelSelect extends Scene 
{
	/**
	 * A page is a grid of 5 columns by 3 rows. Both the layout math in InitLevelButtons and the
	 * slicing in ShowPage depend on this value.
	 */
	private static final int NUM_OF_LEVELS_AT_PAGE = 15;
	
	private Background _Background;
	
	/**
	 * Holds one button per level in pack order, so the list index equals the level id.
	 */
	private ArrayList<ButtonLevel> _ButtonLevels = new ArrayList<ButtonLevel>();
	/**
	 * The subset currently attached as children, kept so ShowPage can detach exactly these.
	 */
	private ArrayList<ButtonLevel> _CurrentLevels = new ArrayList<ButtonLevel>();
	private ArrayList<ButtonItem> _PlayerItems = new ArrayList<ButtonItem>();
	
	private Button _ButtonBack;
	private Button _ButtonShop;
	private Button _ButtonLeft;
	private Button _ButtonRight;
	
	private int _CurrentPage = 0;
	private int _NumOfPages = 0;
	
	public SceneLevelSelect()
	{
		GameSound.PlayBackgroundMusic(GameSound.MusicMenuBackground);
		
		InitBackground();
		InitLevelButtons();
		InitControlButtons();
		InitPlayerItems();
		InitShopButton();
		
		if(!GoogleApi.Get().IsConnected() && !GoogleApi.Get().IsServiceDisabled())
		{
			WindowGui.Get().AddWindow(new WindowLoginPlayServices());
		}
	}
	
	private void InitShopButton()
	{
		_ButtonShop = new Button(TextureInterface.TexButtonShop);
		_ButtonShop.ScaleToWidth(0.18f);
		_ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
		AddChild(_ButtonShop);
		_ButtonShop.SetCenterCoef(0.85f, 0.1f);
		
		// Light distance 0.2, speed 0.05, delay 5: the shader time cycles from -5 to 6.
		_ButtonShop.SetShaderEffect(new ShaderEffectHorizontalLight(0.2f, 0.05f, 5f));
	}
	
	private void InitPlayerItems()
	{
		// Five item slots, indexed 0 to 4, centred 0.14 of the width apart starting at 0.05.
		for(int i = 0; i < 5; i++)
		{
			ButtonItem buttonItem = new ButtonItem(0.07f, i, true);
			AddChild(buttonItem);
			buttonItem.SetCenterCoef(0.05f + i * 0.14f, 0.1f);
			_PlayerItems.add(buttonItem);
		}
	}
	
	private void InitControlButtons()
	{
		_ButtonBack = new Button(TextureInterface.TexButtonMenuMedium);
		AddChild(_ButtonBack);
		_ButtonBack.ScaleToWidth(0.175f);
		_ButtonBack.SetText(Vocab.TextBack[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
		_ButtonBack.SetCenterCoef(0.5f, 0.87f);
		
		_ButtonLeft = new Button(TextureInterface.TexButtonArrow);
		AddChild(_ButtonLeft);
		_ButtonLeft.ScaleToWidth(0.1f);
		_ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.5f);
		_ButtonLeft.SetCenterCoef(0.36f, 0.875f);
		
		_ButtonRight = new Button(TextureInterface.TexButtonArrow);
		AddChild(_ButtonRight);
		_ButtonRight.ScaleToWidth(0.1f);
		_ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.5f);
		_ButtonRight.SetCenterCoef(0.64f, 0.875f);
	}
	
	private void InitLevelButtons()
	{
		// Round up so a partly filled last page is still reachable
		_NumOfPages = (LevelPack.GetLevelsNum(LevelSettings.LevelPackId) + NUM_OF_LEVELS_AT_PAGE - 1) / NUM_OF_LEVELS_AT_PAGE;
		
		for(int i = 0; i < LevelPack.GetLevelsNum(LevelSettings.LevelPackId); i++)
		{
			// Example: level 22 gives pos 7, col 2, row 1, so its centre is (0.15 + 2 * 0.175,
			// 0.275 + 0.2) = (0.5, 0.475).
			int pos = i % NUM_OF_LEVELS_AT_PAGE;
			
			int col = pos % 5;
			int row = pos / 5;
			
			ButtonLevel buttonLevel = new ButtonLevel(LevelSettings.LevelPackId, i);
			
			buttonLevel.SetCenterCoef(0.15f + col * 0.175f, 0.275f + row * 0.2f);
			
			_ButtonLevels.add(buttonLevel);
		}
		
		// Opens on the page holding the next level to play. For example, last completed 16 gives
		// (16 + 1) / 15 = page 1. ShowPage clamps if this runs past the last page.
		ShowPage((PlayerData.Get().GetLastCompletedLevel(LevelSettings.LevelPackId) + 1) / NUM_OF_LEVELS_AT_PAGE);
	}
	
	private void ShowPage(int num)
	{
		// Clamps the request into 0 to _NumOfPages - 1 before the page is stored.
		if(num < 0)
			num = 0;
		if(num >= _NumOfPages)
			num = _NumOfPages - 1;
		
		_CurrentPage = num;
		
		// The previous page's buttons are detached first, so only one page is ever attached.
		for(ButtonLevel buttonLevel : _CurrentLevels)
		{
			RemoveChild(buttonLevel);
		}
		
		_CurrentLevels.clear();
		
		for(int i = num * NUM_OF_LEVELS_AT_PAGE; i < (num+1) * NUM_OF_LEVELS_AT_PAGE; i++)
		{
			// Skips the unused slots of a partly filled last page.
			if(i < LevelPack.GetLevelsNum(LevelSettings.LevelPackId))
			{
				_CurrentLevels.add(_ButtonLevels.get(i));
				AddChild(_ButtonLevels.get(i));
			}
		}
	}

	private void InitBackground()
	{
		_Background = new Background();
		AddChild(_Background);
	}

	@Override
	public void Update() 
	{
		// With a window open, scene input and child updates are skipped, and only the background
		// keeps animating.
		if(!WindowGui.Get().IsEmpty())
		{
			_Background.Update();
			return;
		}
				
		super.Update();
		
		if(_ButtonBack.IsPressed())
		{
			SceneManager.Get().SetScene(1);
		}
		if(_ButtonShop.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowShop(0));
		}
		if(_ButtonLeft.IsPressed())
		{
			// Presses on the first or last page are ignored, so ShowPage is called only with a
			// valid neighbour.
			if(_CurrentPage > 0)
			{
				ShowPage(_CurrentPage - 1);
			}
		}
		if(_ButtonRight.IsPressed())
		{
			if(_CurrentPage < _NumOfPages - 1)
			{
				ShowPage(_CurrentPage + 1);
			}
		}
		
		UpdateLevelButtons();
		UpdatePlayerItems();
	}
	
	private void UpdatePlayerItems()
	{
		for(ButtonItem buttonItem : _PlayerItems)
		{
			if(buttonItem.IsPressed())
			{
				// Item type 4 opens WindowShop(1), and any other type shows its description text.
				if(buttonItem.GetItemType() == 4)
				{
					WindowGui.Get().AddWindow(new WindowShop(1));
				}
				else
				{
					WindowGui.Get().AddWindow(new WindowText(ItemType.GetItemDescription(buttonItem.GetItemType())));
				}
			}
		}
	}
	
	private void UpdateLevelButtons()
	{
		for(ButtonLevel buttonLevel : _CurrentLevels)
		{
			if(buttonLevel.IsPressed())
			{
				// A locked level shows an error window instead of launching.
				if(CanStartLevel(buttonLevel.GetLevelId()))
				{
					LevelSettings.LaunchStory(0, buttonLevel.GetLevelId());
				}
				else
				{
					WindowGui.Get().AddWindow(new WindowText(Vocab.TextLevelStartError[Vocab.Lang]));
				}
			}
		}
	}
	
	private boolean CanStartLevel(int levelId)
	{
		// Level 0 is always playable, and any other level is playable up to one past the last
		// completed. Example: with last completed 4, levels 0 to 5 start and level 6 is rejected.
		return (levelId != 0) && (levelId > PlayerData.Get().GetLastCompletedLevel(LevelSettings.LevelPackId) + 1) ? false : true ;
	}
	
	@Override
	public void OnConnectedDB() 
	{
		// The log line prints only when development logging is enabled.
		if(Globals.DevEnableLog)
		{
			System.out.println("RELOAD LEVEL SELECT");
		}
		SceneManager.Get().SetScene(3);
	}
}
