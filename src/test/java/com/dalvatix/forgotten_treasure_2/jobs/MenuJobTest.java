/*
 * End-to-end tests of the main menu, the hub, the pack select and the level select. Each test
 * first seeds the saved preferences through Returning, optionally chains more keys and applies
 * them, and only then starts the app. It then drives the screen by pressing described controls and
 * checks the current scene, the static LevelSettings fields and the saved values. StartInMenu must
 * follow seeding, because its login-prompt dismissal waits on the Play Games sign-in check that
 * starting triggers.
 */
package com.dalvatix.forgotten_treasure_2.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowDailyReward;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneAdventureSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneGameTypeSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneLevelSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneMenu;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.adventures.SceneChristmasTree;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.adventures.ScenePearlTreasury;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.arcade.SceneMenuArcade;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.daily.SceneLevelSelectDaily;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.expedition.SceneMenuExpedition;

import org.junit.Test;

import java.util.Calendar;

/**
 * The main menu (Play, welcome, daily reward, timed chest), the hub, pack select and
 * level select.
 */
public class MenuJobTest extends JobTest
{
	// ---- Play ----

	@Test
	public void PlayContinuesAnUnfinishedClassicPackInItsLevelSelect()
	{
		// Five Classic levels are won and Classic (pack 0) is the last pack, so Play is expected
		// to go straight to Classic's level select instead of the hub.
		Returning(5, 0).apply();
		StartInMenu();

		Press("\"Play\"");
		WaitForScene(SceneLevelSelect.class);
		assertEquals(0, LevelSettings.LevelPackId);
		assertTrue(Shows("\"Forgotten Treasure\""));
	}

	@Test
	public void PlayAfterTheDailyLevelsOpensTheClassicPackAsAnAdventure()
	{
		// Setting tutor8 skips the hub's first-visit text. The detour through the daily levels
		// changes the game type, and the test checks that Play afterwards still lands on Classic
		// with its treasury button.
		Returning(5, 0).putBoolean("tutor8", true).apply();
		StartInMenu();
		Press("\"Play\"");
		WaitForScene(SceneLevelSelect.class);
		BackToHub();
		Press("\"Daily Levels\"");
		WaitForScene(SceneLevelSelectDaily.class);
		Press("WindowTextExpanded: Button \"Ok\"");
		BackToHub();
		Press("\"Menu\"");
		WaitForScene(SceneMenu.class);

		Press("\"Play\"");
		WaitForScene(SceneLevelSelect.class);
		assertTrue(Screen.Describe(), Shows("LabelWrapped \"Forgotten Treasure\"") && Shows("ButtonTreasury"));
	}

	// ---- Welcome ----

	@Test
	public void NewPlayerInTheMenuIsWelcomedAndPlayStartsTheFirstLevel()
	{
		// No Returning seed is applied, so no "exists" key is saved and the test expects the first
		// level with its tutorial to open at start.
		Globals.IsNewUser = false; // a new process
		Start();
		// The first level's tutorial text, then pause, exit and back to the menu.
		WaitFor(() -> Shows("tutorial: Button"), 10);
		_Device.Wait(0.5f);
		TapOn("tutorial: Button");
		WaitFor(() -> !Shows("tutorial: "), 5);
		_Device.Back();
		Press("Label \"Exit\"");
		WaitForScene(SceneLevelSelect.class);
		Press("\"Select adventure\"");
		WaitForScene(SceneGameTypeSelect.class);
		Press("WindowText: Button \"Ok\"");
		Press("\"Menu\"");
		WaitForScene(SceneMenu.class);

		// The welcome window is checked only after the menu accepts taps, since it appears on the
		// menu, not during the first level.
		WaitFor(JobTest::TakesTaps, 5);
		assertTrue(Screen.Describe(), Shows("windows WindowWelcome\n"));
		Press("WindowWelcome: Button \"Play\"");
		WaitForScene(SceneGame.class);
		assertEquals(0, LevelSettings.LevelPackId);
		assertEquals(0, LevelSettings.LevelId);
	}

	// ---- Daily login reward ----

