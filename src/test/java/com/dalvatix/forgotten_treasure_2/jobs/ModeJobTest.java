package com.dalvatix.forgotten_treasure_2.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.dalvatix.forgotten_treasure_2.R;
import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneGameTypeSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneLevelSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.abyss.SceneGameAbyss;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.abyss.SceneMenuAbyss;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.arcade.SceneGameArcade;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.arcade.SceneMenuArcade;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.daily.SceneGameDaily;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.daily.SceneLevelSelectDaily;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.expedition.SceneGameExpedition;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.expedition.SceneMenuExpedition;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.adventures.SceneChristmasTree;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.adventures.ScenePearlTreasury;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.SceneGameReliquary;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.SceneMenuReliquary;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.objects.ReliqGameField;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.objects.ReliqObject;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.relax.SceneGameRelax;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.relax.SceneMenuRelax;
import com.google.android.gms.games.PlayGames;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/**
 * The game modes, each reached from the hub by taps on what the screen shows, on a
 * returning player's saved state. A level is won by one real swap after its goals have been
 * brought within that swap (WinWithOneSwap); the rest is played as a player plays it.
 */
public class ModeJobTest extends JobTest
{
	// -- Shared with RewardJobTest -- //

	/**
	 * A returning player: the first Classic level done, today's daily reward taken, the hub's
	 * intro seen, last played the Spring pack (so Play leads to the hub).
	 */
	static SharedPreferences.Editor Returning()
	{
		return Saved().edit()
				.putBoolean("exists", true)
				.putInt("level0_0", 3)
				.putInt("lastlvlpack", 2)
				.putInt("dailyday", Calendar.getInstance().get(Calendar.DATE))
				.putBoolean("tutor8", true);
	}

	/**
	 * Starts the game, answers the Play Games prompt (asked unless signed in) and taps Play: into
	 * the hub, or into the Classic levels while Classic is the last pack played and unfinished.
	 */
	static void StartAndPlay(JobTest test, boolean logIn)
	{
		test.Start();
		test.WaitFor(() -> Shows("WindowLoginPlayServices") || GoogleApi.Get().IsConnected(), 10);
		if (Shows("WindowLoginPlayServices"))
			test.Press(logIn ? "\"Log in\"" : "\"Later\"");
		test.Press("\"Play\"");
	}

	static void StartInHub(JobTest test, boolean logIn)
	{
		StartAndPlay(test, logIn);
		WaitForScreen(test, SceneGameTypeSelect.class);
	}

	/**
	 * Taps again, as a player does, until the tap has done what it should (a window may ignore
	 * taps while it still animates).
	 */
	static void PressUntil(JobTest test, String text, BooleanSupplier done)
	{
		for (int i = 0; i < 10 && !done.getAsBoolean(); i++)
		{
			test.Press(text);
			long end = System.nanoTime() + 500_000_000L;
			while (System.nanoTime() < end && !done.getAsBoolean())
				test._Device.Frame();
		}
		test.WaitFor(done, 10);
	}

	/**
	 * The screen shows the text on a disabled control.
	 */
	static boolean ShowsDisabled(String text)
	{
		return Pattern.compile(Pattern.quote(text) + " at \\d+ \\d+ disabled").matcher(Screen.Describe()).find();
	}

	/**
	 * Taps the centre of a control the scene keeps in the named field, such as a chest button
	 * whose price label shows the same text as the balance beside it.
	 */
	static void PressField(JobTest test, String field)
	{
		test.WaitFor(JobTest::TakesTaps, 10);
		DisplayObject control = (DisplayObject) Screen.Read(Screen.CurrentScene().getClass(), Screen.CurrentScene(), field);
		test._Device.Tap(control.GetCenterX(), control.GetCenterY());
	}

	/**
	 * The scene is current and the fade into it is over.
	 */
	static void WaitForScreen(JobTest test, Class<? extends DisplayObject> scene)
	{
		test.WaitFor(() -> scene.isInstance(Screen.CurrentScene()) && !Screen.IsFading(), 10);
	}


	static ConditionData Conditions()
	{
		return (ConditionData) Screen.Read(SceneGame.class, Screen.CurrentScene(), "_ConditionData");
	}

