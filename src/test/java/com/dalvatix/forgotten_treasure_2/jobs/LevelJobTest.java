package com.dalvatix.forgotten_treasure_2.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.modes.LevelPackAbyssHardLevels;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierButton;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierIce;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialBarrierIce;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialBasic;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialBlock;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialBonusHammer;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialButtonBarrier;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialChain;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialComboColor;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialComboLightning;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialFallGem;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialPearl;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.experiment.SceneGameTutorialBasicAndIce;

import org.junit.Test;

/**
 * Levels load from their level strings, in every pack; barriers; the
 * tutorial levels.
 */
public class LevelJobTest extends PlayLevel
{
	/**
	 * Level 12 from the level select: its goals (ten ice to break; 31 turns from the adaptive
	 * difficulty, with an early level's extra turns), holes and ice where its string has them,
	 * gems of five colours with no ready match but a move.
	 */
	@Test
	public void LevelLoadsFromItsString()
	{
		Returning(11, 0, true);
		ToLevel(12);
		WaitShown("WindowLevelDescription: Label \"Level 12\"");
		assertTrue(Screen.Describe(), Shows("WindowLevelDescription: Label \"31\""));
		CloseWindows();

		assertEquals(31, Turns());
		assertEquals(10, Goals().GetConditionValue(1));
		assertFalse(Goals().HasConditionOfType(0));
		AssertBoard(LevelPackSettings.GetLevel(LevelPack.PACK_CLASSIC, 11));
		assertNotNull(FindMove(true));
	}

	/**
	 * Each failure of an unbeaten level lowers the chance that refill gems avoid a match, so
	 * the next attempt is easier.
	 */
	@Test
	public void FailedLevelGetsEasier()
	{
		Returning(42, 0, true);
		Start();
		Launch(LevelPack.PACK_CLASSIC, 42);
		CloseWindows();
		assertEquals(0.3f, RefillChance(), 1e-6);
		Lose();
		TapOn("\"Try Again\"");
		WaitFor(() -> Screen.CurrentScene() instanceof SceneGame && RefillChance() < 0.3f, 10);
		assertEquals(1, Saved().getInt("lvlfailedcount0_42", 0));
		assertEquals(0.1f, RefillChance(), 1e-6);
	}

	/**
	 * The first, middle and last level of every pack open in the game scene with their
	 * goals, holes and colours.
	 */
	@Test
	public void EveryPackOpensItsLevels()
	{
		Returning(1, 0, true);
		Start();
		for (int pack = 0; pack < LevelPack.NUM_OF_PACKS; pack++)
		{
			int count = LevelPackSettings.GetLevelsNum(pack);
			for (int id : new int[]{0, count / 2, count - 1})
			{
				Launch(pack, id);
				WaitShown("WindowLevelDescription: Label \"Level " + (id + 1) + "\"");
				assertSame(SceneGame.class, Scene().getClass());
				assertEquals(pack == LevelPack.PACK_BIG_ADVENTURE ? 11 : 9, LevelSettings.GridWidth);
				AssertBoard(LevelPackSettings.GetLevel(pack, id));
			}
		}
	}

	/**
	 * Every level id of every pack (and of the hard abyss) has a level string
	 * that SceneGame can read, with a layout that fits the pack's grid; ids out of range and
	 * unknown packs throw.
	 */
	@Test
	public void LevelStringsOfEveryPack()
	{
		for (int pack = 0; pack < LevelPack.NUM_OF_PACKS; pack++)
		{
			if (pack == LevelPack.PACK_BIG_ADVENTURE)
				LevelSettings.SetGridSize(11, 9);
			else
				LevelSettings.SetGridSize(9, 7);
			int count = LevelPackSettings.GetLevelsNum(pack);
			for (int id = 0; id < count; id++)
				AssertLevelString(LevelPackSettings.GetLevel(pack, id));
			Throws(pack, count);
			Throws(pack, -1);
		}
		LevelSettings.SetGridSize(9, 7);
		for (int id = 0; id < 700; id++)
			AssertLevelString(LevelPackAbyssHardLevels.GetLevel(id));
		Throws(LevelPack.NUM_OF_PACKS, 0);
	}

	/**
	 * In level 8 a chained gem can't be moved; the hammer breaks weak ice, cracks hard ice
	 * and breaks a chain; the barrier goal counts what is left.
	 */
	@Test
	public void IceAndChain()
	{
		Returning(7, 0, true);
		Saved().edit().putInt("item0", 3).apply();
		OpenLevel(8);
		assertEquals(17, Goals().GetConditionValue(1));
		Calm();

		int turns = Turns();
		Gem chained = Cell(4, 3).GetGem();
		Swap(new int[]{4, 3, 1, 0});
		WaitSettled();
		assertSame(chained, Cell(4, 3).GetGem());
		assertEquals(turns, Turns());

		Hammer(2, 1);
		assertFalse(Cell(2, 1).ContainsGridObjectType(2));
		assertEquals(16, Goals().GetConditionValue(1));

		Hammer(3, 2);
		assertEquals(BarrierIce.TYPE_WEAK, ((BarrierIce) Cell(3, 2).GetObjectOfType(2)).GetType());
		assertEquals(16, Goals().GetConditionValue(1));

		Hammer(4, 3);
		assertFalse(Cell(4, 3).ContainsGridObjectType(3));
		assertFalse(OnBoard(chained));
		assertEquals(15, Goals().GetConditionValue(1));
	}

