package com.dalvatix.forgotten_treasure_2.jobs;

import android.content.SharedPreferences;

import com.dalvatix.forgotten_treasure_2.device.Device;
import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.scenes.instances.ScenePreload;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the job tests: each test starts MainActivity on the Device as a player would, waits out
 * the preload, and then taps what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest
{
	protected Device _Device;

	/**
	 * The Preferences file that the game saves to (Tools.GetPreferences), e.g. to start as a
	 * returning player.
	 */
	protected static SharedPreferences Saved()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("player_data", 0);
	}

	protected void Start()
	{
		_Device = new Device();
		WaitFor(() -> Screen.CurrentScene() != null && !(Screen.CurrentScene() instanceof ScenePreload), 120);
	}

	/**
	 * Plays frames until the condition holds; fails after the given seconds of game time.
	 */
	protected void WaitFor(BooleanSupplier condition, float seconds)
	{
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean())
		{
			if (System.nanoTime() > end)
				throw new AssertionError("still waiting after " + seconds + " s; the screen:\n" + Screen.Describe());
			_Device.Frame();
		}
	}

	protected void WaitForScene(Class<? extends DisplayObject> scene)
	{
		WaitFor(() -> scene.isInstance(Screen.CurrentScene()), 10);
	}

	/**
	 * Taps the first thing on the screen whose line in Screen.Describe contains the text, e.g. a
	 * button's label ("\"Play\"") or a class name ("ButtonLevel").
	 */
	protected void TapOn(String text)
	{
		Matcher at = Pattern.compile(Pattern.quote(text) + ".* at (\\d+) (\\d+)").matcher(Screen.Describe());
		if (!at.find())
			throw new AssertionError("nothing shows " + text + "; the screen:\n" + Screen.Describe());
		_Device.Tap(Integer.parseInt(at.group(1)), Integer.parseInt(at.group(2)));
	}

	/**
	 * Taps what shows the text once the screen takes taps (no fade between scenes, the top
	 * window done appearing); while a window is open, only what that window shows.
	 */
	protected void Press(String text)
	{
		WaitUntilShown(text);
		int[] at = Where(text);
		_Device.Tap(at[0], at[1]);
	}

	protected void WaitUntilShown(String text)
	{
		WaitFor(() -> TakesTaps() && Where(text) != null, 10);
	}

	/**
	 * The touch centre of the first line of Screen.Describe that shows the text, among the top
	 * window's lines while a window is open (unless the text names its window).
	 */
	private static int[] Where(String text)
	{
		Object window = WindowGui.Get().GetCurrentWindow();
		String top = window == null || text.matches("^Window\\w*: .*") ? "  " : "  " + window.getClass().getSimpleName() + ": ";
		Matcher at = Pattern.compile("^" + Pattern.quote(top) + ".*" + Pattern.quote(text) + ".* at (\\d+) (\\d+)", Pattern.MULTILINE).matcher(Screen.Describe());
		return at.find() ? new int[] {Integer.parseInt(at.group(1)), Integer.parseInt(at.group(2))} : null;
	}

	/**
	 * No fade between scenes, and the top window (if any) is done appearing.
	 */
	protected static boolean TakesTaps()
	{
		Object window = WindowGui.Get().GetCurrentWindow();
		return !Screen.IsFading() && (window == null || (Integer) Screen.Read(Window.class, window, "_State") == 1);
	}

	protected static boolean Shows(String text)
	{
		return Screen.Describe().contains(text);
	}

	@After
	public void Stop() throws Exception
	{
		if (_Device != null)
			_Device.FinishAndDestroy();
	}
}
