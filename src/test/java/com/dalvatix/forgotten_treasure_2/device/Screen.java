package com.dalvatix.forgotten_treasure_2.device;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridCeil;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialOverlay;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads what the screen shows off the game's own objects, without changing them (singletons are
 * read, never created): the current scene, the open windows (top last), each visible button and
 * label in drawing order with its text and its centre in touch coordinates, a tutorial's text and
 * the object it points at, and a game scene's grid. Touch and game
 * coordinates are the same: surface pixels, y down, origin top-left (DisplayObject, Input).
 */
public final class Screen
{
	public static String Describe()
	{
		StringBuilder out = new StringBuilder();
		WindowGui gui = (WindowGui) Read(WindowGui.class, null, "_Instance");
		DisplayObject scene = CurrentScene();
		List<DisplayObject> windows = gui == null ? new ArrayList<>() : Children(gui, WindowGui.class, "_WindowList");

		out.append("scene ").append(Name(scene));
		if (FadeAlpha() == 1)
			out.append(" (screen faded to black)");
		out.append("\nwindows");
		for (int i = windows.size() - 1; i >= 0; i--)
			out.append(' ').append(Name(windows.get(i)));
		out.append('\n');

		Set<Object> buttonLabels = new HashSet<>();
		Walk(scene, "", buttonLabels, out);
		for (int i = windows.size() - 1; i >= 0; i--)
			Walk(windows.get(i), Name(windows.get(i)) + ": ", buttonLabels, out);
		if (gui != null)
		{
			Tutorial((TutorialOverlay) Read(WindowGui.class, gui, "_Tutorial"), buttonLabels, out);
			for (DisplayObject object : Children(gui, WindowGui.class, "_InterfaceObjectsList"))
				Walk(object, "", buttonLabels, out);
		}
		Grid(scene, out);
		return out.toString();
	}

	public static DisplayObject CurrentScene()
	{
		Object scenes = Read(SceneManager.class, null, "_Instance");
		return scenes == null ? null : (DisplayObject) Read(SceneManager.class, scenes, "_CurrentScene");
	}

	/**
	 * True while the fade between scenes covers any of the screen.
	 */
	public static boolean IsFading()
	{
		return FadeAlpha() > 0;
	}

	/**
	 * SceneManager's fade: at 1 it is all that is drawn.
	 */
	private static float FadeAlpha()
	{
		Object scenes = Read(SceneManager.class, null, "_Instance");
		DisplayObject fade = scenes == null ? null : (DisplayObject) Read(SceneManager.class, scenes, "_Fade");
		return fade == null ? 0 : fade.GetAlpha();
	}

	/**
	 * The overlay draws its text window and the object it points at (the one that takes the next
	 * touch) itself, outside the window list.
	 */
	private static void Tutorial(TutorialOverlay tutorial, Set<Object> buttonLabels, StringBuilder out)
	{
		if (tutorial == null || tutorial.IsEnded())
			return;

		Walk((DisplayObject) Read(TutorialOverlay.class, tutorial, "_TextWindow"), "tutorial: ", buttonLabels, out);
		DisplayObject pointed = tutorial.GetCurrentTutorialObject();
		if (pointed != null)
			Line(pointed, "tutorial points at: ", "", "", out);
	}

	/**
	 * A game scene's grid, top row first: each cell's gem colour, * for a bonus gem, # for another
	 * object, . for an empty cell, blank for no cell.
	 */
	private static void Grid(DisplayObject scene, StringBuilder out)
	{
		GridCeil[][] grid = scene instanceof SceneGame ? (GridCeil[][]) Read(SceneGame.class, scene, "_Grid") : null;
		if (grid == null)
			return;

		float size = LevelSettings.GemSize;
		out.append(String.format(Locale.ROOT, "grid %dx%d, cell C R at %.1f+%.1f*C %.1f+%.1f*R\n", grid.length, grid[0].length,
				LevelSettings.OffsetX + size / 2, size, LevelSettings.OffsetY + size / 2, size));
		for (int y = 0; y < grid[0].length; y++)
		{
			out.append("  ");
			for (int x = 0; x < grid.length; x++)
				out.append(Cell(grid[x][y]));
			out.append('\n');
		}
	}

	private static char Cell(GridCeil cell)
	{
		if (cell == null)
			return ' ';
		Gem gem = cell.GetGem();
		if (gem != null)
			return gem.IsBonus() ? '*' : (char) ('0' + gem.GetGemType());
		return cell.GetGridObjects().isEmpty() ? '.' : '#';
	}

	/**
	 * In drawing order: background children, the object, children. A transparent object hides its
	 * subtree, and an object whose centre is off the screen can't be tapped, so neither is listed.
	 */
	private static void Walk(DisplayObject object, String prefix, Set<Object> buttonLabels, StringBuilder out)
	{
		if (object == null || object.GetOwnAlpha() <= 0)
			return;

		for (DisplayObject child : Children(object, DisplayObject.class, "_BackgroundChilds"))
			Walk(child, prefix, buttonLabels, out);

		if (object instanceof Button)
		{
			Label label = (Label) Read(Button.class, object, "_Label");
			buttonLabels.add(label);
			String disabled = (Boolean) Read(Button.class, object, "_IsDisabled") ? " disabled" : "";
			Line(object, prefix, label == null ? "" : label.GetText(), disabled, out);
		}
		else if (object instanceof Label && !buttonLabels.contains(object) && !((Label) object).GetText().isBlank())
			Line(object, prefix, ((Label) object).GetText(), "", out);

		for (DisplayObject child : Children(object, DisplayObject.class, "_Childs"))
			Walk(child, prefix, buttonLabels, out);
	}

	private static void Line(DisplayObject object, String prefix, String text, String state, StringBuilder out)
	{
		float x = object.GetCenterX(), y = object.GetCenterY();
		if (x < 0 || y < 0 || x >= Globals.Width || y >= Globals.Height)
			return;

		out.append("  ").append(prefix).append(Name(object));
		if (!text.isEmpty())
			out.append(" \"").append(text.replace("\n", "\\n")).append('"');
		out.append(String.format(Locale.ROOT, " at %d %d", Math.round(x), Math.round(y))).append(state).append('\n');
	}

	private static String Name(Object object)
	{
		if (object == null)
			return "-";
		String name = object.getClass().getSimpleName();
		return name.isEmpty() ? object.getClass().getSuperclass().getSimpleName() : name;
	}

	@SuppressWarnings("unchecked")
	private static List<DisplayObject> Children(Object owner, Class<?> type, String field)
	{
		List<DisplayObject> list = (List<DisplayObject>) Read(type, owner, field);
		return list == null ? new ArrayList<>() : new ArrayList<>(list);
	}

	/**
	 * A field of the game's objects, read by reflection.
	 */
	public static Object Read(Class<?> type, Object owner, String name)
	{
		try
		{
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
