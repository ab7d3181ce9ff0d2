package com.dalvatix.forgotten_treasure_2.device;

import com.dalvatix.forgotten_treasure_2.scenes.instances.ScenePreload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Starts the game as a device would and plays a script of typed lines, one command a line, from
 * the file named by -Dscript (blank lines and lines starting with # are skipped):
 * wait SECONDS · tap X Y · drag X1 Y1 X2 Y2 · back · screen.
 * It first waits until the preload is done, as a player waits out the loading screen; with no
 * script it then prints the screen once.
 * Run: mvn -B -q test -Dtest=Launcher -Dscript=scripts/first-level.txt
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	private static final float PRELOAD_LIMIT_SECONDS = 120;

	@Test
	public void Run() throws Exception
	{
		Device device = new Device();
		WaitForPreload(device);

		String script = System.getProperty("script", "");
		if (script.isEmpty())
			Print();
		else
		{
			List<String> lines = Files.readAllLines(Path.of(script));
			for (int i = 0; i < lines.size(); i++)
				RunLine(device, lines.get(i).trim(), script + ":" + (i + 1));
		}

		device.FinishAndDestroy();
	}

	/**
	 * Until the scene after the preload is current and the fade into it is over.
	 */
	private static void WaitForPreload(Device device)
	{
		long end = System.nanoTime() + (long) (PRELOAD_LIMIT_SECONDS * 1e9);
		while (Screen.CurrentScene() == null || Screen.CurrentScene() instanceof ScenePreload || Screen.IsFading())
		{
			if (System.nanoTime() > end)
				throw new AssertionError("the preload is not done after " + PRELOAD_LIMIT_SECONDS + " s");
			device.Frame();
		}
	}

	private static void RunLine(Device device, String line, String where)
	{
		if (line.isEmpty() || line.startsWith("#"))
			return;

		String[] word = line.split("\\s+");
		try
		{
			switch (word[0] + "/" + (word.length - 1))
			{
				case "wait/1": device.Wait(Float.parseFloat(word[1])); return;
				case "tap/2": device.Tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); return;
				case "drag/4": device.Drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4])); return;
				case "back/0": device.Back(); return;
				case "screen/0": Print(); return;
				default: break;
			}
		}
		catch (NumberFormatException e)
		{
			// reported below
		}
		throw new IllegalArgumentException(where + ": not a command: " + line);
	}

	private static void Print()
	{
		System.out.print("--- screen\n" + Screen.Describe() + "---\n");
		System.out.flush();
	}
}
