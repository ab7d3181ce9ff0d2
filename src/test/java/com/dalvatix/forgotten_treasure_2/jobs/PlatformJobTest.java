/*
 * Whole-game tests built on PlatformJobBase seed a returning player's saved progress and start the
 * activity. They press controls by their text in Screen.Describe and check the current scene,
 * saved preferences, singletons such as PlayerData and GoogleApi, and the captured log. Two tests
 * destroy the activity and start it again, checking what a new start restores from the saved
 * state. The base class signs Play Games out and resets remote config after each test.
 */
package com.dalvatix.forgotten_treasure_2.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvatix.forgotten_treasure_2.R;
import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneMenu;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.expedition.SceneMenuExpedition;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.android.gms.games.PlayGames;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Player data, language, back key, start-up queue, Play Games; with a level-12 win:
 * the in-app review, the achievement progress and the completed-levels event.
 */
public class PlatformJobTest extends PlatformJobBase
{
	@Test
	public void PlayerDataComesBackOnTheNextStart() throws Exception
	{
		ReturningPlayer(1).commit();
		StartInMenu();
		Press("\"Settings\"");
		Press("WindowSettings: ButtonEffects \"Effects: on\"");
		Press("WindowSettings: Button \"Close\"");
		WaitForNoWindow();
		// Destroying and starting again makes the next checks read only what was saved.
		_Device.FinishAndDestroy();

		Start();
		// Only the Play Games prompt is closed here, since the daily reward window is not expected
		// again.
		Press("WindowLoginPlayServices: Button \"Later\"");
		WaitForNoWindow();
		assertTrue(Screen.CurrentScene() instanceof SceneMenu);
		assertEquals(1, PlayerData.Get().GetCountOfLevelsCompleted());
		// Today's reward (day 1, 100 coins) was taken before and is not given again.
		assertEquals(100, PlayerData.Get().GetCoins());
		Press("\"Settings\"");
		// On failure the message is the whole screen dump.
		assertTrue(Screen.Describe(), Shows("\"Effects: off\""));
	}

	@Test
	@Config(qualifiers = "ru")
	public void RussianDeviceGetsRussianTexts()
	{
		ReturningPlayer(1).commit();
		Start();
		// The test expects index 1 of each Vocab text array on a device with the ru qualifier.
		WaitFor(() -> Shows("Button \"" + Vocab.TextPlay[1] + "\""), 5);
		assertTrue(Screen.Describe(), Shows("Button \"" + Vocab.TextSettings[1] + "\""));
	}

	@Test
	public void BackOpensThePauseWindowInALevelAndClosesItSaved()
	{
		// There is no seeded progress here, so the game is expected to open in a level, where Back
		// opens the pause window.
		Start();
		WaitForNoWindow();
		_Device.Back();
		WaitUntilShown("WindowGameSettings: ButtonSound");
		TapSoundSlider("WindowGameSettings");
		_Device.Back();
		WaitForNoWindow();
		assertTrue(Screen.CurrentScene() instanceof SceneGame);
		// Back closed only the window; the activity keeps running.
		assertFalse(_Device.GetActivity().isFinishing());
		// The slider is tapped at a fifth of its length, which gives about 0.2. The tolerance
		// covers a tap position worked out from the label and icon coordinates.
		assertEquals(0.2f, Saved().getFloat("soundvol", 1), 0.1f);
	}

	@Test
	public void BackInTheMenuClosesTheGame()
	{
		ReturningPlayer(1).commit();
		StartInMenu();
		_Device.Back();
		assertTrue(_Device.GetActivity().isFinishing());
	}

	@Test
	public void StartUpQueueRunsEveryStep()
	{
		ReturningPlayer(1).commit();
		Start();
		WaitFor(() -> Log().contains("INITIALIZED yandex interstitial"), 10);

		String log = Log();
		int consent = log.indexOf("INITIALIZED consent");
		int playGames = log.indexOf("INITIALIZED google play services");
		int volume = log.indexOf("INITIALIZED volume");
		// indexOf returns -1 for a missing line, so 0 <= consent checks it is present. The chain
		// of comparisons then requires consent, Play Games, volume and the interstitial to start
		// in that order.
		assertTrue(log, 0 <= consent && consent < playGames && playGames < volume && volume < log.indexOf("INITIALIZED yandex interstitial"));
		assertFalse("a step timed out", log.contains("TIMEOUT"));
		assertTrue(GoogleApi.Get().IsInitialized());
		assertTrue(log.contains("PM handle install"));
		// ANRWatchDog runs as its own thread, so one alive among all JVM threads shows the
		// watchdog was started.
		assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof ANRWatchDog && t.isAlive()));
		// The ad loaders start 5 s after a returning player's start.
		WaitFor(AdHelper::CheckRewardedVideo, 10);
	}

	@Test
	public void LoggingInFromAchievementsThenShowsThem()
	{
		// 21 levels done: the menu offers the Expedition, whose records are a leaderboard.
		ReturningPlayer(21).commit();
		// The start-up check found no account, so the menu asked once to log in ("Later" closed it).
		StartInMenu();
		TapAchievements();
		Press("WindowLoginPlayServices: Button \"Log in\"");
		// Both the saved connection flag and an account name must be set before the next tap opens
		// achievements rather than the login window.
		WaitFor(() -> Saved().getBoolean("isconnps", false) && GoogleApi.Get().GetAccountName() != null, 5);
		WaitForNoWindow();

		TapAchievements();
		// The achievements intent is matched by its action among the activities started since the
		// last check.
		WaitForStarted(intent -> "com.google.android.gms.games.SHOW_ACHIEVEMENTS".equals(intent.getAction()));
		assertFalse(Shows("WindowLoginPlayServices"));

		Press("\"Expedition\"");
		WaitForScene(SceneMenuExpedition.class);
		Press("WindowTextExpanded: Button \"Ok\"");
		Press("\"Records\"");
		String leaderboard = _Device.GetActivity().getString(R.string.leaderboard_expeditions);
		WaitForStarted(intent -> leaderboard.equals(intent.getStringExtra("leaderboard_id")));
	}

	@Test
	public void WinningLevel12AsksForAReviewOnceAndReportsProgress() throws Exception
	{
		// Eleven levels done make level 12 the next one to win.
		ReturningPlayer(11).commit();
		StartInMenu();
		LogInToPlayGames();
		Press("\"Play\"");
		// Eleven stars make a treasure part.
		Press("WindowTreasureFound: Button \"Ok\"");
		PlayLevel(12);
		WinLevel();

		WaitFor(() -> Log().contains("In-app review flow shown"), 5);
		assertTrue(Saved().getBoolean("voted", false));
		assertTrue(Log().contains("AppMetrica event levels_completed {count=12}"));
		String adventurer = _Device.GetActivity().getString(R.string.achievement_adventurer_i);
		// The achievement's steps are expected to match the twelve completed levels also reported
		// in the levels_completed event.
		WaitFor(() -> PlayGames.getAchievementsClient(_Device.GetActivity()).GetStepsForTest(adventurer) == 12, 5);
	}
}