	@Test
	public void DailyRewardContinuesTheStreakFromYesterday()
	{
		// Last claimed yesterday with a streak of 3, so the streak continues: the count is saved
		// as 4, the day as today, and today's reward is two hammers (item0 = 2).
		Returning(5, 0).putInt("dailyday", DayOfMonth(-1)).putInt("dailycount", 3).apply();
		Start();

		WaitFor(() -> Shows("WindowDailyReward: Button \"Ok\""), 5);
		assertTrue(Shows("WindowDailyReward: Label \"x2\"")); // day 3: two hammers
		assertEquals(2, Saved().getInt("item0", 0));
		assertEquals(4, Saved().getInt("dailycount", 0));
		assertEquals(DayOfMonth(0), Saved().getInt("dailyday", 0));
		DismissLoginPrompt();
		Press("WindowDailyReward: Button \"Ok\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 5);
	}

	@Test
	public void DailyRewardStreakRestartsAtDayOneAfterAMissedDay()
	{
		// Last claimed two days ago, so the streak breaks. Day one's 100 coins (item4) are given,
		// no item2 is given, and the count saved is 2, the next day to be rewarded.
		Returning(5, 0).putInt("dailyday", DayOfMonth(-2)).putInt("dailycount", 5).apply();
		Start();

		WaitFor(() -> Shows("WindowDailyReward: Label \"x100\""), 5);
		assertEquals(100, Saved().getInt("item4", 0));
		assertEquals(0, Saved().getInt("item2", 0));
		assertEquals(2, Saved().getInt("dailycount", 0));
	}

	@Test
	public void DailyRewardsOfDaysOneToSixAndTheStreakStaysAtSix()
	{
		// A streak of 6 from yesterday gives day 6's colour bomb, and the count stays at 6 instead
		// of growing.
		Returning(5, 0).putInt("dailyday", DayOfMonth(-1)).putInt("dailycount", 6).apply();
		Start();

		WaitFor(() -> Shows("WindowDailyReward"), 5);
		assertEquals(1, Saved().getInt("item3", 0)); // day 6: a colour bomb
		assertEquals(6, Saved().getInt("dailycount", 0));

		// Constructing the window for days 1 to 5 credits those rewards too. The sums show days 1
		// to 5 add 250 coins in all, 2 of item0, 2 of item1 and 1 of item2, while item3 comes only
		// from day 6.
		for (int day = 1; day <= 5; day++)
			new WindowDailyReward(day);
		assertEquals(100 + 150, Saved().getInt("item4", 0));
		assertEquals(2, Saved().getInt("item0", 0));
		assertEquals(2, Saved().getInt("item1", 0));
		assertEquals(1, Saved().getInt("item2", 0));
		assertEquals(1, Saved().getInt("item3", 0));
	}

	// ---- Timed chest ----

	@Test
	public void TimedChestGivesOneHundredCoinsAndStartsThreeHours()
	{
		// With 40 coins and no saved chest time, the chest shows "Unlock!". Opening it gives 40 +
		// 100 = 140 coins and stores the open time, which must not be earlier than `before`.
		Returning(5, 0).putInt("item4", 40).apply();
		StartInMenu();
		assertTrue(Shows("Label \"Unlock!\""));

		long before = System.currentTimeMillis();
		WaitFor(JobTest::TakesTaps, 5);
		TapChest();
		WaitFor(() -> Shows("WindowReward"), 5);
		assertEquals(140, Saved().getInt("item4", 0));
		assertTrue(Saved().getLong("chestreward", 0) >= before);
	}

	@Test
	public void TimedChestIgnoresTapsWhileItCountsDown()
	{
		// The chest was opened one hour ago. Of the three-hour wait, 01:59:xx remains, so a tap
		// must open no window and leave the 40 coins as they are.
		Returning(5, 0).putInt("item4", 40).putLong("chestreward", System.currentTimeMillis() - 3600_000L).apply();
		StartInMenu();
		WaitFor(() -> Shows("Label \"01:59:"), 5);

		TapChest();
		_Device.Wait(1);
		assertTrue(WindowGui.Get().IsEmpty());
		assertEquals(40, PlayerData.Get().GetCoins());
	}

	// ---- Hub ----

	@Test
	public void HubContinuesTheLastPackAndOpensBigAdventureAndTheGameModes()
	{
		// Pack 6 is the last pack and tutor8 is unset, so the hub shows its text once and saves
		// tutor8 as true.
		Returning(5, 6).apply();
		StartInMenu();
		Press("\"Play\"");
		WaitForScene(SceneGameTypeSelect.class);
		Press("WindowText: Button \"Ok\""); // the hub's tutorial text, first visit only
		assertTrue(Saved().getBoolean("tutor8", false));

		// The centre tile continues the last pack: Pearl.
		assertTrue(Shows("LabelWrapped \"Pearl Adventure\""));
		Press("ButtonAdventure");
		WaitForScene(SceneLevelSelect.class);
		assertEquals(6, LevelSettings.LevelPackId);
		BackToHub();

		Press("\"Big Adventure\"");
		WaitForScene(SceneLevelSelect.class);
		// Big Adventure is pack 7.
		assertEquals(7, LevelSettings.LevelPackId);
		BackToHub();

		Press("\"Game Modes\"");
		Press("WindowGameModes: Button \"Arcade\"");
		WaitForScene(SceneMenuArcade.class);
	}

	@Test
	public void HubOpensTheDailyLevelsAndTheExpedition()
	{
		Returning(5, 6).putBoolean("tutor8", true).apply();
		StartInMenu();
		Press("\"Play\"");
		WaitForScene(SceneGameTypeSelect.class);

		Press("\"Daily Levels\"");
		WaitForScene(SceneLevelSelectDaily.class);
		// Entering the daily levels switches the global game type to the daily one.
		assertEquals(LevelSettings.GAME_TYPE_DAILY, LevelSettings.GameType);
		Press("WindowTextExpanded: Button \"Ok\"");
		BackToHub();

		Press("\"Expedition\"");
		WaitForScene(SceneMenuExpedition.class);
	}

	// ---- Pack select ----

	@Test
	public void AdventurePacksPageByTwoWithArrowsDisabledAtTheEnds()
	{
		// The first page shows packs 0 and 6. The left arrow starts disabled, so tapping it must
		// not move the page. One tap on the right arrow reaches the last page, where only the left
		// arrow is enabled.
		Returning(5, 6).putBoolean("tutor8", true).apply();
		StartInMenu();
		Press("\"Play\"");
		WaitForScene(SceneGameTypeSelect.class);
		Press("\"Adventures\"");
		WaitForScene(SceneAdventureSelect.class);

		WaitFor(JobTest::TakesTaps, 5);
		assertTrue(Shows("\"Forgotten Treasure\"") && Shows("\"Pearl Adventure\""));
		assertTrue(Disabled(LEFT) && !Disabled(RIGHT));
		_Device.Tap(128, 324);
		_Device.Tap(1152, 324);
		assertTrue(Screen.Describe(), Shows("\"Christmas Adventure\"") && !Shows("\"Pearl Adventure\""));
		assertTrue(!Disabled(LEFT) && Disabled(RIGHT));

		// The pack picked from the page becomes the current pack and is saved as the last pack
		// played.
		Press("ButtonAdventure");
		WaitForScene(SceneLevelSelect.class);
		assertEquals(1, LevelSettings.LevelPackId);
		assertEquals(1, Saved().getInt("lastlvlpack", -1));
	}

	@Test
	public void SeasonPacksListFourSeasonsWithRelicsAndReliquary()
	{
		// Four seasons are paged two at a time: Winter and Spring first, then Summer and Autumn,
		// with the right arrow disabled on the last page.
		Returning(5, 6).putBoolean("tutor8", true).apply();
		StartInMenu();
		Press("\"Play\"");
		WaitForScene(SceneGameTypeSelect.class);
		Press("\"Seasons\"");
		WaitForScene(SceneAdventureSelect.class);

		WaitFor(JobTest::TakesTaps, 5);
		assertTrue(Shows("\"Winter Season\"") && Shows("\"Spring Season\""));
		assertTrue(Shows("ButtonRelics \"Relics\"") && Shows("Button \"Reliquary\""));
		_Device.Tap(1152, 324);
		assertTrue(Shows("\"Summer Season\"") && Shows("\"Autumn Season\""));
		assertTrue(Disabled(RIGHT));

		Press("\"Autumn Season\"");
		WaitForScene(SceneLevelSelect.class);
		// Autumn's pack id is 4.
		assertEquals(4, LevelSettings.LevelPackId);
		WaitFor(JobTest::TakesTaps, 5);
		Press("ButtonRelics");
		WaitFor(() -> Shows("windows WindowCollectionRelics"), 5);
	}

	// ---- Level select ----

	@Test
	public void LevelSelectRefusesALockedLevelAndStartsAnOpenOne()
	{
		// The taps below hit fixed positions of the level grid at the test screen size. Levels 1
		// to 5 are won, so level 6 is open and level 7 is locked.
		Returning(5, 0).apply();
		StartInMenu();
		Press("\"Play\"");
		WaitForScene(SceneLevelSelect.class);

		WaitFor(JobTest::TakesTaps, 5);
		_Device.Tap(416, 342); // level 7: after the last completed (5) + 1
		_Device.Wait(0.5f);
		assertTrue(Screen.CurrentScene() instanceof SceneLevelSelect);

		_Device.Tap(192, 342); // level 6
		WaitForScene(SceneGame.class);
		assertEquals(0, LevelSettings.LevelPackId);
		// LevelId is zero-based, so level 6 is id 5.
		assertEquals(5, LevelSettings.LevelId);
	}

	@Test
	public void LevelSelectItemBarExplainsBoostersAndSellsGoldAndTheShopOpens()
	{
		Returning(5, 0).apply();
		StartInMenu();
		Press("\"Play\"");
		WaitForScene(SceneLevelSelect.class);

		WaitFor(JobTest::TakesTaps, 5);
		_Device.Tap(410, 72); // the hammer
		WaitFor(() -> Shows("windows WindowText\n"), 5);
		// The expected text is read from ItemType itself, so the check follows any change to the
		// hammer's description.
		assertTrue(Screen.Describe(), Shows("WindowText: LabelWrapped \"" + ItemType.GetItemDescription(0) + "\""));
		Press("WindowText: Button \"Ok\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 5);

		WaitFor(JobTest::TakesTaps, 5);
		_Device.Tap(870, 72); // coins
		WaitFor(() -> Shows("windows WindowShop\n"), 5);
		// The shop opened from the coins shows at least one price label ending in a dollar sign.
		assertTrue(Screen.Describe(), Shows("$\""));
		Press("WindowShop: Button \"Ok\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 5);

		Press("Button \"Shop\"");
		WaitFor(() -> Shows("windows WindowShop\n"), 5);
		assertTrue(Shows("WindowShop: Label \"100\""));
	}

	@Test
	public void LevelSelectPackExtrasOpenTheTreasuryAndThePearlTreasury()
	{
		Returning(5, 0).apply();
		StartInMenu();
		Press("\"Play\"");
		WaitForScene(SceneLevelSelect.class);
		Press("ButtonTreasury");
		WaitFor(() -> Shows("windows WindowTreasury WindowText\n"), 5); // with its tutorial text
		Press("WindowText: Button \"Ok\"");
		Press("WindowTreasury: Button \"Ok\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 5);

		// tutor8 is unset here, so the hub shows its text, which must be dismissed before
		// Adventures can be pressed.
		Press("\"Select adventure\"");
		WaitForScene(SceneGameTypeSelect.class);
		Press("WindowText: Button \"Ok\"");
		Press("\"Adventures\"");
		WaitForScene(SceneAdventureSelect.class);
		Press("\"Pearl Adventure\"");
		WaitForScene(SceneLevelSelect.class);
		Press("ButtonPearlTreasury");
		WaitForScene(ScenePearlTreasury.class);
	}

	@Test
	public void LevelSelectOfTheNewYearPackOpensTheChristmasTree()
	{
		Returning(5, 1).putBoolean("tutor8", true).apply();
		StartInMenu();
		Press("\"Play\"");
		WaitForScene(SceneGameTypeSelect.class);
		Press("ButtonAdventure");
		WaitForScene(SceneLevelSelect.class);
		Press("ButtonChristmasTree");
		WaitForScene(SceneChristmasTree.class);
	}

	@Test
	public void FinishedClassicPackRecommendsTheOtherAdventures()
	{
		// 225 won levels make Classic finished, so Play opens the hub, and opening Classic from
		// the hub brings the recommendation window.
		Returning(225, 0).putBoolean("tutor8", true).apply();
		StartInMenu();
		Press("\"Play\""); // a finished Classic pack goes to the hub
		WaitForScene(SceneGameTypeSelect.class);
		Press("ButtonAdventure");
		WaitForScene(SceneLevelSelect.class);

		WaitFor(() -> Shows("windows WindowRecommendedAdventure"), 5);
		Press("WindowRecommendedAdventure: LabelWrapped \"Pearl Adventure\"");
		// Picking Pearl switches to pack 6 and reloads the level select, hence the longer wait.
		WaitFor(() -> LevelSettings.LevelPackId == 6 && Screen.CurrentScene() instanceof SceneLevelSelect, 10);
	}

	// ---- helpers ----

	/**
	 * A returning player who has won the first levels of Classic with three stars, has had today's
	 * daily reward and has seen the treasure window for those stars.
	 */
	private static SharedPreferences.Editor Returning(int classicLevels, int lastPack)
	{
		// The "exists" flag marks saved data as a returning player. Each of the first
		// classicLevels Classic levels gets 3 stars, and the star total matches them, e.g. 5
		// levels give 15. The editor is returned unapplied, so callers can chain extra keys before
		// apply().
		SharedPreferences.Editor saved = Saved().edit().putBoolean("exists", true);
		for (int i = 0; i < classicLevels; i++)
			saved.putInt("level0_" + i, 3);
		return saved.putInt("collectedstars", classicLevels * 3).putInt("lastlvlpack", lastPack)
				.putInt("dailyday", DayOfMonth(0));
	}

	private static int DayOfMonth(int daysFromToday)
	{
		// Calendar.add rolls across month ends, so -1 on the 1st gives the previous month's last
		// day. Only the day of the month is returned, as the daily reward keys store it.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, daysFromToday);
		return day.get(Calendar.DATE);
	}

	private void StartInMenu()
	{
		Start();
		DismissLoginPrompt();
	}

	/**
	 * The menu asks once a process to log in to Play Games, as soon as the sign-in check is done.
	 */
	private void DismissLoginPrompt()
	{
		// The prompt can only appear once the sign-in check is done. One extra frame lets it show
		// before it is looked for, and the final wait covers its closing animation.
		WaitFor(() -> GoogleApi.Get().IsInitialized(), 10);
		_Device.Frame();
		if (Shows("WindowLoginPlayServices"))
			Press("WindowLoginPlayServices: Button \"Later\"");
		WaitFor(() -> !Shows("WindowLoginPlayServices"), 5);
	}

	// The pack select's arrows, which have no label.
	private static final String LEFT = "Button at 128 324", RIGHT = "Button at 1152 324";

	private static boolean Disabled(String button)
	{
		// The first line of the screen description that names the button decides. If no line names
		// it, the test fails with the whole screen instead of treating the arrow as enabled.
		for (String line : Screen.Describe().split("\n"))
			if (line.contains(button))
				return line.endsWith(" disabled");
		throw new AssertionError("nothing shows " + button + "; the screen:\n" + Screen.Describe());
	}

	private void BackToHub()
	{
		Press("\"Select adventure\"");
		WaitForScene(SceneGameTypeSelect.class);
	}


	/**
	 * The chest itself is drawn without a button or label of its own (its label is under it).
	 */
	private void TapChest()
	{
		// The chest is read from the private _Chest field of SceneMenu and tapped at its centre.
		DisplayObject chest = (DisplayObject) Screen.Read(SceneMenu.class, Screen.CurrentScene(), "_Chest");
		_Device.Tap(chest.GetCenterX(), chest.GetCenterY());
	}

}
