package com.dalvatix.forgotten_treasure_2.logic.helpers;

import com.dalvatix.forgotten_treasure_2.MainActivity;

// Состояния последовательной инициализации рекламных сервисов
public class AdInitializer 
{
	// Инициализация Mobile Ads
	private final static int STATE_INIT_MOBILE_ADS						= 0;
	
	// Инициализация межстраничной рекламы AdMob
	private final static int STATE_INIT_ADMOB_INTERSTITIAL				= 1;
	
	// Инициализация рекламы за вознаграждение AdMob
	private final static int STATE_INIT_ADMOB_REWARDED					= 2;
	
	// Инициализация рекламы за вознаграждение Unity
	private final static int STATE_INIT_UNITY_REWARDED					= 3;
	
	/**
	 * _State starts at 0, which is STATE_INIT_MOBILE_ADS, the first of steps 0 to 3 listed above.
	 */
	private MainActivity activity;
	
	// Переменная состояния инициализации
	private int _State = 0;
	
	// Создает новый инициализатор
	public AdInitializer(MainActivity activity)
	{
	}
	
	
}
