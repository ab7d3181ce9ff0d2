package com.dalvatix.forgotten_treasure_2.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.gui.ScoreTooltip;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.game_elements.PanelSoundSettings;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneLevelSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneMenu;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.abyss.SceneMenuAbyss;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.daily.SceneLevelSelectDaily;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.expedition.SceneMenuExpedition;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.relax.SceneMenuRelax;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialComboLightning;

import org.junit.Test;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Playing a level, as a new player in the first level or as a returning player
 * in a level picked from the level select.
 */
public class PlayJobTest extends PlayLevel
{
	// Booster buttons, top left to bottom right: hammer, swap, lightning, colour.
	private static final int[][] BOOSTER = {{99, 430}, {221, 430}, {99, 534}, {221, 534}};

	/**
	 * A swap that makes no match is undone and costs no turn, and so do taps on gems that
	 * aren't neighbours; one that makes a match costs one turn, and the first collection of each
	 * turn scores n² x 100 (the combo starts again at x1).
	 */
	@Test
	public void SwapMatchAndScore()
	{
		Start();
		TutorialOk();

		int[] none = FindMove(false);
		Gem a = Cell(none[0], none[1]).GetGem(), b = Cell(none[0] + none[2], none[1] + none[3]).GetGem();
		Swap(none);
		WaitSettled();
		assertSame(a, Cell(none[0], none[1]).GetGem());
		assertSame(b, Cell(none[0] + none[2], none[1] + none[3]).GetGem());

		a = Cell(0, 0).GetGem();
		_Device.Tap(X(0), Y(0));
		_Device.Tap(X(2), Y(0));
		_Device.Tap(X(2), Y(0));
		WaitSettled();
		assertSame(a, Cell(0, 0).GetGem());
		assertEquals(28, Turns());
		assertEquals(0, Score());

		// A lucky cascade may reach the 20000 goal in two turns and start bonus time.
		Goals().GetConditionOfType(0).SetValue(1000000);
		for (int turn = 1; turn <= 2; turn++)
		{
			// A bonus gem made in the first turn may fire in the second, and gems it collects
			// score 80 rather than 100.
			boolean bonus = false;
			for (Gem[] column : Gems())
				for (Gem gem : column)
					bonus |= gem.IsBonus();
			List<Integer> scores = PlayTurn(FindMove(true));
			assertEquals(28 - turn, Turns());
			int n = (int) Math.round(Math.sqrt(scores.get(0) / 100.0));
			assertTrue("collections of a turn " + scores, bonus || n >= 3 && n * n * 100 == scores.get(0));
		}
	}

	/**
	 * The second level's tutorial has the player make four in a line, which leaves a line
	 * bonus gem where the moved gem went.
	 */
	@Test
	public void FourInALineMakesALineBonus()
	{
		Returning(1, 0, false);
		OpenLevel(2);
		assertTrue(Scene() instanceof SceneGameTutorialComboLightning);
		TutorialOk();
		TutorialOk();
		Gem moved = Cell(4, 2).GetGem();
		assertFalse(moved.IsBonus());
		Swap(new int[]{4, 2, 0, 1});
		WaitSettled();
		// (The bonus may have fired in the cascade since; it keeps its type.)
		assertTrue(moved.GetBonusType() == 1 || moved.GetBonusType() == 2);
	}

	/**
	 * Two line bonuses swapped clear a row and a column; a colour bomb swapped with a gem
	 * collects every gem of that gem's colour.
	 */
	@Test
	public void BonusCombinations()
	{
		Returning(9, 0, true);
		OpenLevel(10);

		Cell(3, 3).GetGem().SetBonusType(1);
		Cell(4, 3).GetGem().SetBonusType(1);
		Gem[][] before = Gems();
		Swap(new int[]{3, 3, 1, 0});
		WaitSettled();
		boolean column3 = true, column4 = true;
		for (int j = 0; j < 7; j++)
		{
			column3 &= !OnBoard(before[3][j]);
			column4 &= !OnBoard(before[4][j]);
		}
		for (int i = 0; i < 9; i++)
			assertFalse(OnBoard(before[i][3]));
		assertTrue(column3 || column4);

		Cell(0, 0).GetGem().SetBonusType(4);
		int colour = Cell(1, 0).GetGem().GetGemType();
		List<Gem> sameColour = new ArrayList<>();
		for (int i = 0; i < 9; i++)
			for (int j = 0; j < 7; j++)
				if (Cell(i, j).GetGem().GetGemType() == colour)
					sameColour.add(Cell(i, j).GetGem());
		Swap(new int[]{0, 0, 1, 0});
		WaitSettled();
		for (Gem gem : sameColour)
			assertFalse(OnBoard(gem));
	}