	/**
	 * A gem collected next to a block or a pearl breaks it and toggles a button; a relic
	 * leaves the board at the bottom; a firefly moves on at the end of a turn.
	 */
	@Test
	public void BarriersAroundGems()
	{
		Returning(1, 0, true);
		Saved().edit().putInt("item0", 20).apply();
		Start();

		Launch(LevelPack.PACK_CLASSIC, 10);
		CloseWindows();
		Hammer(3, 2);
		assertFalse(Cell(2, 2).ContainsGridObjectType(5));
		assertEquals(BarriersLeft(), Goals().GetConditionValue(1));
		assertTrue(Goals().GetConditionValue(1) < 5);

		int[] at = Launch(LevelPack.PACK_PEARL, 2, 'p');
		Hammer(at[0], at[1] - 1);
		assertFalse(Cell(at[0], at[1]).ContainsGridObjectType(7));

		at = Launch(LevelPack.PACK_WINTER, 4, 'o');
		Calm();
		int buttons = Goals().GetConditionValue(1);
		BarrierButton button = (BarrierButton) Cell(at[0], at[1]).GetObjectOfType(6);
		Hammer(at[0], at[1] - 1);
		assertTrue(button.IsOn());
		assertEquals(buttons - 1, Goals().GetConditionValue(1));
		Hammer(at[0], at[1] - 1);
		assertFalse(button.IsOn());
		assertEquals(buttons, Goals().GetConditionValue(1));

		at = Launch(LevelPack.PACK_NEW_YEAR, 4, 'v');
		int relics = Goals().GetConditionValue(1);
		GridObject relic = Cell(at[0], at[1]).GetObjectOfType(4);
		for (int y = at[1]; y < LevelSettings.GridHeight - 1; y++)
			Hammer(at[0], LevelSettings.GridHeight - 1);
		for (int y = 0; y < LevelSettings.GridHeight; y++)
			assertNotEquals(relic, Cell(at[0], y).GetObjectOfType(4));
		assertEquals(BarriersLeft(), Goals().GetConditionValue(1));
		assertTrue(Goals().GetConditionValue(1) < relics);

		at = Launch(LevelPack.PACK_BIG_ADVENTURE, 22, 'n');
		GridObject firefly = Cell(at[0], at[1]).GetObjectOfType(8);
		Swap(FindMove(true));
		WaitSettled();
		assertTrue(firefly.IsDisappearing() || firefly.GetGridX() != at[0] || firefly.GetGridY() != at[1]);
	}

	/**
	 * Level 5's tutorial for a player new to it: three texts, then the two gems it points
	 * at are tapped in turn, which swaps them and breaks the ice under the middle one, then a last
	 * text; its tutorials are saved as seen.
	 */
	@Test
	public void TutorialSwapOnIce()
	{
		Returning(4, 0, false);
		OpenLevel(5);
		assertTrue(Scene() instanceof SceneGameTutorialBasicAndIce);
		assertEquals(5, Goals().GetConditionValue(1));
		for (int i = 0; i < 3; i++)
			TutorialOk();
		Gem a = Cell(5, 3).GetGem();
		_Device.Tap(X(5), Y(3));
		_Device.Wait(0.5f);
		_Device.Tap(X(4), Y(3));
		WaitSettled();
		TutorialOk();
		assertFalse(Shows("tutorial: "));

		assertFalse(OnBoard(a));
		assertFalse(Cell(4, 3).ContainsGridObjectType(2));
		assertEquals(BarriersLeft(), Goals().GetConditionValue(1));
		assertTrue(Goals().GetConditionValue(1) <= 4);
		assertTrue(Saved().getBoolean("tutor0", false) && Saved().getBoolean("tutor7", false));
		assertTrue(Saved().getBoolean("tutor" + LevelSettings.TUTORIAL_BASIC_AND_ICE, false));
	}

	/**
	 * Each of the eleven tutorial scenes opens its level the first time only; the hammer
	 * tutorial gives three hammers once.
	 */
	@Test
	public void EachTutorialOnce()
	{
		Returning(1, 0, false);
		Start();
		Object[][] tutorials = {
				{0, 0, SceneGameTutorialBasic.class}, {0, 1, SceneGameTutorialComboLightning.class},
				{0, 2, SceneGameTutorialComboColor.class}, {0, 3, SceneGameTutorialBarrierIce.class},
				{0, 4, SceneGameTutorialBasicAndIce.class}, {0, 5, SceneGameTutorialFallGem.class},
				{0, 6, SceneGameTutorialBonusHammer.class}, {0, 7, SceneGameTutorialChain.class},
				{0, 10, SceneGameTutorialBlock.class}, {LevelPack.PACK_PEARL, 1, SceneGameTutorialPearl.class},
				{LevelPack.PACK_WINTER, 4, SceneGameTutorialButtonBarrier.class}};
		for (Object[] tutorial : tutorials)
		{
			Launch((Integer) tutorial[0], (Integer) tutorial[1]);
			assertSame(tutorial[2], Scene().getClass());
		}
		assertEquals(3, Saved().getInt("item0", 0));
		for (Object[] tutorial : tutorials)
		{
			Launch((Integer) tutorial[0], (Integer) tutorial[1]);
			assertSame(SceneGame.class, Scene().getClass());
		}
		assertEquals(3, Saved().getInt("item0", 0));
	}