	/**
	 * Until the board has settled: no cascade, no window.
	 */
	static void Settle(JobTest test)
	{
		int[] settled = {0};
		test.WaitFor(() ->
		{
			boolean waiting = (Boolean) Screen.Read(SceneGame.class, Screen.CurrentScene(), "_NeedToWait");
			settled[0] = WindowGui.Get().IsEmpty() && !waiting ? settled[0] + 1 : 0;
			return settled[0] > 20;
		}, 20);
	}

	/**
	 * Once the board has settled, drags a gem into a match, as the hint would show it.
	 */
	static void Swap(JobTest test)
	{
		Settle(test);
		GridObject[] pair;
		try
		{
			Method find = SceneGame.class.getDeclaredMethod("GetRandomPairOfObjectsForMatch");
			find.setAccessible(true);
			pair = (GridObject[]) find.invoke(Screen.CurrentScene());
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		test._Device.Drag(pair[0].GetCenterX(), pair[0].GetCenterY(), pair[1].GetCenterX(), pair[1].GetCenterY());
	}

	/**
	 * Wins the level with one swap: first its goals are left one match away (no barrier goal, a
	 * score goal of 1 and 1 turn left, a star scale that any match fills).
	 */
	static void WinWithOneSwap(JobTest test)
	{
		Settle(test);
		ConditionData conditions = Conditions();
		conditions.RemoveCondition(1);
		if (conditions.HasConditionOfType(0))
		{
			conditions.GetConditionOfType(0).SetValue(1);
			conditions.GetConditionOfType(0).SetStartValue(1);
		}
		else
			conditions.AddCondition(new Condition(0, 1));
		conditions.GetConditionOfType(2).SetValue(1);
		conditions.GetConditionOfType(2).SetStartValue(0);
		Swap(test);
	}

	/**
	 * Closes what a level opens with: its goals and any one-off note on a barrier it holds.
	 */
	static void CloseStartWindows(JobTest test)
	{
		while (true)
		{
			test.WaitFor(JobTest::TakesTaps, 10);
			if (WindowGui.Get().GetCurrentWindow() == null)
				return;
			test.Press("\"Ok\"");
		}
	}

	/**
	 * Closes the level's first windows and wins it.
	 */
	static void PlayToWin(JobTest test)
	{
		CloseStartWindows(test);
		WinWithOneSwap(test);
	}

	/**
	 * Coins and the four boosters: a chest adds to one of them.
	 */
	static int Items()
	{
		int total = 0;
		for (int i = 0; i <= 4; i++)
			total += Saved().getInt("item" + i, 0);
		return total;
	}

	/**
	 * Taps the first picture on the top window that reacts to a touch (its update listener
	 * handles it), such as an expedition bonus.
	 */
	static void TapPictureOnTopWindow(JobTest test)
	{
		test.WaitFor(JobTest::TakesTaps, 10);
		for (Object child : (List<?>) Screen.Read(DisplayObject.class, WindowGui.Get().GetCurrentWindow(), "_Childs"))
			if (!(child instanceof Button) && Screen.Read(DisplayObject.class, child, "_UpdateListener") != null)
			{
				DisplayObject picture = (DisplayObject) child;
				test._Device.Tap(picture.GetCenterX(), picture.GetCenterY());
				return;
			}
		throw new AssertionError("no picture to tap; the screen:\n" + Screen.Describe());
	}

	/**
	 * Opens each pair of a memory board: a tile, then the tile with the same relic.
	 */
	static void MatchPairs(JobTest test, ReliqGameField field)
	{
		test.WaitFor(JobTest::TakesTaps, 5);
		List<ReliqObject> left = new ArrayList<>();
		for (ReliqObject[] column : (ReliqObject[][]) Screen.Read(ReliqGameField.class, field, "_Reliqs"))
			left.addAll(Arrays.asList(column));
		while (left.size() > 1)
		{
			ReliqObject a = left.remove(0);
			ReliqObject b = left.stream().filter(o -> o.GetReliqType() == a.GetReliqType()).findFirst().get();
			left.remove(b);
			test._Device.Tap(a.GetCenterX(), a.GetCenterY());
			test._Device.Tap(b.GetCenterX(), b.GetCenterY());
			test.WaitFor(b::IsDisappeared, 5);
		}
	}

	static int Coins()
	{
		return Saved().getInt("item4", 0);
	}

	private void OpenGameMode(String mode)
	{
		StartInHub(this, false);
		this.Press("\"Game Modes\"");
		this.Press("\"" + mode + "\"");
	}

	// -- Arcade -- //

	@Test
	public void ArcadeRunSendsItsScoreToTheLeaderboard()
	{
		Returning().apply();
		StartInHub(this, true);
		this.Press("\"Game Modes\"");
		this.Press("\"Arcade\"");
		WaitForScreen(this, SceneMenuArcade.class);
		this.Press("\"Play\"");
		WaitForScreen(this, SceneGameArcade.class);
		assertTrue(Shows("You have 20 turns"));
		CloseStartWindows(this);
		Swap(this);
		Settle(this);
		assertTrue(Shows("Label \"19\""));

		this.Press("\"Complete\"");
		int score = (Integer) Screen.Read(SceneGame.class, Screen.CurrentScene(), "_Score");
		assertTrue(score > 0);
		assertTrue(Shows("You've collected " + score + " score"));
		this.Press("\"Ok\"");
		WaitForScreen(this, SceneMenuArcade.class);
		String board = _Device.GetActivity().getString(R.string.leaderboard_arcade_20_turns);
		assertTrue(PlayGames.getLeaderboardsClient(_Device.GetActivity()).GetBestScoreForTest(board) >= score);
	}

	// -- Abyss -- //

	@Test
	public void AbyssWinsPayCrystalsForTheChest()
	{
		Returning().putBoolean("tutor26", true).putInt("abysscrystals", 2).putInt("item4", 0).apply();
		OpenGameMode("Abyss");
		WaitForScreen(this, SceneMenuAbyss.class);

		// Two crystals don't buy a chest for three.
		PressField(this, "_ButtonBuyChest");
		WaitFor(() -> Shows("Not enough abyss crystals"), 5);
		assertEquals(2, Saved().getInt("abysscrystals", -1));
		this.Press("\"Ok\"");

		this.Press("\"Normal\"");
		WaitForScreen(this, SceneGameAbyss.class);
		PlayToWin(this);
		WaitFor(() -> Shows("WindowLevelCompletedAbyss"), 10);
		assertEquals(3, Saved().getInt("abysscrystals", -1));
		this.Press("\"Ok\"");
		WaitForScreen(this, SceneMenuAbyss.class);

		PressField(this, "_ButtonBuyChest");
		WaitFor(() -> Shows("WindowChestFound"), 5);
		assertEquals(0, Saved().getInt("abysscrystals", -1));
		int items = Items();
		this.Press("\"Ok\"");
		WaitFor(() -> Items() > items, 5);
		this.Press("\"Ok\"");

		// Hard: lost, tried again on the same level, won.
		this.Press("\"Hard\"");
		WaitForScreen(this, SceneGameAbyss.class);
		String level = LevelSettings.LastAbyssLevelString;
		CloseStartWindows(this);
		Settle(this);
		Conditions().GetConditionOfType(2).SetValue(1);
		Swap(this);
		WaitFor(() -> Shows("WindowLevelFailedAbyss"), 10);
		this.Press("\"Try Again\"");
		WaitForScreen(this, SceneGameAbyss.class);
		assertEquals(level, LevelSettings.LastAbyssLevelString);
		PlayToWin(this);
		WaitFor(() -> Shows("WindowLevelCompletedAbyss"), 10);
		assertEquals(2, Saved().getInt("abysscrystals", -1));
	}

	// -- Relax -- //

	@Test
	public void RelaxHasNoTurnLimitAndPaysShellsForTheChest()
	{
		Returning().putBoolean("tutor28", true).putInt("relaxseashells", 2).apply();
		OpenGameMode("Relax");
		WaitForScreen(this, SceneMenuRelax.class);

		// Two shells don't buy a chest for three.
		PressField(this, "_ButtonBuyChest");
		WaitFor(() -> Shows("Not enough"), 5);
		assertEquals(2, Saved().getInt("relaxseashells", -1));
		this.Press("\"Ok\"");

		this.Press("\"Play\"");
		WaitForScreen(this, SceneGameRelax.class);
		CloseStartWindows(this);

		int turns = Conditions().GetConditionValue(2);
		Swap(this);
		Settle(this);
		assertTrue((Integer) Screen.Read(SceneGame.class, Screen.CurrentScene(), "_Score") > 0);
		assertEquals(turns, Conditions().GetConditionValue(2));

		WinWithOneSwap(this);
		WaitFor(() -> Shows("WindowLevelCompletedRelax"), 10);
		assertEquals(3, Saved().getInt("relaxseashells", -1));
		this.Press("\"Ok\"");
		WaitForScreen(this, SceneMenuRelax.class);

		PressField(this, "_ButtonBuyChest");
		WaitFor(() -> Shows("WindowChestFound"), 5);
		assertEquals(0, Saved().getInt("relaxseashells", -1));
	}

	// -- Daily adventure -- //

	@Test
	public void DailyLevelsOpenOneAfterAnother()
	{
		Returning().putBoolean("tutor15", true).putInt("item4", 0).apply();
		StartInHub(this, false);
		this.Press("\"Daily Levels\"");
		WaitForScreen(this, SceneLevelSelectDaily.class);
		assertTrue(ShowsDisabled("Button \"Reward\""));

		// The second level stays shut until the first is won.
		assertTrue(ShowsDisabled("ButtonLevel"));
		this.Press("Label \"2\"");
		_Device.Wait(0.5f);
		assertTrue(WindowGui.Get().IsEmpty() && !Screen.IsFading());

		this.Press("Label \"1\"");
		WaitForScreen(this, SceneGameDaily.class);
		PlayToWin(this);
		WaitFor(() -> Shows("WindowLevelCompletedDaily"), 10);
		assertEquals(3, Saved().getInt("dlrat0", -1));
		assertEquals(10, Coins());

		PressUntil(this, "\"Next\"", () -> LevelSettings.LevelId == 1);
		WaitFor(() -> Shows("WindowLevelDescription"), 10);
		assertTrue(Screen.CurrentScene() instanceof SceneGameDaily);
	}

	@Test
	public void DailyRewardIsGivenOnceAfterTheLastLevel()
	{
		SharedPreferences.Editor seed = Returning().putBoolean("tutor15", true).putInt("item4", 0);
		for (int i = 0; i < 15; i++)
			seed.putInt("dlrat" + i, 1 + i % 3);
		seed.apply();
		StartInHub(this, false);
		this.Press("\"Daily Levels\"");
		WaitForScreen(this, SceneLevelSelectDaily.class);

		this.Press("\"Reward\"");
		WaitFor(() -> Shows("WindowReward: Label \"x200!\""), 5);
		assertEquals(200, Coins());
		assertTrue(Saved().getBoolean("dlrew", false));
		assertTrue(ShowsDisabled("Button \"Reward\""));

		this.Press("\"Ok\"");
		WaitFor(() -> Shows("Tomorrow there will be new levels!"), 5);
		this.Press("\"Ok\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 5);
		this.Press("\"Select adventure\"");
		WaitForScreen(this, SceneGameTypeSelect.class);
		this.Press("\"Daily Levels\"");
		WaitForScreen(this, SceneLevelSelectDaily.class);
		TapOn("\"Reward\"");
		_Device.Wait(0.5f);
		assertTrue(WindowGui.Get().IsEmpty());
		assertEquals(200, Coins());
	}

	// -- Expedition -- //

	@Test
	public void ExpeditionCountsWinsBonusesAndAttempts()
	{
		Returning().putBoolean("tutor32", true).apply();
		StartInHub(this, true);
		this.Press("\"Expedition\"");
		WaitForScreen(this, SceneMenuExpedition.class);
		assertTrue(Shows("Wins : 0/30"));

		// No bonus yet: Play offers three, one is taken.
		this.Press("\"Play\"");
		WaitFor(() -> Shows("WindowExpeditionBonuses"), 5);
		TapPictureOnTopWindow(this);
		this.Press("\"Select\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 5);
		assertEquals(1, Saved().getInt("expbcount", 0));

		int boosters = ExpeditionItems();
		this.Press("\"Play\"");
		WaitForScreen(this, SceneGameExpedition.class);
		PlayToWin(this);

		// The first win brings another bonus, a chest and the count of wins.
		WaitFor(() -> Shows("WindowExpeditionBonuses: "), 10);
		TapPictureOnTopWindow(this);
		this.Press("\"Select\"");
		this.Press("WindowRewardsExpedition: Button \"Ok\"");
		WaitFor(() -> ExpeditionItems() > boosters, 5);
		this.Press("WindowRewardsExpedition: Button \"Ok\"");
		WaitFor(() -> Shows("Wins:1"), 5);
		assertEquals(2, Saved().getInt("expbcount", 0));
		assertEquals(1, Saved().getInt("expwins", 0));
		int score = Saved().getInt("expscore", 0);
		assertTrue(score > 0);
		assertEquals(score, Saved().getInt("exprec", 0));
		String board = _Device.GetActivity().getString(R.string.leaderboard_expeditions);
		assertTrue(PlayGames.getLeaderboardsClient(_Device.GetActivity()).GetBestScoreForTest(board) >= score);
		this.Press("\"Ok\"");
		WaitForScreen(this, SceneMenuExpedition.class);

		// A level lost costs an attempt.
		this.Press("\"Play\"");
		WaitForScreen(this, SceneGameExpedition.class);
		CloseStartWindows(this);
		Settle(this);
		Conditions().GetConditionOfType(2).SetValue(1);
		Swap(this);
		WaitFor(() -> Shows("WindowLevelFailedExpedition"), 10);
		assertEquals(2, Saved().getInt("expattm", 0));
		this.Press("\"Ok\"");
		WaitForScreen(this, SceneMenuExpedition.class);
	}

	@Test
	public void ExpeditionFinishRewardIsCredited()
	{
		Returning().putBoolean("tutor32", true).putBoolean("expstartedv1", true)
				.putInt("expwins", 4).putInt("expattm", 0).putInt("item4", 100).apply();
		StartInHub(this, false);
		this.Press("\"Expedition\"");
		WaitForScreen(this, SceneMenuExpedition.class);

		this.Press("\"Reward\"");
		WaitFor(() -> Shows("WindowReward"), 5);
		assertEquals(100 + 10 + 4 * 15, Coins());
		assertEquals(0, Saved().getInt("expwins", -1));
		assertEquals(3, Saved().getInt("expattm", -1));
		this.Press("\"Ok\"");
		WaitFor(() -> Shows("\"Play\"") && Shows("Wins : 0/30"), 5);
	}

	private static int ExpeditionItems()
	{
		int total = Saved().getInt("item2", 0);
		for (int i = 5; i <= 8; i++)
			total += Saved().getInt("item" + i, 0);
		return total;
	}

	// -- Reliquary game room -- //

	@Test
	public void ReliquaryPairsPayTokensAndBuiltRelicsOpenHarderBoards()
	{
		SharedPreferences.Editor seed = Returning().putBoolean("tutor29", true).putInt("tokens", 4);
		for (int i = 0; i < 18; i++)
			seed.putBoolean("relic" + i, true);
		seed.apply();
		OpenGameMode("Reliquary");
		WaitForScreen(this, SceneMenuReliquary.class);

		this.Press("\"Hard\"");
		WaitFor(() -> Shows("You need to collect 24 relics to unlock this mode! You have 18."), 5);
		this.Press("\"Ok\"");
		PressField(this, "_ButtonBuyChest");
		WaitFor(() -> Shows("Not enough tokens"), 5);
		this.Press("\"Ok\"");

		// 18 relics open Normal: 6 x 6.
		this.Press("\"Normal\"");
		WaitForScreen(this, SceneGameReliquary.class);
		assertEquals(36, Field().GetReliqsLeftCount());
		this.Press("\"Menu\"");
		WaitForScreen(this, SceneMenuReliquary.class);

		// Easy: 5 x 4, every pair matched.
		this.Press("\"Easy\"");
		WaitForScreen(this, SceneGameReliquary.class);
		ReliqObject[][] tiles = (ReliqObject[][]) Screen.Read(ReliqGameField.class, Field(), "_Reliqs");
		assertEquals(5, tiles.length);
		assertEquals(4, tiles[0].length);
		MatchPairs(this, Field());
		WaitFor(() -> Shows("WindowLevelCompletedGameRoom"), 5);
		assertEquals(5, Saved().getInt("tokens", -1));
		this.Press("\"Ok\"");
		WaitForScreen(this, SceneMenuReliquary.class);

		PressField(this, "_ButtonBuyChest");
		WaitFor(() -> Shows("WindowChestFound"), 5);
		assertEquals(0, Saved().getInt("tokens", -1));
	}

	private static ReliqGameField Field()
	{
		return (ReliqGameField) Screen.Read(SceneGameReliquary.class, Screen.CurrentScene(), "_RelicGameField");
	}

	// -- Christmas tree -- //

	@Test
	public void ChristmasDecorationsComeWithNewYearStars()
	{
		// 95 New Year stars: 7 decorations, the balls complete.
		SharedPreferences.Editor seed = Returning().putInt("lastlvlpack", 1).putBoolean("tutor4", true);
		for (int i = 0; i < 31; i++)
			seed.putInt("level1_" + i, 3);
		seed.putInt("level1_31", 2).apply();
		StartInHub(this, false);
		this.Press("ButtonAdventure");
		WaitForScreen(this, SceneLevelSelect.class);
		this.Press("\"Christmas Tree\"");
		WaitForScreen(this, SceneChristmasTree.class);
		DisplayObject decorations = (DisplayObject) Screen.Read(SceneChristmasTree.class, Screen.CurrentScene(), "_SpriteDecorations");
		assertEquals(1, ((List<?>) Screen.Read(DisplayObject.class, decorations, "_Childs")).size());

		// Three more stars bring the first gift.
		this.Press("\"Levels\"");
		WaitForScreen(this, SceneLevelSelect.class);
		this.Press("Label \"33\"");
		WaitForScreen(this, SceneGame.class);
		PlayToWin(this);
		WaitFor(() -> Shows("Found Christmas decoration!"), 10);
		assertTrue(Shows("WindowItemFound: LabelWrapped \"1/5\""));
	}

	// -- Pearl treasury -- //

	@Test
	public void PearlTreasuryShowsStepsAndKeepsItsLockUntilComplete()
	{
		SharedPreferences.Editor seed = Returning().putInt("lastlvlpack", 6).putBoolean("tutor20", true);
		for (int i = 0; i < 100; i++)
			seed.putInt("level6_" + i, 3);
		seed.apply();
		OpenPearlTreasury();
		assertTrue(Shows("Label \"300/375\""));

		TapChestLock();
		WaitFor(() -> Shows("Lock does not lend itself to!"), 5);
		assertEquals(0, Coins());
	}

	@Test
	public void PearlTreasuryPays500CoinsOnceWhenComplete()
	{
		SharedPreferences.Editor seed = Returning().putInt("lastlvlpack", 6).putBoolean("tutor24", true).putInt("item4", 0);
		for (int i = 0; i < 250; i++)
			seed.putInt("level6_" + i, 3);
		seed.apply();
		OpenPearlTreasury();
		assertTrue(Shows("Label \"Completed\""));

		TapChestLock();
		WaitFor(() -> Shows("WindowReward"), 5);
		assertEquals(500, Coins());
		assertTrue(Saved().getBoolean("pcunlocked", false));
		this.Press("\"Ok\"");
		this.Press("\"Ok\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 5);
		TapChestLock();
		_Device.Wait(0.5f);
		assertEquals(500, Coins());
	}

	private void OpenPearlTreasury()
	{
		StartInHub(this, false);
		this.Press("ButtonAdventure");
		WaitForScreen(this, SceneLevelSelect.class);
		this.Press("\"Pearl Cave\"");
		WaitForScreen(this, ScenePearlTreasury.class);
	}

	private void TapChestLock()
	{
		PressField(this, "_ChestLock");
	}
}
