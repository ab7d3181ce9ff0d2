/*
 * Boots the game as a state machine that advances at most one step per Update. It loads the
 * preload font and shows a loading label, loads the main resources while updating the percentage,
 * initializes resources and remote config, and spreads resource setup over frames. It then
 * initializes the ad and service APIs, waits at least 100 ms, and opens a saved level, the first
 * story level or the menu.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances;

import com.dalvatix.forgotten_treasure_2.logic.api.RemoteConfigApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.manager.ResourceManager;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

/*
	СТАРТОВАЯ
*/

public class ScenePreload extends Scene
{
	private final static int STATE_SKIP_FRAME = 0;
	private final static int STATE_INIT_PRELOAD = 1;
	private final static int STATE_WAIT_FONT_LOAD = 2;
	private final static int STATE_INIT_MOBILE_ADS = 3;
	private final static int STATE_WAIT_MOBILE_ADS = 4;
	private final static int STATE_LOAD_MAIN_RESOURCES = 5;
	private final static int STATE_FINISH_PRELOAD = 6;
	private final static int STATE_FINISH_RESOURCE_INITIALIZATION = 7;
	private final static int STATE_INIT_API = 8;
	private final static int STATE_WAIT_INIT_API = 9;
	private final static int STATE_DONE = 10;

	private final static int STATE_REMOTE_CONFIG = 50;

	private int _State = STATE_SKIP_FRAME;//стартовое
	private LabelWrapped _LabelLoading;
	private long _LoadStartMs = 0;

	/**
	 * Last whole percentage shown, so the label text is rebuilt only when it changes; for example,
	 * progress 0.456 becomes 45.
	 */
	private int cachedProgress = 0;

	private long _ApiInitializationTimer = 0;
	private long _AdsInitializationTimer = 0;

	@Override
	public void Update()
	{
		super.Update();

		switch (_State)
		{
			// Defers all initialization by one Update call.
			case STATE_SKIP_FRAME:
				_State = STATE_INIT_PRELOAD;
				break;
			case STATE_INIT_PRELOAD:

				_LoadStartMs = System.currentTimeMillis();

				// Sizing must come first, because the loading label is wrapped to GetW().
				SetSizeOfParent();
				ResourceManager.Get().Initialize();
				ResourceManager.Get().LoadPreloadFont();

				_State = STATE_WAIT_FONT_LOAD;

				break;
			case STATE_WAIT_FONT_LOAD:
				ResourceManager.Get().Update();
				// The preload font must be fully loaded before Fonts.InitializeFontPreload and the
				// label that uses it.
				if (ResourceManager.Get().GetProgress() >= 1f)
				{
					ResourceManager.Get().FinishLoad();
					Fonts.InitializeFontPreload();
					AddChild(_LabelLoading = new LabelWrapped(Fonts.FontPreload, Vocab.TextLoading[Vocab.Lang] + "\n0%", GetW()));
					_LabelLoading.SetCenterCoef(0.5f, 0.5f);
					_State = STATE_LOAD_MAIN_RESOURCES;
				}
				break;
			case STATE_LOAD_MAIN_RESOURCES:
			{
				System.out.println("Load main resources");
				ResourceManager.Get().LoadResources();
				_State = STATE_FINISH_PRELOAD;
				System.out.println("Finish preload");
			}
			break;
			case STATE_FINISH_PRELOAD:
			{
				ResourceManager.Get().Update();
				float p = ResourceManager.Get().GetProgress();
				// The cast truncates, so 0.999 shows 99%, and 100% is reached only when progress
				// hits 1.
				int pi = (int) (p * 100);
				if (pi != cachedProgress)
				{
					cachedProgress = pi;
					_LabelLoading.SetText(Vocab.TextLoading[Vocab.Lang] + "\n" + pi + "%");
				}

				if (p >= 1)
				{
					System.out.println("Finish resource init");
					// The state changes in the same frame, so InitResources and the remote config
					// initialization run once.
					_State = STATE_FINISH_RESOURCE_INITIALIZATION;
					ResourceManager.Get().InitResources();

					RemoteConfigApi.Get().Initialize();//инициализация
				}
			}
			break;
			case STATE_FINISH_RESOURCE_INITIALIZATION:
			{
				ResourceManager.Get().UpdateResourceInitialization();

				if (ResourceManager.Get().InitializedResources())
				{
					_State = STATE_INIT_API;
					System.out.println("Init api");
				}
			}
			break;
			case STATE_INIT_API:
			{
				_ApiInitializationTimer = System.currentTimeMillis();
				AdHelper.InitApis();

				_State = STATE_WAIT_INIT_API;
			}
			break;
			case STATE_WAIT_INIT_API:
			{
				// Each frame breaks out until 100 ms have passed since AdHelper.InitApis.
				if (System.currentTimeMillis() - _ApiInitializationTimer < 100) //не меньше 100 мс обработка
					break;

				//запускаем игру
				// A classic level left unfinished opens again; its id is the first "::" entry.
				String savedLevel = PlayerData.Get().FetchSavedLevelAndClear();
				if (!savedLevel.isEmpty())
				{
					LevelSettings.SavedLevel = savedLevel;
					// For example, "12::…" launches story pack 0, level 12.
					LevelSettings.LaunchStory(0, Integer.parseInt(savedLevel.split("::")[0]));
				}
				else if (PlayerData.Get().GetCountOfLevelsCompleted() == 0) LevelSettings.LaunchStory(0, 0);
				else SceneManager.Get().SetScene(SceneType.SCENE_MENU);

				// STATE_DONE has no case, so later Updates only run super.Update.
				_State = STATE_DONE;

				System.out.println("Total load time " + (System.currentTimeMillis() - _LoadStartMs) / 1000f);
			}
			break;
		}
	}
}
