package com.dalvatix.forgotten_treasure_2.device;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads what the screen shows off the game's own objects, without changing them (singletons are
 * read, never created): the current scene, the open windows (top last), and each visible button
 * and label, in drawing order, with its text and its centre in touch coordinates. Touch and game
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
			Walk((DisplayObject) Read(WindowGui.class, gui, "_Tutorial"), "tutorial: ", buttonLabels, out);
			for (DisplayObject object : Children(gui, WindowGui.class, "_InterfaceObjectsList"))
				Walk(object, "", buttonLabels, out);
		}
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

	private static Object Read(Class<?> type, Object owner, String name)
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
