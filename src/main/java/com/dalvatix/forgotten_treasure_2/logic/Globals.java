/*
 * Holds process-wide static settings and a set of console diagnostics for frame timing and memory.
 * CheckAverageDt averages DeltaTime over blocks of frames, while CheckHeap, PrintHeap and CheckMs
 * keep running counters in private static fields, so their figures only make sense when they are
 * called once per frame. The Dev flags all default to false and are plain switches.
 */
package com.dalvatix.forgotten_treasure_2.logic;

import android.os.Debug;

import com.badlogic.gdx.Gdx;

// ГЛОБАЛЬНЫЕ НАСТРОЙКИ
public class Globals{

	public static final String VERSION = "v12652";

	//--ПАРАМЕТРЫ-СИСТЕМЫ-------------------------------------------------------------------------------------------

	public static float DeltaTime = 1.0f;
    public static boolean NotForGP;

	public static int Width;
	public static int Height;

	//прошедшее время
	private static float _DtSum = 0;
	private static int _FramesCount = 0;

    public static boolean IsPlayedThisSession = false;
	
	//ПАРАМЕТРЫ ОТЛАДКИ
	
	public static boolean DevShowButtons = false;

	public static boolean DevPrintEvents = false;

	public static boolean DevForcedTutorials = false;

	public static boolean DevDisableDB = false;

	public static boolean DevDisableVote = false;

	public static boolean DevPrintHeap = false;

	public static boolean DevResetData = false;

	//установить язык английский
	public static boolean DevSetEnglish = false;

	public static boolean DevTestAds = false;
	public static boolean DevTestConsent = false;
	public static boolean DevTestRestrictAdsForDevice = false;
	public static boolean DevDisableAds = false;

	public static boolean DevTestHeapWithoutAds = false;

	public static boolean DevTestRemoteConfig = false;

	//--ПАРАМЕТРЫ-МЕХАНИКИ-------------------------------------------------------------------------------------------

	public static boolean IsNewUser = false;

	public static boolean DevCrystalPassEnabled = false;

	public static boolean DevCrystalPassDisabled = false;

	public static boolean DevOpenLevels = false;
	public static int DevOpenLevelsCount;

	public static boolean DevBonuses = false;

	public static boolean DevRelicParts = false;

	public static boolean DevGold = false;

	//печатать число ходов на уровне
	public static boolean DevPrintLevelTurns = false;

	public static boolean DevOneTurn = false;

	public static boolean DevAddingTreasure = false;

	/**
	 * Adds DeltaTime to a running sum and, every 120 calls, prints the mean and restarts; for
	 * example, 120 frames at 0.016 print 0.016.
	 */
	public static void CheckAverageDt(){
		_DtSum += DeltaTime;
		_FramesCount++;

		if(_FramesCount >= 120){
			_FramesCount = 0;
			System.out.println("AVG DT " + _DtSum / 120f);
			_DtSum = 0f;
		}
	}

	//вывод роста текущей памяти
	private static long _Heap = 0;
	/**
	 * Tracks two things at once: _MsHeap follows every sample, so only rises are added to _IncHeap
	 * and _TotalGrowHeap, while _Heap keeps the value at the last print.
	 */
	public static void CheckHeap(){
	    long h = Gdx.app.getJavaHeap();

	    if(_MsHeap == 0)
	        _MsHeap = h;

	    if(Math.abs(h - _MsHeap) > 0)
        {
            if(h > _MsHeap)
            {
                _IncHeap += h - _MsHeap;
                _TotalGrowHeap += h - _MsHeap;
            }

            _MsHeap = h;
        }

        // Prints at most once per second since the last print, and only when the heap moved more
        // than 1 KB from the printed value; _CheckedHeapMs advances only when something is
        // printed.
        if(System.currentTimeMillis() - _CheckedHeapMs < 1000L)
            return;

	    if(Math.abs(h - _Heap) > 1024)
        {
            System.out.println("PLUS " + (h - _Heap) / 1024 + " KB, TOTAL " + Gdx.app.getJavaHeap() / 1024 + " KB");
            _Heap = h;

            _CheckedHeapMs = System.currentTimeMillis();
        }
	}

	//печатает, сколько мс прошло с прошлого вызова
	private static long _Ms = 0;
	public static void PrintMs(int id){
		// The first call seeds _Ms with the current time, so it prints 0.
		long ms = System.currentTimeMillis() % 100000;
		if(_Ms == 0) _Ms = ms;

		System.out.println("MS" + id + ": " + (ms - _Ms));

		_Ms = ms;
	}

	//рост хипа с прошлого вывода и за всё время
	private static long _MsHeap = 0;
	private static long _IncHeap = 0;
	private static long _TotalGrowHeap = 0;
	private static long _CheckedHeapMs = 0;
    /**
     * Samples the heap first so the growth includes this moment, then prints growth since the
     * previous PrintHeap and in total, clearing only the per-call part.
     */
    public static void PrintHeap(int id)
    {
        CheckHeap();
		System.out.println("HEAP GROW " + _IncHeap / 1024 + " KB, TOTAL " + _TotalGrowHeap / 1024 + ", id " + id);
		_IncHeap = 0;
    }

	//подсчёт кадров, между которыми прошло 250 мс и больше
	private static long _CheckMs = 0;
	private static long _TotalBadFrames = 0;
	private static long _TotalGoodFrames = 0;
	/**
	 * Counts a call as a bad frame when 250 ms or more passed since the previous call; for
	 * example, gaps of 16 ms and 300 ms add one good frame and one bad one.
	 */
	public static void CheckMs(){
		long ms = System.currentTimeMillis() % 1000000;
		if(_CheckMs == 0)
			_CheckMs = ms;

		long MAX_MS = 250;

		if(ms - _CheckMs >= MAX_MS){
			_TotalBadFrames++;
			System.out.println("FRAME WARNING" + " - " + (ms - _CheckMs) + " MS" + "! Bad frames " + _TotalBadFrames + " of " + _TotalGoodFrames);
		}
		else{
			_TotalGoodFrames++;
		}

		_CheckMs = ms;
	}

	public static void PrintMemoryUsage(){
		// totalMemory is the heap the runtime has reserved so far and maxMemory is its limit; both
		// are printed in megabytes.
		long usedMemory = Runtime.getRuntime().totalMemory();
		long totalMemory = Runtime.getRuntime().maxMemory();

		System.out.println("MEMORY USAGE " + (usedMemory / 1024f / 1024f) + " OF " + (totalMemory / 1024f / 1024f));
	}

	public static void PrintNativeMemoryUsage(){
		float used = (float)Debug.getNativeHeapSize() / 1024f / 1024f;
		float free = (float)Debug.getNativeHeapFreeSize() / 1024f / 1024f;

		// Native use is the heap size minus its free space, and the percentage is taken of the
		// heap size.
		float use = used - free;
		System.out.println("NATIVE MEMORY USAGE " + use + " OF " + used + " FREE " + free + " PERC " + (100 * use / used));
	}
}
