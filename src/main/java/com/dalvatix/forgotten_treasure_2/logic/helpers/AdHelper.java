package com.dalvatix.forgotten_treasure_2.logic.helpers;

import com.dalvatix.forgotten_treasure_2.MainActivity;
import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.puzzles.WindowChestPuzzleButtons;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.puzzles.WindowChestPuzzleRelics;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowDailyReward;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowReward;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowStarFillChests;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu.WindowVideoRewards;

import java.util.Calendar;

/**
 * Static wrapper around the MainActivity given to SetMainActivity; each call does nothing or
 * returns false while it is null, for example after Dispose.
 */
public class AdHelper
{
	// Время в секундах, после которого следует повторно показать рекламу
	public static final float TIMER_DEFAULT_AD_DELAY_SEC							= 180;
	
	// Время в миллисекундах (3 секунды), в течение которого нельзя показать вознаграждаемую рекламу
	private final static int REWARD_VIDEO_TIME_DELAY								= 3000;
	
	// Ссылка на главную активити, через которую показывается реклама
	private static MainActivity _Activity;
	
	// Время последнего показывания рекламы за награду
	private static long _LastRewardVideoTime;
	
	// Тип показа реламы - Chartboost
	public static final int SHOW_CHARTBOOST							= 1;
	
	// Тип показа рекламы - AdMob
	public static final int SHOW_ADMOB								= 0;
	
	// Тип вознаграждаемой рекламы - просто дать игроку 100 монет
	public static final int REWARD_COINS							= 0;
	
	// Тип вознаграждаемой рекламы - дополнительные ходы в уровне
	public static final int REWARD_TURNS							= 1;
	
	// Тип вознаграждаемой рекламы - дать игроку х2 монеты
	public static final int REWARD_DOUBLE_COINS						= 2;
	
	// Тип вознаграждаемой рекламы - удвоение ежедневной награды
	public static final int REWARD_DOUBLE_DAILY						= 3;
	
	// Тип вознаграждаемой рекламы - удвоение награды в окне сундуков за звезды
	public static final int REWARD_DOUBLE_STAR_FILL					= 4;
	
	// Тип вознаграждаемой рекламы - награда в окне видео-наград
	public static final int REWARD_WINDOW_VIDEOS					= 5;
	
	// Тип вознаграждаемой рекламы - дать игроку дополнительный шанс на получение сундуков в головоломке
	public static final int REWARD_PUZZLE_CHEST						= 6;
	
	// Тип вознаграждаемой рекламы - дать игроку дополнительный шанс на получение реликвий в головоломке
		public static final int REWARD_PUZZLE_CHEST_RELIC						= 7;
	
	// Это переменная, которая указывает сам тип награды в момент показа
	public static int RewardedVideoType;
	
	// Количество пройденных уровней в игре, которое требуется до того, чтобы показать рекламу за вознаграждение 
	public static final int COUNT_OF_LEVELS_TO_COMPLETE_FOR_REWARDED_VIDEO		= 1;
	
	// Количество пройденных уровней в игре, которое требуется до того, чтобы показать обычную рекламу 
	public static final int COUNT_OF_LEVELS_TO_COMPLETE_FOR_INTERSTITIAL		= 1;
	
	// Задает ссылку на главную активити
	public static void SetMainActivity(MainActivity activity)
	{
		_Activity = activity;
	}
	
	// Убирает ссылку на главную активити
	public static void Dispose()
	{
		_Activity = null;
	}
	
	// Проверяет, можно ли показать просмотр вознаграждаемой рекламы
	public static boolean CheckRewardedVideo()
	{
		// True only when an activity is set, more than 3000 ms have passed since the last finished
		// rewarded video (or Globals.DevTestAds is on), and a video is cached. If the last video
		// ended at t, a check at t+2500 gives false and at t+3001 passes. _LastRewardVideoTime
		// starts at 0, so the first check always passes the delay. Any exception gives false.
		try
		{
			// Если ссылка на активити не установлена, не показываем
			if(_Activity == null)
				return false;
			
			// Если с прошлого показа прошло слишком мало времени (и это не тестовый режим), не показываем
			if(!(System.currentTimeMillis() - _LastRewardVideoTime > REWARD_VIDEO_TIME_DELAY || Globals.DevTestAds))
				return false;
			
			// Показываем, если реклама уже загружена
			return _Activity != null && _Activity.IsRewardedVideoCached();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return false;
	}
	
	// Дополнительная инициализация API
	public static void InitApis()
	{
		if(_Activity != null)
			_Activity.InitApis();
	}
	
	// Инициализация рекламного согласия
	public static void InitializeConsent()
	{
		if(_Activity != null)
			_Activity.InitConsent();
	}
	
	// Событие, вызываемое при завершении показа рекламы за вознаграждение
	public static void OnRewardedVideoShown()
	{
		try
		{
			// Calendar millis and System.currentTimeMillis are both epoch milliseconds, so the
			// delay check compares like values. This has its own try block, so a failure here
			// still lets the reward be applied.
			_LastRewardVideoTime = Calendar.getInstance().getTimeInMillis();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		try
		{
			AnalyticsApi.Get().SendRewardedVideoEvent(RewardedVideoType);
			System.out.println("Shown rewarded video " + RewardedVideoType);
			
			// RewardedVideoType is whatever ShowRewardedVideo stored last. Most cases only raise a
			// flag that the owning window or level reads later. Only REWARD_COINS grants the
			// reward directly. An unknown type grants nothing beyond the analytics event.
			switch(RewardedVideoType)
			{
				case REWARD_DOUBLE_COINS: // Удвоение всех монет в уровне
					LevelSettings.IsShowRewardDoubleCoins = true;
					break;
				case REWARD_DOUBLE_DAILY: // Удвоение
					WindowDailyReward.IsWatchedDouble = true;
					break;
				case REWARD_DOUBLE_STAR_FILL: // х2 звезд
					WindowStarFillChests.IsWatchedDouble = true;
					break;
				case REWARD_TURNS: // Дополнительные ходы в уровне
					LevelSettings.IsShowRewardTurns = true;
					break;
				case REWARD_COINS: // Получить 100 монет просто так
					PlayerData.Get().ChangeCoins(100);
					WindowGui.Get().AddWindow(new WindowReward(100));
					break;
				case REWARD_WINDOW_VIDEOS: // Награда в окне видео-наград
					WindowVideoRewards.IsWatchedVideo = true;
					break;	
				case REWARD_PUZZLE_CHEST: // Получить дополнительный шанс на получение сундуков
					WindowChestPuzzleButtons.IsWatchedVideo = true;
					break;
				case REWARD_PUZZLE_CHEST_RELIC: // Получить дополнительный шанс на получение реликвий
					WindowChestPuzzleRelics.IsWatchedVideo = true;
					break;				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// Показ вознаграждаемой рекламы
	public static void ShowRewardedVideo(int rewardType)
	{
		// The type is stored even when no activity is set, so a later OnRewardedVideoShown still
		// uses it.
		RewardedVideoType = rewardType;
		if(_Activity != null)
			_Activity.ShowRewardedVideo();
	}

	// Обновляет громкость рекламы
	public static void UpdateAdsVolume()
	{
		if(_Activity != null)
			_Activity.UpdateAdsVolume();
	}
}
