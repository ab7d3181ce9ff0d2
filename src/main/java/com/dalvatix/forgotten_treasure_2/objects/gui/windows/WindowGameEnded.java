/*
 * Popup shown when a level is failed, with a replay button and an OK button relabelled as the menu
 * button. Building it sends a "FAILED" analytics event with the current level id. Replay loads the
 * game scene for that same level. The menu button fades the window and switches to level select.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowGameEnded extends Window
{

	private Button _ButtonPlay;
	
	public WindowGameEnded()
	{
		super(0.5f, 0.65f);
		
		//Label
		this.AddText(Vocab.TextLevelFailed[Vocab.Lang], 0.35f);

		//Ok
		this.AddButtonOk(0.35f, 0.82f);
		
		//Stats
		AnalyticsApi.Get().SendEvent("FAILED: " + LevelSettings.LevelId);

		//Play Button
		InitButtons();
	}

	private void InitButtons()
	{
		// Overwrites the OK caption set in AddButtonOk, so this must run after AddButtonOk.
		_ButtonOk.SetText(Vocab.TextMenu[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);

		//play
		_ButtonPlay = new Button(TextureInterface.TexButtonMenuMedium);
		this.AddChild(_ButtonPlay);
		_ButtonPlay.ScaleToWidth(0.35f);
		_ButtonPlay.SetText(Vocab.TextPlay[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
		_ButtonPlay.SetCenterCoef(0.5f, 0.6f);
	}
		
	@Override
	protected void UpdateWindow()
	{
		//replay
		if (_ButtonPlay.IsPressed())
		{
			// LevelId is left unchanged, so the same level is loaded again.
			SceneManager.Get().SetScene(LevelSettings.GetGameSceneType());
		}
		
		//ok
		if (_ButtonOk.IsPressed())
		{
			Disappear();
			SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
		}
	}

}