	/**
	 * The hammer takes one item and collects the tapped gem without a turn, also after a swap
	 * that was undone; a booster with none left opens the shop.
	 */
	@Test
	public void HammerAndEmptyBooster()
	{
		Returning(2, 0, true);
		Saved().edit().putInt("item0", 1).apply();
		OpenLevel(2);
		int turns = Turns();
		Swap(FindMove(false));
		WaitSettled();

		_Device.Tap(BOOSTER[0][0], BOOSTER[0][1]);
		assertEquals(0, Saved().getInt("item0", -1));
		Gem gem = Cell(4, 3).GetGem();
		_Device.Tap(X(4), Y(3));
		WaitSettled();
		assertFalse(OnBoard(gem));
		assertEquals(turns, Turns());

		_Device.Tap(BOOSTER[1][0], BOOSTER[1][1]);
		WaitFor(() -> Shows("windows WindowShop"), 3);
	}

	/**
	 * A booster pressed again is refunded; the free swap swaps any two gems without a turn;
	 * lightning refuses a bonus gem and makes a plain one a cross; the colour booster collects
	 * every gem of the tapped gem's colour. (Level 10's ice keeps the level from being won.)
	 */
	@Test
	public void OtherBoosters()
	{
		Returning(9, 0, true);
		Saved().edit().putInt("item1", 1).putInt("item2", 1).putInt("item3", 1).apply();
		OpenLevel(10);
		int turns = Turns();

		_Device.Tap(BOOSTER[2][0], BOOSTER[2][1]);
		_Device.Tap(BOOSTER[2][0], BOOSTER[2][1]);
		assertEquals(1, Saved().getInt("item2", -1));

		Gem a = Cell(0, 0).GetGem(), b = Cell(8, 6).GetGem();
		_Device.Tap(BOOSTER[1][0], BOOSTER[1][1]);
		_Device.Tap(X(0), Y(0));
		_Device.Tap(X(8), Y(6));
		WaitSettled();
		assertEquals(0, Saved().getInt("item1", -1));
		assertTrue(a.GetGridX() == 8 && a.GetGridY() == 6 || !OnBoard(a));
		assertTrue(b.GetGridX() == 0 && b.GetGridY() == 0 || !OnBoard(b));
		assertEquals(turns, Turns());

		_Device.Tap(BOOSTER[2][0], BOOSTER[2][1]);
		Gem bonus = Cell(2, 2).GetGem();
		bonus.SetBonusType(4);
		_Device.Tap(X(2), Y(2));
		WaitSettled();
		assertSame(bonus, Cell(2, 2).GetGem());
		List<Gem> cross = new ArrayList<>();
		for (int i = 0; i < 9; i++)
			cross.add(Cell(i, 4).GetGem());
		for (int j = 0; j < 7; j++)
			cross.add(Cell(5, j).GetGem());
		_Device.Tap(X(5), Y(4));
		WaitSettled();
		assertEquals(0, Saved().getInt("item2", -1));
		for (Gem gem : cross)
			assertFalse(OnBoard(gem));

		_Device.Tap(BOOSTER[3][0], BOOSTER[3][1]);
		int x = 6;
		while (Cell(x, 1).GetGem().IsBonus())
			x++;
		int colour = Cell(x, 1).GetGem().GetGemType();
		List<Gem> sameColour = new ArrayList<>();
		for (int i = 0; i < 9; i++)
			for (int j = 0; j < 7; j++)
				if (Cell(i, j).GetGem().GetGemType() == colour && !Cell(i, j).GetGem().IsBonus())
					sameColour.add(Cell(i, j).GetGem());
		_Device.Tap(X(x), Y(1));
		WaitSettled();
		assertEquals(0, Saved().getInt("item3", -1));
		for (Gem gem : sameColour)
			assertFalse(OnBoard(gem));
	}

