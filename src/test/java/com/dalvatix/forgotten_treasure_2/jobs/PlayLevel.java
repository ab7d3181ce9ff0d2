package com.dalvatix.forgotten_treasure_2.jobs;

import android.content.SharedPreferences;

import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridCeil;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneLevelSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the level tests: opens levels as a player does and sees the board of the SceneGame on
 * the screen as a player does (the gems in their cells, turns and score), playing it with drags
 * through the game's own swap logic.
 */
public abstract class PlayLevel extends JobTest
{
	/**
	 * A returning player who has beaten the first levels of the first pack with three stars (and
	 * seen every tutorial, if so asked), with today's login reward taken.
	 */
	protected static void Returning(int levelsDone, int coins, boolean tutorialsSeen)
	{
		SharedPreferences.Editor saved = Saved().edit().putBoolean("exists", true).putInt("item4", coins)
				.putInt("dailyday", Calendar.getInstance().get(Calendar.DATE));
		for (int i = 0; i < levelsDone; i++)
			saved.putInt("level0_" + i, 3);
		for (int i = 0; i < 40; i++)
			saved.putBoolean("tutor" + i, tutorialsSeen);
		saved.apply();
	}

	/**
	 * From the main menu: Play, then the level's button in the level select, then OK under its
	 * goals.
	 */
	protected void OpenLevel(int number)
	{
		ToLevel(number);
		CloseWindows();
	}

	/**
	 * Up to the level's goals.
	 */
	protected void ToLevel(int number)
	{
		Start();
		Settle();
		CloseWindows();
		TapOn("\"Play\"");
		WaitForScene(SceneLevelSelect.class);
		Settle();
		CloseWindows();
		TapOn("\"" + number + "\"");
		WaitForScene(SceneGame.class);
		Settle();
	}

	/**
	 * Starts a level the way the level select and the level-complete window do, up to its goals.
	 */
	protected void Launch(int pack, int id)
	{
		DisplayObject before = Screen.CurrentScene();
		LevelSettings.LaunchStory(pack, id);
		WaitFor(() -> Screen.CurrentScene() != before && !Screen.IsFading(), 10);
		Settle();
	}

	/**
	 * The scene is shown whole and any window has faded in.
	 */
	protected void Settle()
	{
		WaitFor(() -> !Screen.IsFading(), 10);
		_Device.Wait(0.5f);
	}

	/**
	 * OK (or Later) on each window that asks nothing more, top first.
	 */
	protected void CloseWindows()
	{
		for (int i = 0; i < 10; i++)
		{
			WaitShown("");
			Matcher ok = Pattern.compile("\n  Window\\w+: Button \"(Ok|OK|Later)\" at (\\d+) (\\d+)").matcher(Screen.Describe());
			int[] at = null;
			while (ok.find())
				at = new int[]{Integer.parseInt(ok.group(2)), Integer.parseInt(ok.group(3))};
			if (at == null)
				return;
			_Device.Tap(at[0], at[1]);
			_Device.Wait(0.6f);
		}
	}

	/**
	 * Until the screen shows the text and the top window, if any, has faded in and takes taps.
	 */
	protected void WaitShown(String text)
	{
		WaitFor(() -> Shows(text) && (WindowGui.Get().IsEmpty() || WindowGui.Get().GetCurrentWindow().GetOwnAlpha() == 1), 10);
	}

	/**
	 * OK on the tutorial's text once it has faded in.
	 */
	protected void TutorialOk()
	{
		WaitFor(() -> Shows("tutorial: Button"), 5);
		_Device.Wait(0.5f);
		TapOn("tutorial: Button");
		_Device.Wait(0.6f);
	}

	protected static SceneGame Scene()
	{
		return (SceneGame) Screen.CurrentScene();
	}

	/**
	 * Null for a hole.
	 */
	protected static GridCeil Cell(int x, int y)
	{
		return ((GridCeil[][]) Get(Scene(), "_Grid"))[x][y];
	}

	protected static float X(int x)
	{
		return LevelSettings.OffsetX + LevelSettings.GemSize * (x + 0.5f);
	}

	protected static float Y(int y)
	{
		return LevelSettings.OffsetY + LevelSettings.GemSize * (y + 0.5f);
	}

