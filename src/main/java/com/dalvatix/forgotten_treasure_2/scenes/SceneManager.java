/*
 * Keeps one current scene in a lazily created singleton and switches scenes behind a full-screen
 * fade. When a scene exists, SetScene only records the target. Update then raises the fade alpha
 * each frame, and once it reaches 1 it calls SetScene again, which now clears the GUI, records the
 * previous type, deletes the old scene and builds the new one through SceneFactory. The fade then
 * falls back to 0, held opaque first if OnAdShown set a delay. While a target is pending the scene
 * is not updated, and Draw shows only the fade once it is fully opaque.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneManager {
	
	private static final float ALPHA_SPEED = 0.05f;
	
	private static SceneManager _Instance;
	
	private Scene _CurrentScene;
	
	private int _NextSceneType = SceneType.SCENE_NULL;
	private int _PrevSceneType = SceneType.SCENE_NULL;
	private boolean _IsSceneChanged = false;
	
	private DisplayObject _Fade;
	
	private int _SceneType = SceneType.SCENE_NULL;
	
	private SceneManager()
	{
		
	}
	
	/**
	 * Drops the singleton without calling OnDelete on the current scene, unlike Dispose below.
	 */
	public static void DisposeInstanceOnly()
	{
		_Instance = null;
	}

	public static void Dispose()
	{
		// A failure in OnDelete is printed, and the instance is still cleared afterwards.
		try
		{
			if(_Instance != null && _Instance._CurrentScene != null)
			{
				_Instance._CurrentScene.OnDelete();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		_Instance = null;
	}
	
	public static SceneManager Get()
	{
		if(_Instance == null)
			_Instance = new SceneManager();
		
		return _Instance;
	}
	
	private void UpdateSceneChanging()
	{
		if(_NextSceneType != SceneType.SCENE_NULL)
		{
			if(_Fade == null)
			{
				InitializeFadeTexture();
			}
			// Alpha rises by DeltaTime * 0.05 per call. With DeltaTime 1.0 it takes 20 calls to
			// reach 1. At that point SetScene finds a pending target, performs the switch and
			// clears it, so the next call takes the fade-out branch.
			if(_Fade.GetOwnAlpha() <= 1.0f)
			{
				_Fade.SetAlpha(_Fade.GetOwnAlpha() + Globals.DeltaTime * ALPHA_SPEED);
				if(_Fade.GetOwnAlpha() >= 1.0f)
				{
					SetScene(_NextSceneType);
					_Fade.SetAlpha(1.0f);
				}
					
			}
				
		}
		else if(_Fade != null)
		{
			// While _FadeDelay is positive, alpha is pinned to 1 and only the delay counts down.
			// After that, alpha falls at the same rate and is clamped at 0.
			if(_Fade.GetOwnAlpha() >= 0.0f)
			{
				//задержка на отображение рекламы
				if(_FadeDelay > 0.0f)
				{
					_Fade.SetAlpha(1.0f);
					_FadeDelay -= Globals.DeltaTime;
				}
				else
				{
					_Fade.SetAlpha(_Fade.GetOwnAlpha() - Globals.DeltaTime * ALPHA_SPEED);
					if(_Fade.GetOwnAlpha() <= 0.0f)
					{
						_Fade.SetAlpha(0.0f);
					}
				}


			}
				
		}
		
	}
	
	public void CheckAndSaveGameState()
	{
		try
		{

			// Compares the type id, not the class, so only SCENE_GAME scenes are saved here. The
			// cast relies on SceneFactory building a SceneGame for that id, and any failure is
			// printed rather than passed on.
			if(_CurrentScene != null && _SceneType == SceneType.SCENE_GAME)
			{
				((SceneGame)_CurrentScene).CheckAndSaveGameState();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}
	
	public void Draw(SpriteBatch spriteBatch)
	{
		//if fade out
		if(_Fade != null && _Fade.GetAlpha() == 1.0f)
		{
			_Fade.Draw(spriteBatch);
		}
		else
		{
			if(_CurrentScene != null)
			{
				_CurrentScene.Draw(spriteBatch);
			}

			WindowGui.Get().Draw(spriteBatch);

			if(_Fade != null && _Fade.GetAlpha() != 0.0f)
			{
				_Fade.Draw(spriteBatch);
			}
		}

	}
	
	public int GetCurrentSceneType()
	{
		return _SceneType;
	}
	
	public int GetPrevSceneType()
	{
		return _PrevSceneType;
	}
	
	public void InitializeFadeTexture()
	{
		_Fade = new DisplayObject(TextureInterface.TexFade);
		_Fade.SetSizeOfScreen();
		_Fade.SetAlpha(0.0f);
	}
	
	public boolean IsFadeOut()
	{
		return _Fade != null && _Fade.GetAlpha() == 0.0f;
	}
	
	public boolean IsSceneChanged()
	{
		// Read-and-clear, so only the first caller after a switch sees true.
		if(_IsSceneChanged)
		{
			_IsSceneChanged = false;
			return true;
		}
		return false;
	}

	//задержка на отображение рекламы
	private float _FadeDelay = 0;
	public void OnAdShown()
	{
		_Fade.SetAlpha(1.0f);

		// Counted in DeltaTime units, and it only counts down in the fade-out branch of
		// UpdateSceneChanging.
		_FadeDelay = 100.0f;
	}

	public boolean OnBackPressed()
	{
		if(_CurrentScene != null)
		{
			return _CurrentScene.OnBackPressed();
		}

		return false;
	}

	public void OnConnectedDB()
	{
		if(_CurrentScene != null)
		{
			_CurrentScene.OnConnectedDB();
		}
	}
	
	/**
	 * The first call switches at once when there is no current scene yet. A call made while a
	 * target is already pending also switches at once, to the type given in that call.
	 */
	public void SetScene(int sceneType)
	{

		// the first request only starts the fade; the switch happens when it completes
		if(_NextSceneType == SceneType.SCENE_NULL && _CurrentScene != null)
		{
			_NextSceneType = sceneType;
			return;
		}

		WindowGui.Get().Clear();

		_NextSceneType = SceneType.SCENE_NULL;
		
		// The previous type is saved before _SceneType is overwritten, so GetPrevSceneType reports
		// the scene that was just left.
		_PrevSceneType = _SceneType;
		_SceneType = sceneType;
		
		if(_CurrentScene != null)
		{
			// The old scene is deleted before the factory builds the new one.
			_CurrentScene.OnDelete();
		}
		
		_CurrentScene = SceneFactory.GetScene(sceneType);
				
		// Every new scene except preload is reported to analytics by its numeric id.
		if(sceneType != SceneType.SCENE_PRELOAD)
		{
			AnalyticsApi.Get().SendScene(sceneType);
		}

		_IsSceneChanged = true;
	}
	
	public void Update()
	{
		UpdateSceneChanging();
		WindowGui.Get().Update();
		GameSound.Update();
		
		
		// The scene is frozen while a change is pending, so it does not act during the fade-in.
		// The GUI and sound keep updating.
		if(_CurrentScene != null && _NextSceneType == SceneType.SCENE_NULL)
		{
			_CurrentScene.Update();
		}
	}

}