	/**
	 * In the first level the hint shows a gem that makes a match 1.5 s after the last touch.
	 */
	@Test
	public void HintShowsAMove()
	{
		Returning(1, 0, true);
		OpenLevel(1);
		_Device.Tap(X(0), Y(0));
		_Device.Tap(X(0), Y(0));
		assertEquals(null, Get(Scene(), "_GemHint"));
		_Device.Wait(1);
		assertEquals(null, Get(Scene(), "_GemHint"));
		_Device.Wait(1);
		Gem hint = (Gem) Get(Scene(), "_GemHint");
		assertNotNull(hint);
		int x = hint.GetGridX(), y = hint.GetGridY();
		boolean moves = false;
		for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}})
			moves |= x + d[0] >= 0 && x + d[0] < 9 && y + d[1] >= 0 && y + d[1] < 7 && Matches(x, y, d[0], d[1]);
		assertTrue(moves);
	}

	/**
	 * A board without a move is dealt again, with a message.
	 */
	@Test
	public void NoMoveReshuffles()
	{
		Returning(2, 0, true);
		OpenLevel(2);
		// Colours in diagonal stripes of five: no swap makes three in a line.
		for (int i = 0; i < 9; i++)
			for (int j = 0; j < 7; j++)
				Cell(i, j).GetGem().SetGemType((i + 2 * j) % 5);
		assertEquals(null, FindMove(true));
		Set(Scene(), "_NeedToCheckAvailableTurns", true);
		WaitFor(() -> Shows("\"No available turns!\""), 3);
		WaitSettled();
		assertNotNull(FindMove(true));
	}

	/**
	 * A new player wins the first level: bonus time, stars saved, coins for the stars, the
	 * level-complete window, and Next opens the second level.
	 */
	@Test
	public void WinTheFirstLevel()
	{
		Start();
		TutorialOk();
		while (WindowGui.Get().IsEmpty())
		{
			Swap(FindMove(true));
			WaitSettled();
		}
		WaitShown("WindowLevelCompleted: LabelWrapped \"Level 1 Completed!\"");
		int stars = Saved().getInt("level0_0", 0);
		assertTrue(stars >= 1);
		assertEquals(4 + 2 * stars, Saved().getInt("item4", 0));

		_Device.Wait(3);
		TapOn("\"Next\"");
		WaitFor(() -> Screen.CurrentScene() instanceof SceneGameTutorialComboLightning, 10);
	}

	/**
	 * A replay that earns fewer stars keeps the saved rating and pays 4 coins; Rate and Share
	 * in the level-complete window; Next, then a first win with three stars saves them and pays
	 * 10; Replay starts that level again.
	 */
	@Test
	public void RatingSavedOnlyWhenBetter()
	{
		Returning(8, 0, true);
		OpenLevel(8);
		Win(0);
		WaitShown("WindowLevelCompleted: Label \"x4!\"");
		assertEquals(3, Saved().getInt("level0_7", 0));
		assertEquals(4, Saved().getInt("item4", 0));
		_Device.Wait(3);
		TapOn("\"Rate\"");
		assertTrue(Saved().getBoolean("voted", false));
		TapOn("\"Share!\"");
		Intent share = shadowOf(_Device.GetActivity()).getNextStartedActivity();
		assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("8"));

		TapOn("\"Next\"");
		WaitFor(() -> LevelSettings.LevelId == 8 && !Screen.IsFading(), 10);
		CloseWindows();
		Win(1_000_000);
		WaitShown("WindowLevelCompleted: Label \"x10!\"");
		assertEquals(3, Saved().getInt("level0_8", 0));
		assertEquals(14, Saved().getInt("item4", 0));

		SceneGame won = Scene();
		_Device.Wait(3);
		TapOn("\"Replay\"");
		WaitFor(() -> Screen.CurrentScene() != won && !Screen.IsFading(), 10);
		assertEquals(8, LevelSettings.LevelId);
	}

	/**
	 * A season level won gives relic parts; the twelfth New Year star gives a Christmas item.
	 */
	@Test
	public void WinEvents()
	{
		Returning(2, 0, true);
		Saved().edit().putInt("level1_0", 3).putInt("level1_1", 3).putInt("level1_2", 3).apply();
		Start();
		Launch(LevelPack.PACK_SPRING, 0);
		CloseWindows();
		Win(1_000_000);
		WaitShown("WindowRelicPartFound: ");
		int parts = 0;
		for (int i = 0; i < 4; i++)
			parts += Saved().getInt("relictpart" + i, 0);
		assertTrue(parts >= 1);

		// A score level won at 1.5 times its goal: three stars.
		Launch(LevelPack.PACK_NEW_YEAR, 3);
		CloseWindows();
		Win(Goals().GetConditionOfType(0).GetStartValue() * 3 / 2);
		WaitShown("WindowItemFound: ");
		assertEquals(3, Saved().getInt("level1_3", 0));
	}

	/**
	 * Out of turns in an unbeaten level: the failure is counted, and 200 coins buy 8 more
	 * turns to play on.
	 */
	@Test
	public void LoseAndContinueForCoins()
	{
		Returning(1, 500, true);
		OpenLevel(2);
		Lose();
		assertEquals(1, Saved().getInt("lvlfailedcount0_1", 0));

		TapOn("\"+8 turns!\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 5);
		assertEquals(300, Saved().getInt("item4", 0));
		assertEquals(8, Turns());
		PlayTurn(FindMove(true));
		assertEquals(7, Turns());
	}

	/**
	 * Too few coins open the shop with a message; a video gives 4 turns, the first one pressed
	 * after a start with today's reward; Try again starts the level afresh; Menu goes to the level
	 * select. A beaten level counts no failure.
	 */
	@Test
	public void LoseOtherWays()
	{
		Returning(2, 0, true);
		Saved().edit().remove("dailyday").apply();
		OpenLevel(2);
		Lose();
		TapOn("\"+8 turns!\"");
		WaitShown("windows WindowLevelFailed WindowShop WindowText");
		assertEquals(100, Saved().getInt("item4", 0));
		CloseWindows();
		TapOn("\"+4 turns!\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 10);
		assertEquals(4, Turns());
		assertEquals(0, Saved().getInt("lvlfailedcount0_1", 0));

		Lose();
		SceneGame lost = Scene();
		TapOn("\"Try Again\"");
		WaitFor(() -> Screen.CurrentScene() != lost && !Screen.IsFading(), 10);
		assertTrue(Turns() > 1);

		CloseWindows();
		Lose();
		TapOn("\"Menu\"");
		WaitForScene(SceneLevelSelect.class);
	}

	/**
	 * A classic level left after two swaps opens again on the next start with its grid, turns,
	 * score and goal, and plays on to its end; a level won leaves nothing to restore.
	 */
	@Test
	public void UnfinishedLevelComesBackOnTheNextStart() throws Exception
	{
		Returning(2, 0, true);
		OpenLevel(3);
		for (int i = 0; i < 2; i++)
		{
			Swap(FindMove(true));
			WaitSettled();
		}
		String left = Level();
		_Device.FinishAndDestroy();

		Start();
		Settle();
		assertEquals(left, Level());
		// Away a moment (the level is saved again), then on to a win.
		_Device.PauseAndResume();
		int turns = Turns();
		Swap(FindMove(true));
		WaitSettled();
		assertEquals(turns - 1, Turns());
		Win(Score());
		WaitShown("WindowLevelCompleted: ");
		assertTrue(Saved().getInt("level0_2", 0) > 0);
		_Device.FinishAndDestroy();

		Start();
		assertTrue(Screen.CurrentScene() instanceof SceneMenu);
	}

	/**
	 * The level's id, turns, score, score still needed and grid.
	 */
	private static String Level()
	{
		String screen = Screen.Describe();
		return LevelSettings.LevelId + " " + Turns() + " " + Score() + " " + Goals().GetConditionValue(0) + screen.substring(screen.indexOf("grid "));
	}

	/**
	 * The pause window: volume and effects saved on Continue, Replay starts the level again,
	 * Shop opens the shop, Exit goes to the level select.
	 */
	@Test
	public void PauseWindow()
	{
		Returning(2, 0, true);
		OpenLevel(2);
		TapOn("\"Pause\"");
		Settle();
		TapOn("ButtonEffects");
		assertFalse(Saved().getBoolean("effects", true));
		DisplayObject sound = SoundSlider();
		_Device.Tap(sound.GetX() + 1, sound.GetCenterY());
		TapOn("\"Continue\"");
		WaitFor(() -> WindowGui.Get().IsEmpty(), 3);
		assertEquals(0, Saved().getFloat("soundvol", 1), 0);

		SceneGame first = Scene();
		TapOn("\"Pause\"");
		Settle();
		TapOn("\"Replay\"");
		WaitFor(() -> Screen.CurrentScene() != first && !Screen.IsFading(), 10);
		assertEquals(1, LevelSettings.LevelId);
		CloseWindows();

		TapOn("\"Pause\"");
		Settle();
		TapOn("\"Shop\"");
		WaitShown("windows WindowGameSettings WindowShop");
		CloseWindows();
		TapOn("\"Exit\"");
		WaitForScene(SceneLevelSelect.class);
	}

	/**
	 * Exit from the pause window goes to the mode's own menu; an expedition can't be
	 * replayed from it.
	 */
	@Test
	public void PauseByMode()
	{
		Returning(2, 0, true);
		Start();
		Settle();
		CloseWindows();

		LevelSettings.LaunchDaily(0);
		ExitTo(SceneLevelSelectDaily.class);
		LevelSettings.LaunchAbyss(0);
		ExitTo(SceneMenuAbyss.class);
		LevelSettings.LaunchRelax();
		ExitTo(SceneMenuRelax.class);

		LevelSettings.LaunchExpedition();
		WaitForScene(SceneGame.class);
		Settle();
		CloseWindows();
		TapOn("\"Pause\"");
		Settle();
		TapOn("\"Replay\"");
		WaitShown("windows WindowGameSettings WindowText");
		CloseWindows();
		ExitTo(SceneMenuExpedition.class);
	}

	/**
	 * The sound volume's bar in the pause window (Screen lists buttons and labels only).
	 */
	@SuppressWarnings("unchecked")
	private static DisplayObject SoundSlider()
	{
		for (DisplayObject child : (List<DisplayObject>) Get(WindowGui.Get().GetCurrentWindow(), "_Childs"))
			if (child instanceof PanelSoundSettings)
				return (DisplayObject) Get(child, "_PanelSoundFill");
		throw new AssertionError("no sound settings");
	}

	private void ExitTo(Class<? extends DisplayObject> menu)
	{
		WaitForScene(SceneGame.class);
		Settle();
		CloseWindows();
		TapOn("\"Pause\"");
		Settle();
		TapOn("\"Exit\"");
		WaitForScene(menu);
		Settle();
		CloseWindows();
	}

	/**
	 * Plays the swap and returns the scores of the collections it set off, in order.
	 */
	private List<Integer> PlayTurn(int[] move)
	{
		Map<Object, Boolean> seen = new IdentityHashMap<>();
		for (Object old : Tooltips())
			seen.put(old, true);
		List<Integer> scores = new ArrayList<>();
		Swap(move);
		WaitFor(() ->
		{
			for (Object tip : Tooltips())
				if (seen.put(tip, true) == null)
					scores.add(Integer.parseInt(((ScoreTooltip) tip).GetText()));
			return !(Boolean) Get(Scene(), "_NeedToWait") && !(Boolean) Get(Scene(), "_NeedCheckMatches");
		}, 30);
		return scores;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> Tooltips()
	{
		List<Object> tips = new ArrayList<>((List<Object>) Get(WindowGui.Get(), "_InterfaceObjectsList"));
		tips.removeIf(tip -> !(tip instanceof ScoreTooltip));
		return tips;
	}
}