	protected static ConditionData Goals()
	{
		return (ConditionData) Get(Scene(), "_ConditionData");
	}

	protected static int Turns()
	{
		return Goals().GetConditionValue(2);
	}

	protected static int Score()
	{
		return (Integer) Get(Scene(), "_Score");
	}

	/**
	 * A swap {x, y, dx, dy} of two gems on the board that makes a match (or, with matching false,
	 * one that doesn't), as the scene judges it; null if there is none.
	 */
	protected static int[] FindMove(boolean matching)
	{
		for (int y = 0; y < LevelSettings.GridHeight; y++)
			for (int x = 0; x < LevelSettings.GridWidth; x++)
				for (int[] d : new int[][]{{1, 0}, {0, 1}})
					if (x + d[0] < LevelSettings.GridWidth && y + d[1] < LevelSettings.GridHeight && Cell(x, y) != null
							&& Cell(x + d[0], y + d[1]) != null && Cell(x, y).ContainsGem() && Cell(x + d[0], y + d[1]).ContainsGem()
							&& Matches(x, y, d[0], d[1]) == matching)
						return new int[]{x, y, d[0], d[1]};
		return null;
	}

	protected static boolean Matches(int x, int y, int dx, int dy)
	{
		try
		{
			Method check = SceneGame.class.getDeclaredMethod("CheckCombinationsIfMove", int.class, int.class, int.class, int.class);
			check.setAccessible(true);
			return (Boolean) check.invoke(Scene(), x, y, dx, dy);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The gem objects on the board by cell, null where there is none.
	 */
	protected static Gem[][] Gems()
	{
		Gem[][] gems = new Gem[LevelSettings.GridWidth][LevelSettings.GridHeight];
		for (int x = 0; x < LevelSettings.GridWidth; x++)
			for (int y = 0; y < LevelSettings.GridHeight; y++)
				gems[x][y] = Cell(x, y) == null ? null : Cell(x, y).GetGem();
		return gems;
	}

	protected static boolean OnBoard(Gem gem)
	{
		int x = gem.GetGridX(), y = gem.GetGridY();
		return Cell(x, y) != null && Cell(x, y).GetGem() == gem;
	}

	/**
	 * The hammer booster (one item) on the gem at x, y.
	 */
	protected void Hammer(int x, int y)
	{
		_Device.Tap(99, 430);
		_Device.Tap(X(x), Y(y));
		WaitSettled();
	}

	/**
	 * Meets the level's goals with the given score on the board and no turns left, so that it is
	 * won at once, without bonus time.
	 */
	protected static void Win(int score)
	{
		Set(Scene(), "_Score", score);
		Goals().GetConditionOfType(2).SetValue(0);
		for (int type = 0; type <= 1; type++)
			if (Goals().HasConditionOfType(type))
				Goals().GetConditionOfType(type).SetValue(0);
	}

	/**
	 * Leaves one turn and plays it with a match.
	 */
	protected void Lose()
	{
		Goals().GetConditionOfType(2).SetValue(1);
		Swap(FindMove(true));
		WaitShown("WindowLevelFailed: LabelWrapped \"Level failed!\"");
	}

	protected void Swap(int[] move)
	{
		_Device.Drag(X(move[0]), Y(move[1]), X(move[0] + move[2]), Y(move[1] + move[3]));
	}

	/**
	 * Until nothing moves on the board and nothing is left to match, or a window opens.
	 */
	protected void WaitSettled()
	{
		_Device.Frame();
		WaitFor(() -> !WindowGui.Get().IsEmpty() || !(Boolean) Get(Scene(), "_NeedToWait") && !(Boolean) Get(Scene(), "_NeedCheckMatches"), 30);
	}

	protected static Object Get(Object owner, String name)
	{
		try
		{
			return FieldOf(owner, name).get(owner);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	protected static void Set(Object owner, String name, Object value)
	{
		try
		{
			FieldOf(owner, name).set(owner, value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static Field FieldOf(Object owner, String name) throws NoSuchFieldException
	{
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch (NoSuchFieldException e)
			{
				// declared higher up
			}
		throw new NoSuchFieldException(name);
	}
}