	/**
	 * Launches the level and closes its goals; returns the first cell whose layout character is
	 * the barrier's.
	 */
	private int[] Launch(int pack, int id, char barrier)
	{
		Launch(pack, id);
		CloseWindows();
		String layout = Layout(LevelPackSettings.GetLevel(pack, id));
		int k = layout.indexOf(barrier);
		return new int[]{k % LevelSettings.GridWidth, k / LevelSettings.GridWidth};
	}

	/**
	 * Deals the board in diagonal stripes of five colours, with one move at the top right, and
	 * refills without matches, so that only the test's own moves collect gems.
	 */
	private static void Calm()
	{
		for (int x = 0; x < LevelSettings.GridWidth; x++)
			for (int y = 0; y < LevelSettings.GridHeight; y++)
				if (Cell(x, y) != null && Cell(x, y).GetGem() != null)
					Cell(x, y).GetGem().SetGemType((x + 2 * y) % 5);
		Cell(8, 1).GetGem().SetGemType(2);
		Set(Scene(), "_ChanceToGenNotMatchingGem", 1f);
	}

	/**
	 * The barriers on the board still to break (or, for buttons, to turn green).
	 */
	private static int BarriersLeft()
	{
		int left = 0;
		for (int x = 0; x < LevelSettings.GridWidth; x++)
			for (int y = 0; y < LevelSettings.GridHeight; y++)
				if (Cell(x, y) != null)
					left += Cell(x, y).GetBarriersToCompleteCount();
		return left;
	}

	private static float RefillChance()
	{
		return (Float) Get(Scene(), "_ChanceToGenNotMatchingGem");
	}

	/**
	 * The board against its level string: holes where it has '6', ice where it has 1 or 2, gems
	 * of the level's colours everywhere else a gem can be, and no ready match.
	 */
	private static void AssertBoard(String level)
	{
		String colours = level.replaceAll(".*\\bn:(\\d).*", "$1");
		assertEquals(colours.length() == 1 ? Integer.parseInt(colours) : 5, LevelSettings.CountOfGemTypes);
		String layout = Layout(level);
		for (int y = 0; y < LevelSettings.GridHeight; y++)
			for (int x = 0; x < LevelSettings.GridWidth; x++)
			{
				char cell = layout.isEmpty() ? '0' : layout.charAt(y * LevelSettings.GridWidth + x);
				assertEquals(cell == '6', Cell(x, y) == null);
				if (cell == '6')
					continue;
				assertEquals("ice at " + x + " " + y, "1245".indexOf(cell) >= 0, Cell(x, y).ContainsGridObjectType(2));
				Gem gem = Cell(x, y).GetGem();
				if (gem != null)
				{
					assertTrue(gem.GetGemType() < LevelSettings.CountOfGemTypes);
					assertFalse(SameType(gem, x + 1, y) && SameType(gem, x + 2, y) || SameType(gem, x, y + 1) && SameType(gem, x, y + 2));
				}
			}
	}

	private static boolean SameType(Gem gem, int x, int y)
	{
		return x < LevelSettings.GridWidth && y < LevelSettings.GridHeight && Cell(x, y) != null && Cell(x, y).GetGem() != null
				&& Cell(x, y).GetGem().GetGemType() == gem.GetGemType();
	}

	/**
	 * The values SceneGame reads are well formed: a layout of one known character per cell for
	 * key 3, numbers for the score goal, the colours and the refill chance (keys 0, n and 5); and
	 * the level has a score goal or a layout. (Classic level 56 ends in a key without a value,
	 * which SceneGame skips.)
	 */
	private static void AssertLevelString(String level)
	{
		String[] pairs = level.split(":");
		assertTrue(level, level.startsWith("0:") || level.contains("3:"));
		for (int i = 0; i + 1 < pairs.length; i += 2)
			if (pairs[i].equals("3"))
				assertTrue(level, pairs[i + 1].matches("[0-9vpbmno]{" + LevelSettings.GridWidth * LevelSettings.GridHeight + "}"));
			else if (pairs[i].matches("[0n5]"))
				assertTrue(level, pairs[i + 1].matches("\\d+"));
	}

	private static String Layout(String level)
	{
		String[] pairs = level.split(":");
		for (int i = 0; i + 1 < pairs.length; i += 2)
			if (pairs[i].equals("3"))
				return pairs[i + 1];
		return "";
	}

	private static void Throws(int pack, int id)
	{
		try
		{
			LevelPackSettings.GetLevel(pack, id);
		}
		catch (Error e)
		{
			return;
		}
		fail("level " + id + " of pack " + pack);
	}
}
