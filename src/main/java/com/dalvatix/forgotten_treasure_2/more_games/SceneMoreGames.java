/*
 * Shows other games as a horizontally swipeable carousel with a description label and Play and
 * Back buttons. The constructor picks the language, loads the textures, and then adds the
 * background, label, icons and buttons in that order. Each frame Update moves every icon by one
 * shared impulse, taken from swipes or from a tap-driven glide. It then makes the icon in the
 * center band active and shows its description, and last it handles the buttons: Play opens the
 * active icon's link and Back returns to the menu.
 */
package com.dalvatix.forgotten_treasure_2.more_games;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Locale;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneMoreGames extends Scene
{
	/**
	 * Each idle frame keeps 95% of the impulse, so 10 px decays to about 6 px after ten frames.
	 * While dragging, 5% of each frame's pointer delta is added instead.
	 */
	private static final float IMPULSE_COEF_DECREMENT = 0.95f;
	private static final float IMPULSE_COEF_INCREMENT = 0.05f;
			
	private ArrayList<GameIcon> _GameIcons;
	private LabelWrapped _LabelDescription;
	private GameIcon _ActiveGameIcon;
	private GameIcon _MoveGameIcon;
	private Button _ButtonPlay;
	private Button _ButtonBack;
	
	/**
	 * Caps the impulse magnitude at 0.8% of the screen width, e.g. 8.64 px on a 1080 px screen.
	 */
	private float _MaxImpulse = 0;
	/**
	 * Signed x shift applied to every icon this frame.
	 */
	private float _Impulse = 0;
				
	public SceneMoreGames()
	{
		SetSizeOfParent();
		
		InitializeLanguage();
		GameIconTextures.Initialize();
		InitializeBackground(Textures.TexBackgroundWinter);
		InitializeLabelDescription();
		InitializeGameIcons();
		InitializeButtons();
		
		_MaxImpulse = Gdx.graphics.getWidth() * 0.008f;
		
	}
	
	public void Update()
	{
		super.Update();
		
		UpdateControls();
		UpdateActiveIcon();
		UpdateButtons();
	}
	
	private void UpdateButtons()
	{
		// _ActiveGameIcon stays null until an icon first enters the focus band; until then Play
		// does nothing.
		if (_ButtonPlay.IsPressed() && _ActiveGameIcon != null)
			Gdx.net.openURI(_ActiveGameIcon.GetLink());
		
		if (_ButtonBack.IsPressed())
			SceneManager.Get().SetScene(SceneType.SCENE_MENU);
	}
		
	/**
	 * If no icon is focused, the previous active icon and its text are kept. The label is
	 * rewritten every frame while an icon stays focused.
	 */
	private void UpdateActiveIcon()
	{
		for (GameIcon gameIcon : _GameIcons)
		{
			if (gameIcon.IsFocused())
			{
				_ActiveGameIcon = gameIcon;
				SetDescription(_ActiveGameIcon.GetDescription());
			}
		}
	}
	
	private void SetDescription(String description)
	{
		_LabelDescription.SetText(description);
		_LabelDescription.SetCenterCoefX(0.5f);
		_LabelDescription.SetY(Gdx.graphics.getHeight() * 0.5f);
	}
	
	private void UpdateControls()
	{
		
			
		// A tapped icon glides toward the center: each frame the impulse grows by 0.1% of the
		// width in that direction. The glide ends once the remaining distance is smaller than one
		// step, and swipes are ignored until then.
		if (_MoveGameIcon != null)
		{
			if (_MoveGameIcon.GetCenterX() > Gdx.graphics.getWidth() * 0.5f)
				_Impulse -= Gdx.graphics.getWidth() * 0.001f;
			else
				_Impulse += Gdx.graphics.getWidth() * 0.001f;
			
			float distToCenter = Math.abs(_MoveGameIcon.GetCenterX() - Gdx.graphics.getWidth() * 0.5f);
			
			if (distToCenter < Math.abs(_Impulse))
			{
				_Impulse = 0;
				_MoveGameIcon = null;
			}
		}
		else
		{
			// A positive pointer delta pushes the icons right.
			float deltax = Gdx.input.getDeltaX();
			if (deltax == 0)
				_Impulse *= IMPULSE_COEF_DECREMENT;
			else
				_Impulse += deltax * IMPULSE_COEF_INCREMENT;
			
			// Stops the row from scrolling too far: rightward motion halts once the first icon
			// reaches 65% of the width, and leftward motion once the last icon reaches 35%.
			if (_GameIcons.get(0).GetCenterX() >= Gdx.graphics.getWidth() * 0.65f && _Impulse > 0)
				_Impulse = 0; //right
			if (_GameIcons.get(_GameIcons.size() - 1).GetCenterX() <= Gdx.graphics.getWidth() * 0.35f && _Impulse < 0)
				_Impulse = 0; //left
		}
		
		
		// The clamp applies to both swipes and glides.
		if (Math.abs(_Impulse) >= _MaxImpulse)
		{
			if (_Impulse > 0)
				_Impulse = _MaxImpulse;
			else
				_Impulse = -_MaxImpulse;
		}
		
		for (GameIcon gameIcon : _GameIcons)
		{		
			gameIcon.MoveX(_Impulse);
			
			// A tap starts a glide only if none is running and the tapped icon is not already
			// active. If several icons qualify, the first in list order wins.
			if (gameIcon.IsJustTouched() && _MoveGameIcon == null && _ActiveGameIcon != gameIcon) //touch
				_MoveGameIcon = gameIcon;
		}		
	}
		
	private void InitializeLabelDescription()
	{
		_LabelDescription = new LabelWrapped(Fonts.Font, "", Gdx.graphics.getWidth() * 0.75f);
		AddChild(_LabelDescription);
	}
	
	private void InitializeLanguage()
	{
		String language = Locale.getDefault().getLanguage();
		// Any language code containing "ru" selects Russian, and every other locale falls back to
		// English.
		if (language.contains("ru"))
			GameDescriptions.Lang = GameDescriptions.RUSSIAN;
		else
			GameDescriptions.Lang = GameDescriptions.ENGLISH;
	}
	
	private void InitializeBackground(Texture texture)
	{
		// A null texture leaves the scene without a background.
		if (texture != null)
		{
			DisplayObject background = new DisplayObject();
			background.SetTexture(texture);
			background.ScaleToWidth(1f);
			background.SetCenterCoef(0.5f, 0.5f);
			AddChild(background);
		}
	}
	
	private void InitializeGameIcons()
	{
		_GameIcons = new ArrayList<GameIcon>();
		
		_GameIcons.add(new GameIcon(GameIconTextures.TexFeedTheCat, 
				GameDescriptions.TextDescriptionFeedTheCat[GameDescriptions.Lang], 
				GameLinks.LinkFeedTheCat));
		
		_GameIcons.add(new GameIcon(GameIconTextures.TexForgottenTreasure, 
				GameDescriptions.TextDescriptionForgottenTreasure[GameDescriptions.Lang], 
				GameLinks.LinkForgottenTreasure));
		
		_GameIcons.add(new GameIcon(GameIconTextures.TexFunBubbleJump, 
				GameDescriptions.TextDescriptionFunBubbleJump[GameDescriptions.Lang], 
				GameLinks.LinkFunBubbleJump));
		
		_GameIcons.add(new GameIcon(GameIconTextures.TexAvoid, 
				GameDescriptions.TextDescriptionAvoid[GameDescriptions.Lang], 
				GameLinks.LinkAvoid));
		
		
		for (int i = 0; i < _GameIcons.size(); i++)
		{
			GameIcon gameIcon = _GameIcons.get(i);		
			AddChild(gameIcon);
			// With four icons, size()/2 is 2, so the centers fall at 0.17, 0.335, 0.5 and 0.665 of
			// the width. This puts the third icon in the focus band at start.
			gameIcon.SetCenterCoef(0.5f + (i - _GameIcons.size() / 2) * 0.165f, 0.5f);
		}
	}
	
	private void InitializeButtons()
	{
		//button play
		_ButtonPlay = new Button();
		AddChild(_ButtonPlay);		
		_ButtonPlay.SetTexture(TextureInterface.TexButtonMenuLarge);		
		_ButtonPlay.ScaleToWidth(0.25f);		
		// Any language other than English gets the Russian label.
		_ButtonPlay.SetLabel(Fonts.Font, GameDescriptions.Lang == GameDescriptions.ENGLISH ? "Play" : "Играть");
		_ButtonPlay.SetCenterCoef(0.5f, 0.75f);
				
		//button back
		_ButtonBack = new Button();
		AddChild(_ButtonBack);
		
		_ButtonBack.SetTexture(TextureInterface.TexButtonMenuLarge);
		_ButtonBack.ScaleToWidth(0.25f);
		_ButtonBack.SetLabel(Fonts.Font, GameDescriptions.Lang == GameDescriptions.ENGLISH ? "Back" : "Назад");
		_ButtonBack.SetCenterCoef(0.5f, 0.9f);
	}
}
